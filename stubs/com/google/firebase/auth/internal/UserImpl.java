// Stand-in for firebase-auth's internal FirebaseUser implementation (firebase-auth is not served; the
// decompiled callers name it UserImpl): a local user, anonymous or with an email. newUser tells
// whether the sign-in created the account.
package com.google.firebase.auth.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;

public class UserImpl extends FirebaseUser {
    public boolean newUser;
    final FirebaseApp app;
    final String uid;
    final boolean anonymous;
    final String email;

    public UserImpl(FirebaseApp app, String uid, boolean anonymous, String email) {
        this.app = app;
        this.uid = uid;
        this.anonymous = anonymous;
        this.email = email;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public android.net.Uri getPhotoUrl() {
        return null;
    }

    @Override
    public FirebaseApp getApp() {
        return app;
    }
}
