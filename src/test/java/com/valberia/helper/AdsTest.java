/*
 * Robolectric tests of the ad layer behind EzAppUtils: each picks a vendor with initAdVender, may
 * swap unit ids and prices through FirebaseRemoteConfig defaults, and calls settle() so posted
 * loads and callbacks have run. Checks read exact log lines: SDK calls under "MobileAds", engine
 * callbacks under "game".
 */
package com.valberia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.kudo.bubblebirdrescue2.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AdsTest extends GameAppTestBase {

    /**
     * Unit ids expected from the default configuration; each check appends its ad format's id.
     */
    private static final String UNIT_PREFIX = "ca-app-pub-3940256099942544/";

    @Test
    public void interstitialsLoadFromRemoteConfigAndTheGameHearsShowAndClose() throws Exception {
        assertFalse(EzAppUtils.showFullAd());
        EzAppUtils.initAdVender("admob", "full", "");
        // Loading starts in initAdVender but completes asynchronously, so the ad counts as
        // available only after settle().
        assertFalse(EzAppUtils.hasInterstitialAvailable("level_end"));
        settle();
        assertTrue(EzAppUtils.hasInterstitialAvailable("level_end"));
        assertTrue(EzAppUtils.isInterstitialPlacementReady("level_end"));
        assertTrue(EzAppUtils.isFullAdReady());

        EzAppUtils.showInterstitial("level_end");
        settle();
        // One show gives the game two numbered messages, show then close.
        assertEquals(Arrays.asList("onInterstitialAdMessage 1", "onInterstitialAdMessage 2"), log("game"));
        EzAppUtils.showInterstitialPlacement("level_end");
        assertTrue(EzAppUtils.showFullAd());
        settle();
        // Three shows at two messages each give 6 game lines, and all three SDK shows used the
        // same default unit.
        assertEquals(6, log("game").size());
        assertEquals(3, log("MobileAds").stream().filter(line -> line.equals("InterstitialAd show " + UNIT_PREFIX + "1033173712")).count());
    }

    @Test
    public void theHighestPricedAdIsShownAndAnUnpricedUnitCountsAsZero() throws Exception {
        EzAppUtils.initAdVender("admob", "full", "");
        Map<String, Object> units = new HashMap<>();
        units.put("admob_int_unit_ids", "int-a,int-b,int-c");
        // Prices pair with unit ids by position: int-a is 3, int-b is 8, and int-c is unpriced so
        // counts as 0; the highest, 8, picks int-b.
        units.put("adomb_int_price", "3,8");
        units.put("admob_rv_unit_ids", "rv-a,rv-b");
        // rv-a is priced -5 and unpriced rv-b counts as 0, so rv-b wins.
        units.put("admob_rv_price", "-5");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(units);
        settle();

        EzAppUtils.showInterstitial("level_end");
        EzAppUtils.showRewardedVideo("revive");
        settle();
        assertTrue(log("MobileAds").contains("InterstitialAd show int-b"));
        assertTrue(log("MobileAds").contains("RewardedAd show rv-b"));
    }

    @Test
    public void rewardedAdsRewardAndCloseUnderTheProvidersPlacement() throws Exception {
        EzAppUtils.initAdVender("admob", "revive", "");
        EzAppUtils.initRewardVideo("player-1", "revive");
        EzAppUtils.loadRewardVideo("revive");
        settle();
        assertTrue(EzAppUtils.hasRewardedVideoAvailable("any"));
        assertTrue(EzAppUtils.isRewardVideoPlacementReady("any"));

        EzAppUtils.showRewardedVideo("any");
        settle();
        EzAppUtils.showRewardedVideoPlacement("any");
        settle();
        // Every callback names "revive", the placement given at init, not the "any" passed to show
        // or asked about before.
        assertEquals(Arrays.asList("onRewardVideoDone revive", "onRewardVideoClosed revive", "onRewardVideoDone revive", "onRewardVideoClosed revive"), log("game"));
    }

    @Test
    public void aRewardedUnitThatFailsToLoadIsRetried() throws Exception {
        EzAppUtils.initAdVender("admob", "revive", "");
        Map<String, Object> units = new HashMap<>();
        // The leading comma makes the first unit id empty, so its load logs "RewardedAd load "
        // with nothing after the space.
        units.put("admob_rv_unit_ids", ",rv-b");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(units);
        settle();
        // The retry waits on real time, so the loop sleeps 200 ms and idles the main looper,
        // repeating until the empty unit has loaded twice or 20 s pass.
        long deadline = System.currentTimeMillis() + 20000;
        while (log("MobileAds").stream().filter(line -> line.equals("RewardedAd load ")).count() < 2) {
            assertTrue("no retry within 20 s", System.currentTimeMillis() < deadline);
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theBannerIsAddedAtTheBottomAndShownAndHidden() throws Exception {
        EzAppUtils.initAdVender("admob", "banner", "");
        settle();
        LinearLayout bottom = app.findViewById(R.id.ad_layout_bottom);
        // initAdVender with "banner" puts exactly one AdView in the bottom layout, loaded but not
        // yet shown.
        assertEquals(1, bottom.getChildCount());
        View banner = bottom.getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertTrue(log("MobileAds").contains("banner load " + UNIT_PREFIX + "6300978111"));
        assertFalse(EzAppUtils.hasBannerShown());

        EzAppUtils.showBannerAtBottom("admob");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(EzAppUtils.hasBannerShown());
        EzAppUtils.hideAllBanners();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertFalse(EzAppUtils.hasBannerShown());
        EzAppUtils.showAdBottom();
        assertEquals(View.VISIBLE, banner.getVisibility());

        EzAppUtils.showAdTop();
        assertTrue(EzAppUtils.hasBannerShown());
        // showAdTop sets the shown flag while the bottom AdView stays invisible.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        EzAppUtils.showBannerAtTop("unknown");
        assertFalse(EzAppUtils.hasBannerShown());

        EzAppUtils.hideAd();
        // hideAd goes further than hideAllBanners: afterwards no banner stays available for the
        // vendor.
        assertFalse(EzAppUtils.hasBannerAvailable("admob"));
        assertFalse(EzAppUtils.isAdShown());
    }
}
