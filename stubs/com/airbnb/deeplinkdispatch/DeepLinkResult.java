// Stand-in for deeplinkdispatch's DeepLinkResult (not served): whether a dispatch found and
// started a target, the URI and, on failure, why.
package com.airbnb.deeplinkdispatch;

import android.content.Intent;

public final class DeepLinkResult {

    private final boolean successful;
    private final String uriString;
    private final String error;
    private final Intent intent;

    public DeepLinkResult(boolean successful, String uriString, String error, Intent intent) {
        this.successful = successful;
        this.uriString = uriString;
        this.error = error;
        this.intent = intent;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getUriString() {
        return uriString;
    }

    public String getError() {
        return error;
    }

    public Intent getIntent() {
        return intent;
    }
}
