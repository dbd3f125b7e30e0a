/*
 * Keeps one CircleProvider in a public final field; ServiceFactory mode 0 builds it.
 */
package app.feed.factory;

import circle.provider.CircleProvider;

public final class DataStoreHolder {
    public final CircleProvider store;

    public DataStoreHolder(CircleProvider store) {
        this.store = store;
    }
}
