/*
 * Signs in with a Google account by building a GoogleAuthCredential from its ID token. It passes
 * the account on to FirebaseSignInHelper for the continuation that runs after sign-in.
 */
package app.auth;

import auth.AuthProvider;

import com.google.firebase.auth.GoogleAuthCredential;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import tasks.Task;

import java.util.Optional;

public final class GoogleSignInProvider implements AuthProvider {
    public final GoogleSignInAccount account;

    public GoogleSignInProvider(GoogleSignInAccount account) {
        this.account = account;
    }

    @Override
    public final Task<AuthProvider.AuthUserInfo> signIn2() {
        // Only the ID token is given; the second credential argument is null.
        return FirebaseSignInHelper.signInWithCredential(new GoogleAuthCredential(this.account.getIdToken(), null), Optional.of(this.account));
    }

    @Override
    public final AuthProvider.ProviderType getType() {
        return AuthProvider.ProviderType.GOOGLE;
    }
}
