package app.services;

import app.storage2.BaseStorage;

/** The service when its flag is on: backed by the given storage. */
public final class StorageBackedService {
    public final BaseStorage storage;

    public StorageBackedService(BaseStorage storage) {
        this.storage = storage;
    }
}
