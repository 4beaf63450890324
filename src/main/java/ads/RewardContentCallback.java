/*
 * Tracks one shown rewarded ad. Dismissal tells the game the video closed, then removes the ad and
 * loads its unit again. A failed show removes and reloads without telling the game. A successful
 * start only logs and sends an analytics event, so the ad stays in rewardedAds until it is
 * dismissed.
 */
package ads;

import android.util.Log;

import com.valberia.helper.EzAppUtils;
import com.valberia.render.GameActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class RewardContentCallback extends FullScreenContentCallback {
    final RewardLoadCallback loadCallback;

    RewardContentCallback(RewardLoadCallback loadCallback){
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("ezjoy", "Admob RewardedVideo is onRewardedVideoAdClosed:" + loadCallback.key);

        GameActivity.instance.runOnRenderThread(new RewardClosedRunnable(this));

        // Drop the used ad so it is not shown a second time, and load a new one.
        loadCallback.admob.rewardedAds.remove(loadCallback.unitId);
        // Reloading under the same key and unit id restores one ad for the unit once the load
        // succeeds.
        loadCallback.admob.loadRewarded(loadCallback.key, loadCallback.unitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        loadCallback.admob.rewardedAds.remove(loadCallback.unitId);
        loadCallback.admob.loadRewarded(loadCallback.key, loadCallback.unitId);

        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("ezjoy", "Admob onRewardedVideoStarted:" + loadCallback.key);
        EzAppUtils.umengMsg("kudo_rv_started", "");
    }
}
