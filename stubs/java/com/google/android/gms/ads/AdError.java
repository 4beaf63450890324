/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that cannot be had here): only what the
 * project calls. Loads and shows are delivered by posting to the main looper, as the SDK does.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + message;
    }
}
