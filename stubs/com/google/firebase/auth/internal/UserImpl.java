// Stand-in for firebase-auth's internal FirebaseUser implementation (firebase-auth is not served;
// the decompiled callers name it UserImpl). newUser tells whether the sign-in created the account.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public abstract class UserImpl extends FirebaseUser {
    public boolean newUser;
}
