// Stand-in for firebase-auth's internal password-reset email request (firebase-auth is not served;
// the decompiled callers name it PasswordResetRequest). There is no auth backend: it fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class PasswordResetRequest {
    final FirebaseAuth auth;
    final String email;
    final ActionCodeSettings settings;

    public PasswordResetRequest(FirebaseAuth auth, String email, ActionCodeSettings settings) {
        this.auth = auth;
        this.email = email;
        this.settings = settings;
    }

    @SuppressWarnings("rawtypes")
    public Task execute(FirebaseAuth auth, String tenantId, String customAuthDomain) {
        return FirebaseAuth.Backend.unavailable();
    }
}
