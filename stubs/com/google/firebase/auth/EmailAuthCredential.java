// Stand-in for firebase-auth's EmailAuthCredential (firebase-auth is not served): an email and
// password (or an email link) credential.
package com.google.firebase.auth;

public class EmailAuthCredential extends AuthCredential {
    final String email;
    final String password;
    final String signInLink;
    final String cachedState;
    final boolean isForLinking;

    public EmailAuthCredential(String email, String password, String signInLink, String cachedState, boolean isForLinking) {
        this.email = email;
        this.password = password;
        this.signInLink = signInLink;
        this.cachedState = cachedState;
        this.isForLinking = isForLinking;
    }

    @Override
    public String getProvider() {
        return "password";
    }

    @Override
    public AuthCredential zza() {
        return new EmailAuthCredential(email, password, signInLink, cachedState, isForLinking);
    }
}
