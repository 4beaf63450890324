/*
 * Runs on the UI thread and starts a new interstitial load with the failed callback's key and unit
 * id.
 */
package ads;

class InterstitialRetryRunnable implements Runnable
{
    final InterstitialRetryTask task;
    InterstitialRetryRunnable(InterstitialRetryTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.loadCallback.admob.loadInterstitial(task.loadCallback.key, task.loadCallback.unitId, true);
    }
}
