// Stand-in for firebase-auth's FirebaseUser (firebase-auth is not served): a signed-in user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public abstract class FirebaseUser {

    public abstract String getUid();

    public abstract boolean isAnonymous();

    public abstract String getEmail();

    public abstract String getDisplayName();

    /** The user's profile photo, or null when there is none. */
    public abstract android.net.Uri getPhotoUrl();

    /** The app the user belongs to (zza() in the library). */
    public abstract FirebaseApp getApp();

    @SuppressWarnings("unchecked")
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return FirebaseAuth.getInstance(getApp()).e(this, forceRefresh);
    }
}
