/*
 * Continuation for UserAuthManager. Type 0 closes each profile push started by
 * completeAnonymousSignUp; any other type fetches the user profile from the remote API.
 */
package auth;

import tasks.Continuation;
import tasks.Task;

public final class SignOutTask implements Continuation {
    public final UserAuthManager manager;
    public final int type;

    public SignOutTask(UserAuthManager userAuthManager, int i4) {
        this.type = i4;
        this.manager = userAuthManager;
    }

    @Override
    public final Object then(Task task2) throws Exception {
        switch (this.type) {
            case 0: {
                this.manager.getClass();
                if (!task2.isFaulted()) {
                    // The persistent flag is cleared only on success, so a failed push is retried
                    // by the next completeAnonymousSignUp call. The in-memory guard is released
                    // either way, and the error is rethrown.
                    this.manager.userStore.preferences.putBoolean("anonSignUpInProgress", false);
                }
                this.manager.signUpInProgress.set(false);
                if (task2.isFaulted()) {
                    throw task2.getError();
                }
                return null;
            }
            default: {
                return this.manager.remote.getUserProfile();
            }
        }
    }
}
