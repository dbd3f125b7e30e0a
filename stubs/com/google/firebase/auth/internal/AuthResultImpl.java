// Stand-in for firebase-auth's internal AuthResult implementation (firebase-auth is not served; the
// decompiled callers name it AuthResultImpl): the result of a sign-in with its user.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public class AuthResultImpl implements AuthResult {
    final UserImpl user;

    public AuthResultImpl(UserImpl user) {
        this.user = user;
    }

    @Override
    public FirebaseUser getUser() {
        return user;
    }
}
