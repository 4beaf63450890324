/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that cannot be had here): only what the
 * project calls. Loads and shows are delivered by posting to the main looper, as the SDK does.
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /** The status of each mediation adapter by class name; this stand-in has none. */
    Map<String, AdapterStatus> getAdapterStatusMap();
}
