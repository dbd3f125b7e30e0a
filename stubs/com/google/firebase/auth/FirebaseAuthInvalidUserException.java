// Stand-in for firebase-auth's FirebaseAuthInvalidUserException (firebase-auth is not served): no
// such account, e.g. ERROR_USER_NOT_FOUND.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {

    public FirebaseAuthInvalidUserException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
