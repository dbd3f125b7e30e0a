// Stand-in for firebase-config's component registrar (not served): a(..) is the R8-named factory
// the component runtime calls. There is no remote config component here: it answers null, and
// the app's own config client answers with the defaults it sets.
package com.google.firebase.remoteconfig;

public class RemoteConfigRegistrar {

    public static Object a(Object qualifier, Object container) {
        return null;
    }
}
