/*
 * Continuation for UserAuthManager with behaviour picked by type. It records a finished anonymous
 * sign-in, fetches a fresh token, or filters the outcome of a profile task.
 */
package auth;

import app.storage2.UserStorage;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.UserProfile;
import co.sylavik.shared.data.source.remote.ApiException;
import events.NotificationEvent;
import tasks.Continuation;
import tasks.Task;

public final class SignInContinuation implements Continuation {
    public final UserAuthManager manager;
    public final int type;

    public SignInContinuation(UserAuthManager manager, int i) {
        this.type = i;
        this.manager = manager;
    }

    @Override
    public final Object then(Task task2) throws Exception {
        switch (this.type) {
            case 0: {
                this.manager.getClass();
                // Storing the uid and setting anonSignUpInProgress lets completeAnonymousSignUp
                // push the profile later; without the flag, that call returns at once.
                String uid = ((AuthProvider.AuthUserInfo) task2.getResult()).uid;
                UserStorage userStorage = this.manager.userStore;
                userStorage.preferences.putString("auth_Uid", uid);
                this.manager.userStore.preferences.putBoolean("anonSignUpInProgress", true);
                Ln.d("UserAuthManager", "Performing anonymous Sign In succeeded");
                return NotificationEvent.INSTANCE;
            }
            case 1: {
                // Runs after the anonymous sign-in in AuthStep type 0, so the caller ends up with
                // a token for the new account.
                return this.manager.fetchAuthToken(false);
            }
        }
        this.manager.getClass();
        if (task2.isFaulted()) {
            Exception exc = task2.getError();
            // A 401 is taken to mean the app and backend auth ids are out of sync and yields null
            // instead of failing; any other error is rethrown.
            if (!((exc instanceof ApiException) && ((ApiException) exc).statusCode == 401)) {
                throw task2.getError();
            }
            Ln.w("UserAuthManager", "pushing missing user profile has failed, this means the authId in the app and on backend probably got out of sync. Ignoring current account and signing in with the target one");
            return null;
        }
        return (UserProfile) task2.getResult();
    }
}
