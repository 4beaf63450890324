/*
 * Unit tests of AdManager's routing that drive it with recording providers and compare the ordered
 * list of recorded calls. They check that providers are visited in id order, that re-adding an id
 * replaces the provider, that showing a banner hides all providers once one is active, and that
 * lifecycle calls reach each provider in order.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdManagerTest {

    /**
     * Shared by every RecordingProvider of a test; JUnit creates a new test instance per method,
     * so it starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();

    /** Records each call as "name.call"; has an interstitial and a rewarded ad when told so. */
    private class RecordingProvider extends AdProvider {
        private final String name;
        private final boolean hasAds;

        RecordingProvider(String name, boolean hasAds) {
            super(null, name);
            this.name = name;
            this.hasAds = hasAds;
        }

        private void record(String call) {
            calls.add(name + "." + call);
        }

        /**
         * These status checks always return true, so a lookup's answer shows only whether the id
         * is registered.
         */
        @Override public boolean isLoaded() { return true; }
        @Override public boolean isPlaying() { return true; }
        @Override public boolean isReady() { return true; }
        /**
         * Both ad kinds follow hasAds, which lets a test decide which providers AdManager may
         * pick.
         */
        @Override public boolean hasInterstitial(String placement) { return hasAds; }
        @Override public boolean hasRewarded(String placement) { return hasAds; }
        @Override public void showInterstitial(String placement) { record("showInterstitial"); }
        @Override public void showRewarded(String placement) { record("showRewarded"); }
        @Override public void load() { record("load"); }
        @Override public void reset() { record("reset"); }
        @Override public void onStart() { record("onStart"); }
        @Override public void onResume() { record("onResume"); }
        @Override public void onPause() { record("onPause"); }
        @Override public void onStop() { record("onStop"); }
        @Override public void onDestroy() { record("onDestroy"); }
        @Override public void show() { record("show"); }
        @Override public void display() { record("display"); }
        @Override public void dismiss() { record("dismiss"); }
        @Override public void hide() { record("hide"); }
        @Override public void close() { record("close"); }
    }

    @Test
    public void providersAnswerInIdOrderAndOneAddedUnderTheSameIdReplacesTheOld() {
        AdManager manager = new AdManager();
        manager.addProvider("c", new RecordingProvider("c", true));
        // old-b is replaced by b on the next line, so no old-b call may appear.
        manager.addProvider("b", new RecordingProvider("old-b", false));
        manager.addProvider("b", new RecordingProvider("b", true));
        manager.addProvider("a", new RecordingProvider("a", false));

        manager.loadAll();
        // a has no ads, so the show goes to b, the first in id order with one, and c is never
        // asked to show.
        manager.showInterstitial("any");
        manager.showRewarded("any");
        assertEquals(Arrays.asList("a.load", "b.load", "c.load", "b.showInterstitial", "b.showRewarded"), calls);
        assertTrue(manager.hasInterstitial("any"));
        assertTrue(manager.isLoaded("b") && manager.isReady("b") && manager.isPlaying("b"));
        // x was never added, so each lookup is false.
        assertFalse(manager.isLoaded("x") || manager.isReady("x") || manager.isPlaying("x"));
    }

    @Test
    public void showingOneBannerHidesAllOthersFirstAndOnlyHideAllClearsActive() {
        AdManager manager = new AdManager();
        manager.addProvider("a", new RecordingProvider("a", false));
        manager.addProvider("b", new RecordingProvider("b", false));

        // Nothing is active yet, so only a.show is recorded, with no hide step.
        manager.show("a");
        assertTrue(manager.isActive());
        // A banner is now active, so both providers are hidden first, then b displays.
        manager.display("b");
        manager.hideProvider("a");
        // hideProvider maps to dismiss and closeProvider to close; neither clears the active flag.
        manager.closeProvider("b");
        assertTrue(manager.isActive());
        // An unknown id still hides every provider and leaves nothing active.
        manager.show("unknown");
        assertFalse(manager.isActive());
        assertEquals(Arrays.asList("a.show", "a.hide", "b.hide", "b.display", "a.dismiss", "b.close", "a.hide", "b.hide"), calls);
    }

    @Test
    public void lifecycleCallsReachEveryProvider() {
        AdManager manager = new AdManager();
        manager.addProvider("a", new RecordingProvider("a", false));
        manager.addProvider("b", new RecordingProvider("b", false));

        manager.startAll();
        manager.onResume();
        manager.onPause();
        manager.onStop();
        manager.onDestroy();
        manager.resetAll();
        assertEquals(Arrays.asList("a.onStart", "b.onStart", "a.onResume", "b.onResume", "a.onPause", "b.onPause",
                "a.onStop", "b.onStop", "a.onDestroy", "b.onDestroy", "a.reset", "b.reset"), calls);
    }
}
