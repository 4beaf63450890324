/*
 * Keeps a set of ad providers keyed by id and passes calls on to them. Lifecycle and bulk calls
 * reach every non-null provider, per-id calls reach one provider, and interstitial or rewarded
 * requests go to the first provider, in sorted id order, that reports having one. The active flag
 * records that show or display succeeded on some provider. Both of those methods clear it through
 * hideAll before showing another, so at most one provider is displayed through them at a time. All
 * but the two show methods for interstitial and rewarded ads lock on this manager.
 */
package ads;

import java.util.Map;
import java.util.TreeMap;

public class AdManager
{
    /**
     * Sorted by id, so every loop visits providers in string order of id and a null id throws
     * NullPointerException; values may be null, which is why each loop checks them.
     */
    private final Map<String, AdProvider> providers = new TreeMap<>();
    /**
     * Set by show or display when the id is found and cleared only by hideAll; hideProvider and
     * closeProvider leave it unchanged.
     */
    private boolean active = false;

    /**
     * Replaces any provider already stored under the id and always returns true.
     */
    public final synchronized boolean addProvider(final String id, AdProvider ap) {
        if (providers.containsKey(id)) {
            providers.remove(id);
        }
        providers.put(id, ap);
        return true;
    }

    /**
     * An unknown id gives false rather than an error; isReady and isLoaded follow the same rule.
     */
    public final synchronized boolean isPlaying(String id)
    {
        var ap = providers.get(id);
        if (ap == null) {
            return false;
        }
        return ap.isPlaying();
    }

    public final synchronized boolean isReady(String id) {
        var ap = providers.get(id);
        if (ap == null) {
            return false;
        }
        return ap.isReady();
    }

    /**
     * True as soon as any provider reports an ad for the name; hasRewarded works the same way.
     */
    public synchronized boolean hasInterstitial(String name){
        for (var current : providers.entrySet()) {
            var value = current.getValue();
            if (value != null && value.hasInterstitial(name))
                return true;
        }
        return false;
    }

    public synchronized boolean hasRewarded(String name){
        for (var current : providers.entrySet()) {
            var value = current.getValue();
            if (value != null && value.hasRewarded(name))
                return true;
        }
        return false;
    }

    public final synchronized void onResume() {
        for (var current : providers.entrySet()) {
            var value = current.getValue();
            if (value != null) {
                value.onResume();
            }
        }
    }

    public final synchronized void onPause() {
        for (var current : providers.entrySet()) {
            var value = current.getValue();
            if (value != null) {
                value.onPause();
            }
        }
    }

    public final synchronized void onDestroy() {
        for (var current : providers.entrySet()) {
            var value = current.getValue();
            if (value != null) {
                value.onDestroy();
            }
        }
    }

    /**
     * Shows the ad on the first provider, in id order, that has it, and stops there so one ad
     * plays per call; if no provider has it, nothing happens.
     */
    public void showInterstitial(String name){
        for (var current : providers.entrySet()) {
            var value = current.getValue();
            if (value != null && value.hasInterstitial(name))
            {
                value.showInterstitial(name);
                break;
            }
        }
    }

    /**
     * Closes the provider but keeps it in the map, so later calls still reach it.
     */
    public final synchronized void closeProvider(String id)
    {
        var ap = providers.get(id);
        if (ap != null) {
            ap.close();
        }
    }

    public void showRewarded(String name){
        for (var current : providers.entrySet()) {
            var value = current.getValue();
            if (value != null && value.hasRewarded(name))
            {
                value.showRewarded(name);
                break;
            }
        }
    }

    public final synchronized void hideAll()
    {
        for (var current : providers.entrySet()) {
            var value = current.getValue();
            if (value != null) {
                value.hide();
            }
        }
        active = false;
    }

    public final synchronized void loadAll()
    {
        for (var current : providers.entrySet()) {
            var value = current.getValue();
            if (value != null) {
                value.load();
            }
        }
    }

    public final synchronized boolean isLoaded(String id)
    {
        var ap = providers.get(id);
        if(ap == null) {
            return false;
        }
        return ap.isLoaded();
    }

    /**
     * Example: after show("a") succeeds, show("b") first hides every provider, "a" included, then
     * shows "b". An unknown id given after a successful show still hides all providers and leaves
     * active false.
     */
    public final synchronized void show(String id)
    {
        if (active) {
            hideAll();
        }

        var ap = providers.get(id);
        if(ap != null) {
            ap.show();
            active = true;
        }
    }

    /**
     * Same hide-then-show rule as show, but calls the provider's display.
     */
    public final synchronized void display(String id)
    {
        if (active) {
            hideAll();
        }

        var ap = providers.get(id);
        if(ap != null) {
            ap.display();
            active = true;
        }
    }

    public final synchronized void hideProvider(String id)
    {
        var ap = providers.get(id);
        if(ap != null) {
            ap.dismiss();
        }
    }

    public final synchronized void onStop()
    {
        for (var current : providers.entrySet()) {
            var value = current.getValue();
            if (value != null) {
                value.onStop();
            }
        }
    }

    public final synchronized void resetAll() {
        for (var current : providers.entrySet()) {
            var value = current.getValue();
            if (value != null) {
                value.reset();
            }
        }
    }

    public final synchronized void startAll()
    {
        for (var current : providers.entrySet()) {
            var value = current.getValue();
            if (value != null) {
                value.onStart();
            }
        }
    }

    public final synchronized boolean isActive() {
        return active;
    }
}
