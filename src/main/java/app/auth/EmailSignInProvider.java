/*
 * Signs in with an email and password by wrapping them in an EmailAuthCredential and delegating to
 * FirebaseSignInHelper, with no Google account attached.
 */
package app.auth;

import auth.AuthProvider;

import com.google.firebase.auth.EmailAuthCredential;

import tasks.Task;

import java.util.Optional;

public final class EmailSignInProvider implements AuthProvider {
    public final String email;
    public final String password;

    public EmailSignInProvider(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public final Task<AuthProvider.AuthUserInfo> signIn2() {
        String email = this.email;
        String password = this.password;
        // A null or empty email or password throws IllegalArgumentException here, before any
        // request is made, rather than returning a failed task.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(email);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(password);
        return FirebaseSignInHelper.signInWithCredential(new EmailAuthCredential(email, password, null, null, false), Optional.empty());
    }

    @Override
    public final AuthProvider.ProviderType getType() {
        return AuthProvider.ProviderType.EMAIL;
    }
}
