/*
 * Pairs a Firebase AuthStateListener with the SignInListener it serves. UserAuthManager can then
 * find and detach the exact Firebase listener when it is given only the SignInListener. Equality
 * and hashing take both listeners into account.
 */
package app.auth;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthListenerEntry extends UserAuthManager.ListenerEntry {
    public final FirebaseAuth.AuthStateListener authStateListener;
    public final auth.UserAuthManager.SignInListener signedInStateListener;

    public AuthListenerEntry(FirebaseAuth.AuthStateListener authStateListener, auth.UserAuthManager.SignInListener signedInStateListener) {
        this.authStateListener = authStateListener;
        this.signedInStateListener = signedInStateListener;
    }

    @Override
    public final FirebaseAuth.AuthStateListener getAuthStateListener() {
        return this.authStateListener;
    }

    @Override
    public final auth.UserAuthManager.SignInListener getSignedInStateListener() {
        return this.signedInStateListener;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any ListenerEntry through its getters, not only against this class.
        if (!(o instanceof UserAuthManager.ListenerEntry)) {
            return false;
        }
        UserAuthManager.ListenerEntry other = (UserAuthManager.ListenerEntry)o;
        return this.authStateListener.equals(other.getAuthStateListener()) && this.signedInStateListener.equals(other.getSignedInStateListener());
    }

    @Override
    public final int hashCode() {
        // Mixes the two hashes with the multiplier 1000003, consistent with equals. Both fields
        // must be non-null, or this method and equals throw NullPointerException.
        return ((((this.authStateListener.hashCode()) ^ 1000003) * 1000003) ^ this.signedInStateListener.hashCode());
    }

    @Override
    public final String toString() {
        return "Listener{authStateListener=" + authStateListener + ", signedInStateListener=" + signedInStateListener + "}";
    }
}
