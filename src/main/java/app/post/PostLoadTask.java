/*
 * Callable that returns the UserAuthManager's needsSignIn() result as its value. The switch has
 * only a default branch, so caseIndex has no effect.
 */
package app.post;

import auth.UserAuthManager;

import java.util.concurrent.Callable;

public final class PostLoadTask implements Callable {
    public final int caseIndex;
    public final UserAuthManager source;

    public PostLoadTask(UserAuthManager userAuthManager, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = userAuthManager;
    }

    @Override
    public final Object call() {
        switch (caseIndex) {
            default:
                return this.source.needsSignIn();
        }
    }
}
