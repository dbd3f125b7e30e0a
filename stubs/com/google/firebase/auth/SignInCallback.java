// Stand-in for firebase-auth's internal sign-in result callback (firebase-auth is not served; the
// decompiled callers name it SignInCallback): given to the backend's sign-in calls, it would make
// the signed-in user current (FirebaseAuth.signedIn).
package com.google.firebase.auth;

public class SignInCallback {
    final FirebaseAuth auth;

    public SignInCallback(FirebaseAuth auth) {
        this.auth = auth;
    }
}
