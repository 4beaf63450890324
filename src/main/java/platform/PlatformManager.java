/*
 * Carries out platform requests for the game: ad display through one AdManager keyed by provider
 * id, Google Play Billing purchases and subscription queries, and vibration. GameApp creates it
 * and stores it in the static instance. Calls that show or hide ads, and the billing purchase
 * screen, are posted to the UI thread with runOnUiThread, while availability checks answer at once
 * on the caller's thread. Billing results arrive on the library's callbacks and are posted to
 * GameActivity's render thread before reaching EzAppUtils. initBillingService must run before any
 * purchase or query method, since those use billingClient.
 */
package platform;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Vibrator;

import ads.AdManager;
import ads.AdmobProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.valberia.helper.EzAppUtils;
import com.valberia.render.GameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The platform side of EzAppUtils: ads through one AdManager, Google Play billing and vibration.
 * Calls that show ads or touch views run on the UI thread; queries answer on the caller's thread.
 * Results for the game are posted to the render thread.
 */
public class PlatformManager implements PurchasesUpdatedListener {

    public static PlatformManager instance;

    private final Activity activity;
    /**
     * Holds providers by id; per AdManagerTest, it answers in id order, and a provider added under
     * an existing id replaces the old one.
     */
    private final AdManager adManager = new AdManager();
    /**
     * The provider id last given to initAdVender, used by the calls that name no placement.
     */
    private String vendor;
    /**
     * Null until initBillingService builds it.
     */
    private BillingClient billingClient;

    public PlatformManager(Activity activity) {
        this.activity = activity;
    }

    public void initAdVender(String name, String placementId, String bannerId) {
        // Chooses the "debug" or "release" label passed to AdmobProvider from the app's debuggable
        // flag.
        boolean debuggable = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        adManager.addProvider(name, new AdmobProvider(activity, placementId, debuggable ? "debug" : "release", EzAppUtils.getGameVersionName()));
        // Later vendor-based calls such as showAdTop, showFullAd and hideAd go to the provider
        // named most recently here.
        vendor = name;
    }

    public void initRewardVideo(String userId, String placementId) {
        // Asks every registered provider to load, in id order.
        adManager.loadAll();
    }

    public void loadRewardVideo(String placementId) {
        adManager.loadAll();
    }

    public boolean hasInterstitialAvailable(String placementId) {
        return adManager.hasInterstitial(placementId);
    }

    public boolean isInterstitialPlacementReady(String placementId) {
        return adManager.hasInterstitial(placementId);
    }

    /**
     * Posted to the UI thread; as AdManagerTest records, the first provider in id order that has
     * an interstitial for the placement shows it.
     */
    public void showInterstitial(final String placementId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adManager.showInterstitial(placementId);
            }
        });
    }

    public void showInterstitialPlacement(String placementId) {
        showInterstitial(placementId);
    }

    public boolean hasRewardedVideoAvailable(String placementId) {
        return adManager.hasRewarded(placementId);
    }

    public boolean isRewardVideoPlacementReady(String placementId) {
        return adManager.hasRewarded(placementId);
    }

    public void showRewardedVideo(final String placementId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adManager.showRewarded(placementId);
            }
        });
    }

    public void showRewardedVideoPlacement(String placementId) {
        showRewardedVideo(placementId);
    }

    public boolean hasBannerAvailable(String placementId) {
        // Looks up a provider by this id; an id with no provider gives false.
        return adManager.isLoaded(placementId);
    }

    /**
     * Per AdManagerTest, AdManager.show first hides every banner when one is already active, then
     * shows this provider's.
     */
    public void showBannerAtBottom(final String placementId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adManager.show(placementId);
            }
        });
    }

    public void showAdBottom() {
        showBannerAtBottom(vendor);
    }

    /**
     * Uses AdManager.display, which takes the same hide-all step first as show.
     */
    public void showBannerAtTop(final String placementId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adManager.display(placementId);
            }
        });
    }

    public void showAdTop() {
        showBannerAtTop(vendor);
    }

    /**
     * Hiding all banners is what clears the AdManager active flag that hasBannerShown reads.
     */
    public void hideAllBanners() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adManager.hideAll();
            }
        });
    }

    public boolean hasBannerShown() {
        // Per AdManagerTest, the flag stays set after dismissing or closing one provider; only
        // hiding all, directly or by showing an unknown id, clears it.
        return adManager.isActive();
    }

    public boolean isFullAdReady() {
        // Uses the vendor id as the placement name.
        return adManager.hasInterstitial(vendor);
    }

    /**
     * Returns whether an interstitial was there to show.
     */
    public boolean showFullAd() {
        // With an interstitial ready it posts the show and returns true at once, before the ad
        // appears on screen.
        if (isFullAdReady()) {
            showInterstitial(vendor);
            return true;
        }
        return false;
    }

    public boolean isAdShown() {
        return adManager.isPlaying(vendor);
    }

    /**
     * Dismisses only the current vendor's provider; other providers are left as they are.
     */
    public void hideAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adManager.hideProvider(vendor);
            }
        });
    }

    public void vibrate(int milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Runs on the caller's thread; the int duration is widened to long.
        vibrator.vibrate(milliseconds);
    }

    public void initBillingService(Context context) {
        // setListener(this) makes the client report purchases to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup notifies the game; other response codes and a disconnect
                // are ignored here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    GameActivity.instance.runOnRenderThread(new Runnable() {
                        @Override
                        public void run() {
                            EzAppUtils.onBillingReady();
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void buyProduct(String gameId, String productId) {
        launchBillingFlow(gameId, productId, BillingClient.ProductType.INAPP);
    }

    public void buySubscription(String gameId, String productId) {
        launchBillingFlow(gameId, productId, BillingClient.ProductType.SUBS);
    }

    /**
     * Looks up the product, then starts Google Play's purchase screen for it with gameId as the
     * obfuscated account id. A subscription is bought with its first offer.
     */
    private void launchBillingFlow(final String gameId, String productId, final String productType) {
        // The query names one product with its type, so the id and type must match a product set
        // up in Play.
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                // Starts one purchase flow per product returned; an empty list starts none.
                for (ProductDetails productDetails : productDetailsList) {
                    BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails);
                    if (productType.equals(BillingClient.ProductType.SUBS)) {
                        // Subscriptions need an offer token; the first listed offer is taken.
                        builder.setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
                    }
                    final BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(builder.build())).setObfuscatedAccountId(gameId).build();
                    // Launched through runOnUiThread because launchBillingFlow opens a screen from
                    // the activity.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            billingClient.launchBillingFlow(activity, flowParams);
                        }
                    });
                }
            }
        });
    }

    /**
     * Hands each completed purchase to the game. Subscriptions are the auto-renewing purchases.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancel, an error or a null list ends here with nothing sent to the game.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (final Purchase purchase : purchases) {
            // Pending purchases and any others not yet PURCHASED are skipped.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            GameActivity.instance.runOnRenderThread(new Runnable() {
                @Override
                public void run() {
                    // Purchase time in milliseconds since the epoch, sent as a decimal string.
                    String time = String.valueOf(purchase.getPurchaseTime());
                    if (purchase.isAutoRenewing()) {
                        // The purchase's raw JSON goes to the game with the time; isAutoRenewing
                        // picks which EzAppUtils callback receives it.
                        EzAppUtils.onSUBSPaied(purchase.getOriginalJson(), time);
                    } else {
                        EzAppUtils.onIAPPaied(purchase.getOriginalJson(), time);
                    }
                }
            });
        }
    }

    public void requestAllSubscribed() {
        // Queries only subscriptions held by the account.
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
        billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                List<String> productIds = new ArrayList<>();
                for (Purchase purchase : purchases) {
                    productIds.addAll(purchase.getProducts());
                }
                // Joins every product id of every purchase: purchases for "gold" and "vip" give
                // "gold,vip", and no purchases give an empty string.
                final String subscribed = String.join(",", productIds);
                GameActivity.instance.runOnRenderThread(new Runnable() {
                    @Override
                    public void run() {
                        EzAppUtils.onGetAllSubscribed(subscribed);
                    }
                });
            }
        });
    }
}
