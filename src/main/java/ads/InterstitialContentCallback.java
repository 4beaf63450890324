package ads;

import android.util.Log;

import com.valberia.helper.EzAppUtils;
import com.valberia.render.GameActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Reports interstitial show and dismiss events to the game and keeps one fresh ad loaded per unit.
 */
class InterstitialContentCallback extends FullScreenContentCallback {
    final InterstitialLoadCallback loadCallback;
    InterstitialContentCallback(InterstitialLoadCallback loadCallback){
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        GameActivity.instance.runOnRenderThread(new Runnable() {
            @Override
            public void run() {
                EzAppUtils.onInterstitialAdMessage(2);
            }
        });

        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        loadCallback.admob.interstitialAds.remove(loadCallback.unitId);
        // The failed ad is dropped and the same unit reloaded at once, without the 10 s retry
        // delay.
        loadCallback.admob.loadInterstitial(loadCallback.key, loadCallback.unitId, true);

        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        // Drop the shown ad so it is not shown a second time, and load a new one.
        GameActivity.instance.runOnRenderThread(new InterstitialShownRunnable());
        // Removal happens at show time, so the ad cannot be picked again even before it is
        // dismissed.
        loadCallback.admob.interstitialAds.remove(loadCallback.unitId);
        loadCallback.admob.loadInterstitial(loadCallback.key, loadCallback.unitId, true);

        Log.d("TAG", "The ad was shown.");
    }
}
