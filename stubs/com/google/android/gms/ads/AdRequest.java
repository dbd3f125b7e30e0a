// Stand-in for Google Mobile Ads' AdRequest (play-services-ads-lite is not served): an ad request
// with no targeting.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
