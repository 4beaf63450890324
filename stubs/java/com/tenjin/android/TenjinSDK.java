/*
 * Stand-in for the Tenjin attribution SDK (a Tenjin server that cannot be had here): one instance
 * per API key, recorded in the log.
 */
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TenjinSDK {
    private static final Map<String, TenjinSDK> instances = new HashMap<>();

    private TenjinSDK() {
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        TenjinSDK sdk = instances.get(apiKey);
        if (sdk == null) {
            sdk = new TenjinSDK();
            instances.put(apiKey, sdk);
            Log.i("TenjinSDK", "getInstance " + apiKey + " for " + context.getPackageName());
        }
        return sdk;
    }
}
