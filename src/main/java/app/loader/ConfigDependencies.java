/*
 * Groups a storage, a file store and a JSON converter into one holder with final fields, which
 * ConfigFetcherFactory takes as a single constructor argument.
 */
package app.loader;

import app.storage2.BaseStorage;
import co.sylavik.shared.util.JsonConverter;
import filestore.FileStore;

public final class ConfigDependencies {
    public final BaseStorage storage;
    public final FileStore fileStore;
    public final JsonConverter converter;

    public ConfigDependencies(BaseStorage storage, FileStore fileStore, JsonConverter converter) {
        this.storage = storage;
        this.fileStore = fileStore;
        this.converter = converter;
    }
}
