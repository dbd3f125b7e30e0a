package app.migration;

import auth.UserAuthManager;
import co.sylavik.shared.Ln;
import updates.UpdateTask;
import util.supplier.Supplier2;

/**
 * Update step for the signed-in user; the second dependency is resolved only when it runs.
 */
public final class UserMigration implements UpdateTask {
    public final UserAuthManager userAuthManager;
    public final Supplier2 dependency;

    public UserMigration(UserAuthManager userAuthManager, Supplier2 dependency) {
        this.userAuthManager = userAuthManager;
        this.dependency = dependency;
    }

    @Override
    public final void execute() {
        Ln.i("UserMigration", "user authenticated: %s, with %s", userAuthManager.isAuthenticated(), dependency.get());
    }
}
