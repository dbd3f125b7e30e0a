/*
 * Callable run through Task.call. Type 0 is the first step of UserAuthManager.forceSignOut; every
 * other type just reports whether the user still needs to sign in.
 */
package auth;

import java.util.concurrent.Callable;

import events.NotificationEvent;

public final class ForceSignOutTask implements Callable {
    public final UserAuthManager manager;
    public final int type;

    public ForceSignOutTask(UserAuthManager userAuthManager, int i) {
        this.type = i;
        this.manager = userAuthManager;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                UserAuthManager userAuthManager = this.manager;
                // Dropping both cached tasks, each under its own lock, makes the next sign-in or
                // sign-up start fresh instead of reusing the old account's result.
                synchronized (userAuthManager.signInLock) {
                    userAuthManager.signInTask = null;
                }
                synchronized (userAuthManager.anonSignUpLock) {
                    userAuthManager.anonSignUpTask = null;
                }
                // true marks the sign-out as forced; the returned task is not awaited.
                userAuthManager.signOutUser(true);
                return NotificationEvent.INSTANCE;
            }
            case 1: {
                return this.manager.needsSignIn();
            }
            case 2: {
                return this.manager.needsSignIn();
            }
        }
        return this.manager.needsSignIn();
    }
}
