// Stand-in for Google Mobile Ads' QueryInfo (play-services-ads-lite is not served). No ad SDK is
// present, so generate() never makes a query: it always reports failure to the callback.
package com.google.android.gms.ads.query;

import android.content.Context;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {

    private final String query;

    QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        callback.onFailure("Google Mobile Ads SDK is not available");
    }
}
