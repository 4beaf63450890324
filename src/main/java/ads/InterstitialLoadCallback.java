/*
 * Receives the result of one interstitial load. A loaded ad gets its content callback and is
 * stored under the unit id, replacing any earlier one. A failure schedules InterstitialRetryTask
 * to load the same unit and key again.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.TimerTask;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final AdmobProvider admob;
    final String unitId;
    final String key;

    InterstitialLoadCallback(AdmobProvider admob, String unitId, String key){
        this.admob = admob;
        this.unitId = unitId;
        this.key = key;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Retries the same unit after 10 s on the shared retry timer, so repeated failures keep
        // retrying with no limit.
        TimerTask task = new InterstitialRetryTask(this);

        AdmobProvider.retryTimer.schedule(task, 10000);
        Log.i("ezjoy", adError.getMessage());
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The content callback is attached before the ad is stored, so any ad that
        // showInterstitial can pick already reports back.
        ad.setFullScreenContentCallback(new InterstitialContentCallback(this));
        admob.interstitialAds.put(unitId, ad);

        Log.i("ezjoy", "onAdLoaded");
    }
}
