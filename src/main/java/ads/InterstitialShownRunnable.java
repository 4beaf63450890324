package ads;

import com.valberia.helper.EzAppUtils;

/**
 * Sends message 1 to the game.
 */
class InterstitialShownRunnable implements Runnable {

    @Override
    public void run() {
        EzAppUtils.onInterstitialAdMessage(1);
    }
}
