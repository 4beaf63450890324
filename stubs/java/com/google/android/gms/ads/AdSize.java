/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that cannot be had here): only what the
 * project calls. Loads and shows are delivered by posting to the main looper, as the SDK does.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** Anchored banners here are always 50 dp high. */
    static final int BANNER_HEIGHT = 50;

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, BANNER_HEIGHT);
    }
}
