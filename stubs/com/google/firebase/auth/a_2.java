// Stand-in for firebase-auth's listener notification (R8 name a_2; firebase-auth is not served):
// tells one AuthStateListener the current auth state.
package com.google.firebase.auth;

public final class a_2 implements Runnable {

    private final FirebaseAuth auth;
    private final FirebaseAuth.AuthStateListener listener;

    public a_2(FirebaseAuth auth, FirebaseAuth.AuthStateListener listener) {
        this.auth = auth;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAuthStateChanged(auth);
    }
}
