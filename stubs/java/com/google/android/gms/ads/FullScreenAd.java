/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that cannot be had here): only what the
 * project calls. Loads and shows are delivered by posting to the main looper, as the SDK does.
 */
package com.google.android.gms.ads;

import android.util.Log;

/** What interstitial and rewarded ads share: loading by unit id and showing full screen. */
public abstract class FullScreenAd {
    final String adUnitId;
    private FullScreenContentCallback contentCallback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** A unit id is needed: an empty one fails to load. */
    protected static <AdT extends FullScreenAd> void load(AdT ad, AdLoadCallback<AdT> callback) {
        Log.i(MobileAds.TAG, ad.getClass().getSimpleName() + " load " + ad.adUnitId);
        MobileAds.post(() -> {
            if (ad.adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "No ad unit id"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    /** Shows the ad, runs whatever the viewer earns, then closes the ad. */
    protected void present(Runnable earned) {
        Log.i(MobileAds.TAG, getClass().getSimpleName() + " show " + adUnitId);
        MobileAds.post(() -> contentCallback.onAdShowedFullScreenContent());
        MobileAds.post(earned);
        MobileAds.post(() -> contentCallback.onAdDismissedFullScreenContent());
    }
}
