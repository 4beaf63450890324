/*
 * Robolectric tests of the analytics, crash-reporting, remote-config, EEA and consent helpers of
 * EzAppUtils. Each call is checked by the log line its SDK layer writes under its own tag
 * (FirebaseAnalytics, FirebaseCrashlytics, AppEventsLogger), after settle() wherever the work may
 * be posted. Remote-config tests change FirebaseRemoteConfig defaults with setDefaultsAsync, which
 * replaces the in-app defaults for the rest of that test.
 */
package com.valberia.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsTest extends GameAppTestBase {

    /** The one logged event of that name, checked to carry each of the given parameters. */
    private static void assertEvent(String name, String... params) {
        List<String> events = log("FirebaseAnalytics");
        // The space after the name keeps "level" from matching "logEvent level_up ..."; only the
        // first matching line is checked.
        String event = events.stream().filter(line -> line.startsWith("logEvent " + name + " ")).findFirst().orElse(null);
        assertNotNull(name + " in " + events, event);
        for (String param : params) {
            // A plain substring test on "key=value", so parameter order is free and "level=4"
            // would also pass for "level=40".
            assertTrue(event + " has " + param, event.contains(param));
        }
    }

    @Test
    public void crashlyticsCallsReachCrashReporting() {
        EzAppUtils.CrashlyticsLog("level 3 started");
        EzAppUtils.CrashlyticsSetInt("coins", 250);
        EzAppUtils.CrashlyticsSetString("mode", "hard");
        EzAppUtils.CrashlyticsSetUserIdentifier("player-7");
        // No settle() is needed: all four calls reach Crashlytics synchronously and in call order,
        // with SetInt and SetString both becoming setCustomKey.
        assertEquals(Arrays.asList("log level 3 started", "setCustomKey coins=250", "setCustomKey mode=hard", "setUserId player-7"), log("FirebaseCrashlytics"));
    }

    @Test
    public void eachAnalyticsCallLogsItsEventWithItsParameters() throws Exception {
        EzAppUtils.addPaymentInfoFA("order-1", 1.5f);
        EzAppUtils.addToCarTFA("sku-1", "Coins", "currency", 2, 0.75f);
        EzAppUtils.appOpenFA();
        // The conversion helpers log their argument as the event name, with no parameters checked.
        EzAppUtils.conversionStartFA("tutorial_begin");
        EzAppUtils.conversionSucessFA("tutorial_done");
        // customEventFA uses its second argument as the event name and its first as item_id.
        EzAppUtils.customEventFA("booster", "booster_used");
        EzAppUtils.earnVirtualCurrencyFA("gems", 5);
        EzAppUtils.levelEndFA("L4", 900);
        EzAppUtils.levelStartFA(4);
        EzAppUtils.levelUpFA(5);
        EzAppUtils.loginFA("guest");
        EzAppUtils.postScoreFA(1200, 6);
        EzAppUtils.presentOfferFA("pack-1", "starter_pack", "winter", 1, 4.5f);
        EzAppUtils.shareFA("twitter", "score", "L4");
        EzAppUtils.spendVirtualCurrencyFA("gems", "hammer", 3);
        EzAppUtils.unlockAchievementFA("first_win");
        EzAppUtils.selectContentForAnalytics("shop", "sku-2", "Gems");
        EzAppUtils.setUserPropertyForAnalytics("vip", "gold");
        settle();

        assertEvent("add_payment_info", "transaction_id=order-1", "price=1.5");
        assertEvent("add_to_cart", "item_id=sku-1", "item_name=Coins", "item_category=currency", "quantity=2", "price=0.75");
        assertEvent("app_open");
        assertEvent("tutorial_begin");
        assertEvent("tutorial_done");
        assertEvent("booster_used", "item_id=booster");
        assertEvent("earn_virtual_currency", "virtual_currency_name=gems", "value=5");
        assertEvent("level_end", "level_name=L4", "score=900");
        assertEvent("level_start", "level=4");
        assertEvent("level_up", "level=5");
        assertEvent("login", "method=guest");
        // postScoreFA takes the score first and the level second.
        assertEvent("post_score", "score=1200", "level=6");
        assertEvent("present_offer", "item_id=pack-1", "item_name=starter_pack", "campaign=winter", "quantity=1", "price=4.5");
        assertEvent("share", "method=twitter", "content_type=score", "item_id=L4");
        assertEvent("spend_virtual_currency", "virtual_currency_name=gems", "item_name=hammer", "value=3");
        assertEvent("unlock_achievement", "achievement_id=first_win");
        assertEvent("select_content", "content_type=shop", "item_id=sku-2", "item_name=Gems");
        assertTrue(log("FirebaseAnalytics").contains("setUserProperty vip=gold"));
    }

    @Test
    public void facebookGetsTheMilestonesAndDailyUseOnly() throws Exception {
        EzAppUtils.firstdayPassLevel15();
        EzAppUtils.firstdayWatchInt10();
        // Only the two first-day milestones and "DAU" reach Facebook; the level_start and
        // level_pass messages log nothing there.
        EzAppUtils.umengMsg("DAU");
        EzAppUtils.umengMsg("level_start");
        EzAppUtils.umengMsg("level_pass", "3");
        settle();
        String from = " from " + app.getPackageName();
        // Each event line ends with " from " and the app's package name, in call order:
        // achievement_unlocked, add_to_cart, content_view.
        assertEquals(Arrays.asList("logEvent fb_mobile_achievement_unlocked" + from, "logEvent fb_mobile_add_to_cart" + from, "logEvent fb_mobile_content_view" + from), log("AppEventsLogger"));
    }

    @Test
    public void remoteConfigAnswersTheInAppDefaultsWithFirebaseConversions() {
        assertEquals("10", EzAppUtils.getRemoteConfigString("admob_rv_price"));
        assertEquals(10, EzAppUtils.getRemoteConfigLong("admob_rv_price"));
        assertEquals(10f, EzAppUtils.getRemoteConfigFloat("admob_rv_price"), 0f);
        // "10" is not one of the strings Firebase reads as true, so the boolean read is false
        // while the numeric reads give 10.
        assertFalse(EzAppUtils.getRemoteConfigBoolean("admob_rv_price"));

        Map<String, Object> defaults = new HashMap<>();
        defaults.put("flag", "Yes");
        defaults.put("ratio", 1.25);
        defaults.put("big", 4294967297L);
        defaults.put("text", "abc");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
        assertTrue(EzAppUtils.getRemoteConfigBoolean("flag"));
        assertEquals(1.25f, EzAppUtils.getRemoteConfigFloat("ratio"), 0f);
        // 4294967297 is 2^32 + 1 and the long read returns 1, so the result keeps only the low 32
        // bits.
        assertEquals(1, EzAppUtils.getRemoteConfigLong("big"));
        // Text that does not parse reads as 0 for both number types.
        assertEquals(0, EzAppUtils.getRemoteConfigLong("text"));
        assertEquals(0f, EzAppUtils.getRemoteConfigFloat("text"), 0f);
        assertArrayEquals("abc".getBytes(StandardCharsets.UTF_8), EzAppUtils.getRemoteConfigByte("text"));
        // The in-app default for admob_rv_price is gone after the swap, so the string read gives
        // "" and a missing key gives an empty byte array.
        assertEquals("", EzAppUtils.getRemoteConfigString("admob_rv_price"));
        assertEquals(0, EzAppUtils.getRemoteConfigByte("missing").length);
    }

    @Test
    public void autoReadsPreferANonEmptyOldValueFromTheGame() {
        // A non-empty value under "oldconfig." plus the key is preferred over remote config: 7
        // wins over the default 10.
        System.setProperty("oldconfig.admob_rv_price", "7");
        try {
            assertEquals(7, EzAppUtils.getRemoteConfigIntAuto("admob_rv_price"));
            assertEquals("7", EzAppUtils.getRemoteConfigStringAuto("admob_rv_price"));
        } finally {
            System.clearProperty("oldconfig.admob_rv_price");
        }
        assertEquals(10, EzAppUtils.getRemoteConfigIntAuto("admob_rv_price"));
        assertEquals("10", EzAppUtils.getRemoteConfigStringAuto("admob_rv_price"));
    }

    @Test
    public void eeaAnswerFollowsTheNetworkCountry() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty country means unknown, which counts as in the EEA.
        shadowOf(telephony).setNetworkCountryIso("");
        assertTrue(EzAppUtils.isLocationInEeaOrUnknown());
        shadowOf(telephony).setNetworkCountryIso("de");
        assertTrue(EzAppUtils.isLocationInEeaOrUnknown());
        shadowOf(telephony).setNetworkCountryIso("us");
        assertFalse(EzAppUtils.isLocationInEeaOrUnknown());
    }

    @Test
    public void consentDialogSwitchesCollectionOffAndOn() throws Exception {
        // Declining stops collection: the level_up that follows leaves no logEvent line at all.
        answerConsent(DialogInterface.BUTTON_NEGATIVE);
        EzAppUtils.levelUpFA(8);
        settle();
        assertTrue(log("FirebaseAnalytics").stream().noneMatch(line -> line.startsWith("logEvent")));

        // Accepting turns collection back on for the following event.
        answerConsent(DialogInterface.BUTTON_POSITIVE);
        EzAppUtils.levelUpFA(9);
        settle();
        assertEvent("level_up", "level=9");
    }

    private void answerConsent(int button) throws Exception {
        EzAppUtils.showCollectConsent();
        // The dialog shown by showCollectConsent is the latest AlertDialog; settle() lets the
        // click's effects run.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        settle();
    }

    @Test
    public void tenjinAnswersOneInstance() {
        assertNotNull(EzAppUtils.getTenjinInstance());
        // Repeated calls give the very same Tenjin object.
        assertSame(EzAppUtils.getTenjinInstance(), EzAppUtils.getTenjinInstance());
    }
}
