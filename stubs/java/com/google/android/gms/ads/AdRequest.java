/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that cannot be had here): only what the
 * project calls. Loads and shows are delivered by posting to the main looper, as the SDK does.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The code of a load that fails because the request names no ad unit. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
