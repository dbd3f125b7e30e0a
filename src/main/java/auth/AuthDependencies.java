/*
 * Bundles the user auth manager with the account backup API in one immutable holder so both can be
 * passed on together.
 */
package auth;

import co.sylavik.shared.data.source.remote.AccountBackupApi;

public final class AuthDependencies {
    public final UserAuthManager manager;

    public final AccountBackupApi remote;

    public AuthDependencies(UserAuthManager manager, AccountBackupApi remote) {
        this.manager = manager;
        this.remote = remote;
    }
}
