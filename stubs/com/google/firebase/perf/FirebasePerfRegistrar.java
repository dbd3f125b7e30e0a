// Stand-in for firebase-perf's component registrar (not served): b(..) is the R8-named factory
// the component runtime calls; it answers the FirebasePerformance instance.
package com.google.firebase.perf;

public class FirebasePerfRegistrar {

    public static FirebasePerformance b(Object qualifier, Object container) {
        return FirebasePerformance.getInstance();
    }
}
