/*
 * Runs on the UI thread and loads the failed rewarded unit again under the same key.
 */
package ads;

class RewardRetryRunnable implements Runnable
{
    final RewardRetryTask task;
    RewardRetryRunnable(RewardRetryTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.loadCallback.admob.loadRewarded(task.loadCallback.key, task.loadCallback.unitId);
    }
}
