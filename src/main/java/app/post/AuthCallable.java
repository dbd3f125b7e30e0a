package app.post;

import java.util.concurrent.Callable;

import auth.UserAuthManager;

/**
 * Off the main thread, tells whether the user must sign in first (not signed in, or no complete
 * profile) before a like, a comment or a post can go on; kinds 0 and 1 both ask this.
 */
public final class AuthCallable implements Callable<Boolean> {
    public final UserAuthManager userAuthManager;
    public final int kind;

    public AuthCallable(UserAuthManager userAuthManager, int kind) {
        this.userAuthManager = userAuthManager;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        return userAuthManager.needsSignIn();
    }
}
