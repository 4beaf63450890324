/*
 * Base type for one ad source. It holds the activity and placement name and leaves the state
 * queries and show, display, dismiss, hide and close abstract. Every other method gets a default
 * that reports no interstitial or rewarded ad or does nothing, so subclasses override only what
 * they support.
 */
package ads;

import android.app.Activity;

public abstract class AdProvider
{
    protected final Activity activity;
    protected final String placementName;

    public AdProvider(Activity activity, String placementName){
        this.activity = activity;
        this.placementName = placementName;
    }

    public abstract boolean isLoaded();

    public boolean hasInterstitial(String name){
        return false;
    }

    public abstract boolean isPlaying();

    public boolean hasRewarded(String name){
        return false;
    }

    public void showInterstitial(String name){

    }

    public abstract boolean isReady();

    public void load() {

    }

    public void reset()
    {

    }

    public void onStart(){

    }

    public void onResume(){

    }

    public void onPause(){

    }

    public void onDestroy(){

    }

    public void onStop(){

    }

    public void showRewarded(String name){

    }

    public abstract void show();
    public abstract void display();
    public abstract void dismiss();
    public abstract void hide();
    public abstract void close();
}
