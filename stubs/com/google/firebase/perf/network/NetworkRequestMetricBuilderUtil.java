// Stand-in for firebase-perf's NetworkRequestMetricBuilderUtil (not served): the failed request
// it would record has no backend.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

public final class NetworkRequestMetricBuilderUtil {

    private NetworkRequestMetricBuilderUtil() {
    }

    public static void logError(NetworkRequestMetricBuilder builder) {
    }
}
