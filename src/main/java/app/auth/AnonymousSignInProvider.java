/*
 * Signs in anonymously through the FirebaseAuth held by UserAuthManager, reusing an anonymous
 * FirebaseUser already in f instead of creating another. Both paths give a Play services Task of
 * an auth result. That task is converted to the app's own Task type and mapped by TaskContinuation
 * mode 2 to the AuthUserInfo result.
 */
package app.auth;

import auth.AuthProvider;

import com.google.firebase.auth.internal.AuthResultImpl;
import com.google.firebase.auth.internal.UserImpl;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.SignInCallback;

import co.sylavik.shared.Ln;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import app.remoteconfig.TaskContinuation;
import co.sylavik.shared.util.TaskUtils;


public final class AnonymousSignInProvider implements AuthProvider {
    public final UserAuthManager manager;

    public AnonymousSignInProvider(UserAuthManager manager) {
        this.manager = manager;
    }

    @Override
    public final tasks.Task<AuthProvider.AuthUserInfo> signIn2() {
        Ln.i("UserAuthManager", "signIn() called for AnonymousAuthProvider");

        FirebaseAuth auth = this.manager.firebaseAuth;
        Task task;
        FirebaseUser anonUser = auth.f;
        // A new anonymous sign-in is requested both when f is null and when the FirebaseUser in f
        // is not anonymous.
        if (anonUser == null || !anonUser.isAnonymous()) {
            SignInCallback signInCallback = new SignInCallback(auth);

            task = auth.e.zzB(auth.a, signInCallback, auth.j);
        }
        else {
            UserImpl existing = (UserImpl) auth.f;
            // Flags the reused user as not new, so the result describes an existing account rather
            // than one just created.
            existing.newUser = false;
            AuthResultImpl existingUser = new AuthResultImpl(existing);

            Task taskResult = Tasks.forResult(existingUser);
            task = taskResult;
        }

        // TaskContinuation runs only when the sign-in task succeeds.
        return TaskUtils.toFabulousTask(task).onSuccess(new TaskContinuation(2));
    }

    @Override
    public final AuthProvider.ProviderType getType() {
        AuthProvider.ProviderType anon = AuthProvider.ProviderType.ANONYMOUS;
        return anon;
    }
}
