/*
 * Wraps Firebase Analytics and Remote Config behind one object that GameApp builds in onCreate and
 * stores in the static instance for static callers. The constructor must run first: it initializes
 * the Firebase app, keeps the analytics and remote-config handles, and registers in-app defaults.
 * Event methods copy their arguments into a Bundle under Firebase parameter keys and log one
 * event, while the remote-config getters read a key straight through. The static EEA check and
 * consent dialog both rely on GameActivity.instance being set, and the consent buttons also need
 * instance, since they switch collection on its shared analytics object.
 */
package com.valberia.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.kudo.bubblebirdrescue2.R;
import com.valberia.render.GameActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Firebase analytics and remote config for the game. Each ...FA method logs one analytics event,
 * mostly Firebase's standard events with their standard parameters.
 */
public class FirebaseHelper {

    /**
     * Set by GameApp.onCreate; the consent dialog's buttons dereference it, so it must be assigned
     * before either button is pressed.
     */
    public static FirebaseHelper instance;

    /**
     * ISO codes of the European Economic Area: the EU members, Iceland, Liechtenstein and Norway.
     */
    private static final List<String> EEA_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY",
            "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL",
            "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO");

    /**
     * Shared by every event method and by the consent dialog, which toggles collection on it.
     */
    private final FirebaseAnalytics analytics;
    /**
     * Read by the getRemoteConfig methods; values come from the XML defaults unless fetched values
     * have been activated.
     */
    private final FirebaseRemoteConfig remoteConfig;

    public FirebaseHelper(Activity activity) {
        // Initializes the default Firebase app before any getInstance call, so the handles below
        // bind to it.
        FirebaseApp.initializeApp(activity);
        analytics = FirebaseAnalytics.getInstance(activity);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Registers in-app defaults from the bundled XML resource; the call returns a Task and
        // completes asynchronously.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    public void addPaymentInfoFA(String orderID, float price) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderID);
        // The float price is widened to double; for example 0.99f is stored as about 0.9900000095,
        // not exactly 0.99.
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, price);
        analytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundle);
    }

    public void addToCartFA(String itemID, String itemName, String category, long quantity, float price) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        bundle.putLong(FirebaseAnalytics.Param.QUANTITY, quantity);
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, price);
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
    }

    public void appOpenFA() {
        // Logs with a null Bundle, so the event carries no parameters.
        analytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, null);
    }

    /**
     * Logs eventName as given with no parameters; conversionSuccessFA does exactly the same, so
     * only the name passed in tells a start from a success.
     */
    public void conversionStartFA(String eventName) {
        analytics.logEvent(eventName, null);
    }

    public void conversionSuccessFA(String eventName) {
        analytics.logEvent(eventName, null);
    }

    /**
     * The event name comes from the caller; only ITEM_ID is attached.
     */
    public void customEventFA(String itemId, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        analytics.logEvent(eventName, bundle);
    }

    public void earnVirtualCurrencyFA(String virtualCurrencyName, long value) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, virtualCurrencyName);
        // The amount is stored as a long under VALUE; for example ("coins", 50) logs
        // EARN_VIRTUAL_CURRENCY with those two parameters.
        bundle.putLong(FirebaseAnalytics.Param.VALUE, value);
        analytics.logEvent(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY, bundle);
    }

    /**
     * Level end identifies the level by name, while levelStartFA and levelUpFA use a numeric
     * LEVEL.
     */
    public void levelEndFA(String levelName, long score) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.LEVEL_NAME, levelName);
        bundle.putLong(FirebaseAnalytics.Param.SCORE, score);
        analytics.logEvent(FirebaseAnalytics.Event.LEVEL_END, bundle);
    }

    public void levelStartFA(long levelId) {
        Bundle bundle = new Bundle();
        bundle.putLong(FirebaseAnalytics.Param.LEVEL, levelId);
        analytics.logEvent(FirebaseAnalytics.Event.LEVEL_START, bundle);
    }

    public void levelUpFA(long levelId) {
        Bundle bundle = new Bundle();
        bundle.putLong(FirebaseAnalytics.Param.LEVEL, levelId);
        analytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
    }

    public void loginFA(String method) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        analytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    public void postScoreFA(long score, long level) {
        Bundle bundle = new Bundle();
        bundle.putLong(FirebaseAnalytics.Param.SCORE, score);
        bundle.putLong(FirebaseAnalytics.Param.LEVEL, level);
        analytics.logEvent(FirebaseAnalytics.Event.POST_SCORE, bundle);
    }

    public void presentOfferFA(String itemId, String eventName, String campaignName, long quantity, float price) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        // eventName is stored under ITEM_NAME and campaignName under CAMPAIGN, so the logged event
        // name itself is always PRESENT_OFFER.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName);
        bundle.putString(FirebaseAnalytics.Param.CAMPAIGN, campaignName);
        bundle.putLong(FirebaseAnalytics.Param.QUANTITY, quantity);
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, price);
        analytics.logEvent(FirebaseAnalytics.Event.PRESENT_OFFER, bundle);
    }

    public void shareFA(String method, String contentType, String contentID) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        // contentID is reported under ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentID);
        analytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);
    }

    public void spendVirtualCurrencyFA(String virtualCurrencyName, String itemName, long value) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, virtualCurrencyName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putLong(FirebaseAnalytics.Param.VALUE, value);
        analytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);
    }

    public void unlockAchievementFA(String description) {
        Bundle bundle = new Bundle();
        // The description string is sent as the ACHIEVEMENT_ID value.
        bundle.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, description);
        analytics.logEvent(FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT, bundle);
    }

    /**
     * Builds its Bundle the same way as the ...FA methods and logs SELECT_CONTENT.
     */
    public void selectContent(String contentType, String itemId, String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public void setUserProperty(String propertyName, String value) {
        // Sets a user property on the analytics object directly; no event is logged.
        analytics.setUserProperty(propertyName, value);
    }

    public String getRemoteConfigString(String key) {
        // Each getter returns the value for key as currently active in remote config, converted to
        // the requested type by the library.
        return remoteConfig.getString(key);
    }

    public boolean getRemoteConfigBoolean(String key) {
        return remoteConfig.getBoolean(key);
    }

    public double getRemoteConfigDouble(String key) {
        return remoteConfig.getDouble(key);
    }

    public long getRemoteConfigLong(String key) {
        return remoteConfig.getLong(key);
    }

    public byte[] getRemoteConfigByteArray(String key) {
        return remoteConfig.getByteArray(key);
    }

    /**
     * True when the network country is unknown (no SIM or no network) or lies in the EEA, where
     * consent is needed before data is collected.
     */
    public static boolean isLocationInEeaOrUnknown() {
        // Reads the network's country through the current GameActivity, so it must be called after
        // that activity's onCreate has set instance.
        TelephonyManager telephonyManager = (TelephonyManager) GameActivity.instance.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephonyManager.getNetworkCountryIso();
        // The code is uppercased before lookup: "de" becomes "DE" and matches, "us" becomes "US"
        // and does not, and an empty code returns true without a lookup.
        return country.isEmpty() || EEA_COUNTRIES.contains(country.toUpperCase());
    }

    /**
     * Asks the player whether analytics data may be collected, and turns collection on or off by
     * the answer.
     */
    public static void showCollectConsent() {
        // Not cancelable, so back presses and outside taps do not close it; it closes through one
        // of the two buttons.
        new AlertDialog.Builder(GameActivity.instance).setTitle("Your Data").setMessage("May we collect usage data to improve the game?").setCancelable(false).setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons act on the shared instance's analytics object; the choice is kept
                // by the library and not stored in this class.
                instance.analytics.setAnalyticsCollectionEnabled(true);
            }
        }).setNegativeButton("Deny", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                instance.analytics.setAnalyticsCollectionEnabled(false);
            }
        }).create().show();
    }
}
