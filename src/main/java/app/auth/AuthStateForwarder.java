package app.auth;

import auth.AuthProvider;

import com.google.firebase.auth.FirebaseUser;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Adapts Firebase auth-state callbacks to a SignInListener. With no FirebaseUser present, onSignedIn
 * receives null. Otherwise it receives a token built from the user's uid.
 */
public final class AuthStateForwarder implements FirebaseAuth.AuthStateListener {
    public final auth.UserAuthManager.SignInListener listener;

    public AuthStateForwarder(auth.UserAuthManager.SignInListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        AuthProvider.AuthToken auth;
        String sourceId;
        FirebaseUser current = firebaseAuth.f;

        if (current == null) {
            auth = null;
        }
        else {
            sourceId = current.getUid();
            AuthProvider.AuthToken authToken = new AuthProvider.AuthToken(sourceId);
            auth = authToken;
        }

        this.listener.onSignedIn(auth);
    }
}
