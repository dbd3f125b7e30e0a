/*
 * Sign-in path shared by the credential-based providers. If the FirebaseUser in f is anonymous,
 * the credential is linked to that user. Otherwise a plain sign-in with the credential is made.
 * Both paths settle one TaskCompletionSource, and its task is continued on the UI thread executor
 * with the optional Google account and the earlier anonymous uid.
 */
package app.auth;

import app.async.ContinuationDispatcher;
import app.callbacks2.CallbackDispatcher;
import app.support3.ResultForwarder;

import auth.AuthProvider;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.LinkCallback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import tasks.Task;
import tasks.TaskCompletionSource;

import java.util.Optional;
import java.util.concurrent.Executor;

public final class FirebaseSignInHelper {

    public static Task<AuthProvider.AuthUserInfo> signInWithCredential(AuthCredential credential, Optional<GoogleSignInAccount> account) {
        TaskCompletionSource completer = new TaskCompletionSource<AuthProvider.AuthUserInfo>();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser current = auth.f;

        // Stays null unless the link path is taken, and is handed to the continuation either way.
        String anonId = null;
        if (current == null || !current.isAnonymous()) {
            // TaskCompleteListener mode 0 completes the source with the user taken from the
            // AuthResult, or with the task's exception.
            auth.a(credential).addOnCompleteListener(new TaskCompleteListener(completer, 0));
        }
        else {
            anonId = auth.f.getUid();
            final FirebaseUser correctUser = auth.f;

            FirebaseAuth anonAuth = FirebaseAuth.getInstance(correctUser.getApp());
            AuthCredential anonymousCredential = credential.zza();

            LinkCallback linkCallback = new LinkCallback(anonAuth);

            // On success the result goes to ResultForwarder mode 1. On failure, CallbackDispatcher
            // mode 3 receives the auth, the original credential and the completer.
            anonAuth.e.zzn(anonAuth.a, correctUser, anonymousCredential, linkCallback).addOnSuccessListener(new ResultForwarder(completer, 1)).addOnFailureListener(new CallbackDispatcher(3, auth, credential, completer));
        }


        final String originalAnonUserId = anonId;

        ContinuationDispatcher thunkTask = new ContinuationDispatcher(2, account, originalAnonUserId);
        Executor executor = Task.UI_THREAD_EXECUTOR;
        // Because this is onSuccess, a failure skips ContinuationDispatcher mode 2 and passes
        // straight to the returned task.
        return completer.task.onSuccess(thunkTask, executor, null);
    }
}
