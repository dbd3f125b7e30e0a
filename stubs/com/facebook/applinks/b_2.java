// Stand-in for Facebook's AppLinkData (R8 name b_2; facebook-applinks is not served): the deferred
// app link data of an install. Its nested a_2 is AppLinkData.CompletionHandler, whose a(..) gets
// the fetched data, or null when there is none.
package com.facebook.applinks;

import android.net.Uri;

public class b_2 {

    /** Read by callers only to make sure the class is initialised. */
    public static int d;

    public final Uri targetUri;

    public b_2(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public interface a_2 {
        /** Called with the deferred app link data, or null. */
        default void a(b_2 appLinkData) {
        }
    }
}
