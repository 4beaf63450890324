/*
 * Posted to the render thread when a rewarded ad is dismissed; tells the game it closed, using the
 * provider's placement name.
 */
package ads;

import com.valberia.helper.EzAppUtils;

class RewardClosedRunnable implements Runnable
{
    final RewardContentCallback contentCallback;
    RewardClosedRunnable(RewardContentCallback contentCallback){
        this.contentCallback = contentCallback;
    }

    @Override
    public void run() {
        EzAppUtils.onRewardVideoClosed(contentCallback.loadCallback.admob.placementName);
    }
}
