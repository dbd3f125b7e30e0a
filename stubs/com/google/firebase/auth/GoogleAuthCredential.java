// Stand-in for firebase-auth's GoogleAuthCredential (firebase-auth is not served): a Google id
// token and/or access token.
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
    final String idToken;
    final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "google.com";
    }

    @Override
    public AuthCredential zza() {
        return new GoogleAuthCredential(idToken, accessToken);
    }
}
