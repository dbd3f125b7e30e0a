/*
 * A Firebase auth-state listener installed by UserAuthManager's constructor. On each change it
 * logs whether auth.f is set. When f is null while the stored auth_Uid preference is non-empty, it
 * calls forceSignOut on the manager.
 */
package app.auth;

import co.sylavik.shared.Ln;

import com.google.firebase.auth.FirebaseAuth;

import text.StringUtils;

public final class UserAuthStateListener implements FirebaseAuth.AuthStateListener {

    public final UserAuthManager manager;

    public UserAuthStateListener(UserAuthManager reference) {
        this.manager = reference;
    }

    @Override
    public final void onAuthStateChanged(FirebaseAuth auth) {
        UserAuthManager self = this.manager;
        boolean signedIn = auth.f != null;
        Ln.i("UserAuthManager", "onUserAuthStateChanged() called with %b", Boolean.valueOf(signedIn));
        // A stored uid without a signed-in Firebase user means the session was lost
        if (!signedIn && StringUtils.isNotEmpty(self.userStore.preferences.getString("auth_Uid", ""))) {
            self.forceSignOut();
        }
    }
}
