// Stand-in for firebase-auth's FirebaseAuthUserCollisionException (firebase-auth is not served):
// the credential or email already belongs to another account.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {

    public FirebaseAuthUserCollisionException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
