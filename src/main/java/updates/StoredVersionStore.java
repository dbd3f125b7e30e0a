/*
 * Persists the version as an int under KEY, and read tells an absent key apart from a stored
 * value.
 */
package updates;

import app.storage2.BaseStorage;

import java.util.Optional;

/**
 * VersionStore over a key-value storage: the last applied app version under "appVersion".
 */
public final class StoredVersionStore implements VersionStore {
    public static final String KEY = "appVersion";

    private final BaseStorage storage;

    public StoredVersionStore(BaseStorage storage) {
        this.storage = storage;
    }

    @Override
    public Optional<Integer> read() {
        // containsKey is checked first because getInt's default 0 could not distinguish a missing
        // key from a saved 0.
        return storage.containsKey(KEY) ? Optional.of(storage.getInt(KEY, 0)) : Optional.empty();
    }

    @Override
    public void save(int version) {
        storage.putInt(KEY, version);
    }
}
