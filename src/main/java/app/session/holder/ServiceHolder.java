/*
 * Keeps one RemoteConfigStore, set in the constructor, in a public final field.
 */
package app.session.holder;

import app.config4.RemoteConfigStore;

public final class ServiceHolder {
    public final RemoteConfigStore remoteConfigStore;

    public ServiceHolder(RemoteConfigStore remoteConfigStore) {
        this.remoteConfigStore = remoteConfigStore;
    }
}
