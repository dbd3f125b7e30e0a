// Stand-in for firebase-auth's FirebaseAuthInvalidCredentialsException (firebase-auth is not
// served): the credential is wrong, e.g. ERROR_WRONG_PASSWORD.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
