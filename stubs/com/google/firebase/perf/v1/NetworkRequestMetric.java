// Stand-in for firebase-perf's NetworkRequestMetric proto (not served): one traced network request.
package com.google.firebase.perf.v1;

public final class NetworkRequestMetric {
}
