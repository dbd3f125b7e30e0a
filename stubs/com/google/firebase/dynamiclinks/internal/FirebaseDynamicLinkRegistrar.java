// Stand-in for firebase-dynamic-links' component registrar (not served): a(..) is the R8-named
// factory the component runtime calls; it answers the FirebaseDynamicLinks instance.
package com.google.firebase.dynamiclinks.internal;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

public class FirebaseDynamicLinkRegistrar {

    public static FirebaseDynamicLinks a(Object container) {
        return FirebaseDynamicLinks.getInstance();
    }
}
