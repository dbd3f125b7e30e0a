// Stand-in for Facebook's deferred app link fetch (R8 name a_2, the Runnable behind
// AppLinkData.fetchDeferredAppLinkData; facebook-applinks is not served). Facebook's server is
// not reached, so there is never deferred data: the handler gets null.
package com.facebook.applinks;

import android.content.Context;

public final class a_2 implements Runnable {

    private final Context context;
    private final String applicationId;
    private final b_2.a_2 completionHandler;

    public a_2(Context context, String applicationId, b_2.a_2 completionHandler) {
        this.context = context;
        this.applicationId = applicationId;
        this.completionHandler = completionHandler;
    }

    @Override
    public void run() {
        completionHandler.a(null);
    }
}
