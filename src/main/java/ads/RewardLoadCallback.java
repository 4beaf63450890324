/*
 * Receives the result of one rewarded load. A loaded ad gets its content callback and is stored
 * under the unit id, and an analytics event is sent. A failure schedules RewardRetryTask to load
 * the same key and unit again.
 */
package ads;

import android.util.Log;

import com.valberia.helper.EzAppUtils;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.TimerTask;

class RewardLoadCallback extends RewardedAdLoadCallback {
    final AdmobProvider admob;
    final String key;
    final String unitId;
    /**
     * The argument order is key then unitId, unlike InterstitialLoadCallback.
     */
    RewardLoadCallback(AdmobProvider admob, String key, String unitId){
        this.admob = admob;
        this.key = key;
        this.unitId = unitId;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Retries after 10 s on the shared retry timer, so retries never stop while loads keep
        // failing.
        TimerTask task = new RewardRetryTask(this);

        AdmobProvider.retryTimer.schedule(task, 10000);
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        rewardedAd.setFullScreenContentCallback(new RewardContentCallback(this));
        // Replaces any ad already stored for this unit.
        admob.rewardedAds.put(unitId, rewardedAd);
        Log.d("ezjoy", "Admob onRewardedVideoAdLoaded:" + key);
        EzAppUtils.umengMsg("kudo_rv_loaded", "");
    }
}
