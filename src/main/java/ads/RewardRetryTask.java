/*
 * Fires on the shared retry timer thread and passes RewardRetryRunnable to the UI thread for the
 * actual reload.
 */
package ads;

import com.valberia.render.GameActivity;

import java.util.TimerTask;

class RewardRetryTask extends TimerTask
{
    final RewardLoadCallback loadCallback;
    RewardRetryTask(RewardLoadCallback loadCallback){
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        GameActivity.instance.runOnUiThread(new RewardRetryRunnable(this));
    }
}
