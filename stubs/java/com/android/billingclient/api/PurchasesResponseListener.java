/*
 * Stand-in for Google Play Billing (a billing service that cannot be had here): only what the
 * project calls. It answers unpaid: every purchase flow is cancelled and no purchases are found.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
