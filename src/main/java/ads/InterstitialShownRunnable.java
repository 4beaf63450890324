package ads;

import com.valberia.helper.EzAppUtils;

/**
 * Sends message 1 to the game. The callback argument is not kept.
 */
class InterstitialShownRunnable implements Runnable {

    InterstitialShownRunnable(InterstitialContentCallback contentCallback) {

    }

    @Override
    public void run() {
        EzAppUtils.onInterstitialAdMessage(1);
    }
}
