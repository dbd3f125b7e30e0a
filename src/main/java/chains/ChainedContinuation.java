package chains;

import auth.AuthProvider;
import auth.UserAuthManager;

import co.sylavik.shared.data.UserProfile;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * Continuation chosen by kind, run once its task completes. Kind 4 follows a sign-in with an auth
 * provider: it stores the signed-in uid, then takes the account's profile from the backend when
 * it has one, or pushes the profile built on this device to the account when it has none. The
 * result source hears whether the account is new.
 */
public final class ChainedContinuation implements Continuation {
    public final int kind;
    public final Object target;
    public final TaskCompletionSource profileSource;
    public final TaskCompletionSource resultSource;

    public ChainedContinuation(int kind, Object target, TaskCompletionSource profileSource, TaskCompletionSource resultSource) {
        this.kind = kind;
        this.target = target;
        this.profileSource = profileSource;
        this.resultSource = resultSource;
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 4: {
                final UserAuthManager manager = (UserAuthManager) target;
                // A failed sign-in ends the chain; the result source carries the same error.
                if (task.isFaulted()) {
                    resultSource.trySetError(task.getError());
                    return task;
                }
                final AuthProvider.AuthUserInfo userInfo = (AuthProvider.AuthUserInfo) task.getResult();
                manager.userStore.preferences.putString("auth_Uid", userInfo.uid);
                return manager.remote.getUserProfile().continueWithTask(profileTask -> {
                    UserProfile profile = profileTask.isFaulted() ? null : profileTask.getResult();
                    if (profile != null) {
                        // An existing account: its backend profile fills the local one.
                        manager.applyRemoteProfile(userInfo.photoUrl, profile);
                        resultSource.trySetResult(Boolean.FALSE);
                        return Task.forResult(null);
                    }
                    // A new account: the profile of the session before the sign-in, kept on this
                    // device, becomes the account's profile.
                    resultSource.trySetResult(Boolean.TRUE);
                    return manager.createOrUpdateUserProfile2(null);
                });
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
