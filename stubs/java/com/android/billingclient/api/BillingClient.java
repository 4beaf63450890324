/*
 * Stand-in for Google Play Billing (a billing service that cannot be had here): only what the
 * project calls. It answers unpaid: every purchase flow is cancelled and no purchases are found.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final String TAG = "BillingClient";

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        Log.i(TAG, "startConnection");
        // Calls back at once on the caller's thread; Play Billing connects to the Play Store
        // service and reports setup later.
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    /** Each product asked for is found, as it was asked for. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            found.add(new ProductDetails(product.productId, product.productType));
        }
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), found);
    }

    /** The player leaves the purchase screen without paying. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        for (BillingFlowParams.ProductDetailsParams product : params.productDetailsParamsList) {
            Log.i(TAG, "launchBillingFlow " + product.productDetails.productId + " offer " + product.offerToken + " account " + params.obfuscatedAccountId);
        }
        BillingResult result = result(BillingResponseCode.USER_CANCELED);
        // No purchase screen opens, unlike Play Billing: the listener hears USER_CANCELED with
        // null purchases before this returns.
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        Log.i(TAG, "queryPurchasesAsync " + params.productType);
        // Always an empty list, whatever the account has bought.
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), Collections.emptyList());
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }
}
