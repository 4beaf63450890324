/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that cannot be had here): only what the
 * project calls. Loads and shows are delivered by posting to the main looper, as the SDK does.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/** A banner's place on screen: as wide and as high as its AdSize, in dp. */
public class AdView extends View {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.width * density));
        setMinimumHeight((int) (adSize.height * density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The listener is read when the load completes, so one set after this call still hears it. */
    public void loadAd(AdRequest adRequest) {
        Log.i(MobileAds.TAG, "banner load " + adUnitId);
        MobileAds.post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
