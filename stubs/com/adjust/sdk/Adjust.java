// Stand-in for the Adjust Android SDK's Adjust facade (the SDK is not served): no attribution
// server is reached; the SDK only keeps its state, so no adid or attribution ever arrives.
package com.adjust.sdk;

public final class Adjust {

    private static AdjustConfig config;
    private static boolean resumed;

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    public static void trackEvent(AdjustEvent event) {
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing sharing) {
    }

    /** The device id Adjust's server assigns; none without the server. */
    public static String getAdid() {
        return null;
    }
}
