// Stand-in for firebase-auth's internal link result callback (firebase-auth is not served; the
// decompiled callers name it LinkCallback): given to the backend's link call, it makes the linked
// user current.
package com.google.firebase.auth;

public class LinkCallback {
    final FirebaseAuth auth;

    public LinkCallback(FirebaseAuth auth) {
        this.auth = auth;
    }
}
