/*
 * Immutable holder that passes a single storage factory to its users.
 */
package source;

import app.storage2.StorageFactory;

public final class TrackSourceHolder {

    public final StorageFactory source;

    public TrackSourceHolder(StorageFactory source) {
        this.source = source;
    }
}
