// Stand-in for firebase-auth's GetTokenResult (firebase-auth is not served): an id token.
package com.google.firebase.auth;

public class GetTokenResult {

    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
