/*
 * Robolectric tests of the billing bridge and of vibration. BillingClient here connects at once,
 * cancels every purchase flow and finds no purchases, so paid purchases are fed in by calling
 * PlatformManager.instance.onPurchasesUpdated directly.
 */
package com.valberia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;

import java.util.Arrays;
import java.util.stream.Collectors;

import platform.PlatformManager;

public class BillingTest extends GameAppTestBase {

    @Test
    public void billingGetsReadyAndBuyingLaunchesTheFlowButPaysNothing() throws Exception {
        EzAppUtils.initBillingService();
        settle();
        EzAppUtils.onIAPBuy("player-1", "coins_100");
        EzAppUtils.onSUBSBuy("player-1", "vip_month");
        EzAppUtils.requestAllSubscribed();
        settle();
        // The account id passed to each buy is forwarded; the in-app product has no offer token
        // while the subscription carries one.
        assertEquals(Arrays.asList("launchBillingFlow coins_100 offer null account player-1", "launchBillingFlow vip_month offer vip_month:base account player-1"),
                log("BillingClient").stream().filter(line -> line.startsWith("launchBillingFlow")).collect(Collectors.toList()));
        // The game hears ready once, and the empty purchase list gives "onGetAllSubscribed " with
        // nothing after the space; the cancelled flows add nothing.
        assertEquals(Arrays.asList("onBillingReady", "onGetAllSubscribed "), log("game"));
    }

    @Test
    public void aPurchaseReachesTheGameAsPaidInAppAndSubscriptionApart() throws Exception {
        EzAppUtils.initBillingService();
        String coins = "{\"productId\":\"coins_100\",\"purchaseTime\":1700000000000,\"purchaseState\":0}";
        String vip = "{\"productId\":\"vip_month\",\"purchaseTime\":1700000001000,\"purchaseState\":0,\"autoRenewing\":true}";
        String pending = "{\"productId\":\"gems_50\",\"purchaseTime\":1700000002000,\"purchaseState\":4}";
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // The result is OK, yet only the two purchases with purchaseState 0 reach the game, each
        // as its JSON and purchaseTime, in-app and subscription to different callbacks; the state
        // 4 one is dropped.
        PlatformManager.instance.onPurchasesUpdated(ok, Arrays.asList(new Purchase(coins, "sig"), new Purchase(vip, "sig"), new Purchase(pending, "sig")));
        settle();
        assertEquals(Arrays.asList("onBillingReady", "onIAPPaied " + coins + " 1700000000000", "onSUBSPaied " + vip + " 1700000001000"), log("game"));
    }

    @Test
    public void vibrateVibratesForTheGivenTime() {
        EzAppUtils.vibrate(300);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }
}
