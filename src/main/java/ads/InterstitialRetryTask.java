/*
 * Fires on the shared retry timer thread and only hands InterstitialRetryRunnable to the UI
 * thread, where the reload happens.
 */
package ads;

import com.valberia.render.GameActivity;

import java.util.TimerTask;

class InterstitialRetryTask extends TimerTask
{
    final InterstitialLoadCallback loadCallback;

    InterstitialRetryTask(InterstitialLoadCallback loadCallback){
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        GameActivity.instance.runOnUiThread(new InterstitialRetryRunnable(this));
    }
}
