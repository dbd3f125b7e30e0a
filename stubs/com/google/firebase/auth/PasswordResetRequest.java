// Stand-in for firebase-auth's internal password-reset email request (firebase-auth is not served;
// the decompiled callers name it PasswordResetRequest). There is no mail service: it is accepted for
// an email account and fails with ERROR_USER_NOT_FOUND for any other address.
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
        if (!auth.accounts.containsKey("password:" + email)) {
            return com.google.android.gms.tasks.Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }
}
