package app.di;

import app.storage2.BaseStorage;

/**
 * Challenge resources kept in the app's BaseStorage; IndexedProvider kind 0 builds it.
 */
public final class ChallengeResourceProvider {
    public final BaseStorage storage;

    public ChallengeResourceProvider(BaseStorage storage) {
        this.storage = storage;
    }
}
