/*
 * Pairs a remote function API with user storage; it only holds the two references.
 */
package datasource;

import co.sylavik.shared.data.source.remote.FunctionApi;

import app.storage2.UserStorage;

public final class RemoteStore {

    public final FunctionApi remote;
    public final UserStorage store;

    public RemoteStore(FunctionApi remote, UserStorage store) {
        this.remote = remote;
        this.store = store;
    }
}
