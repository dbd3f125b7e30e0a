// Stand-in for firebase-auth's AuthCredential (firebase-auth is not served): a credential to sign
// in or link with. zza() is the library's copy of it.
package com.google.firebase.auth;

public abstract class AuthCredential {

    public abstract String getProvider();

    /** A copy of this credential. */
    public abstract AuthCredential zza();
}
