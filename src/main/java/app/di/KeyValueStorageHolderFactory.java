package app.di;

import storage.KeyValueStorageHolder;

/**
 * Provides the backend address source for the HTTP client factories; it holds nothing, so one
 * instance serves every client.
 */
public final class KeyValueStorageHolderFactory implements dagger.internal.Factory<KeyValueStorageHolder> {
    private static final KeyValueStorageHolder INSTANCE = new KeyValueStorageHolder();

    @Override
    public final KeyValueStorageHolder get() {
        return INSTANCE;
    }
}
