/*
 * Holds a DataSourceHolder and a NowSource together as two final public fields that are set once
 * by the constructor.
 */
package app.pairs2;

import editorial.stacked.DataSourceHolder;

import app.datetime.NowSource;

public final class FileAndSyncPair {
    public final DataSourceHolder file;
    public final NowSource syncState;

    public FileAndSyncPair(DataSourceHolder file, NowSource syncState) {
        this.file = file;
        this.syncState = syncState;
    }
}
