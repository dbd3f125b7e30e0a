/*
 * Supplies ShareTrackerLinkGeneratorImp objects to Dagger. Each get() call pulls a UserStorage
 * from the held supplier and hands it to the constructor through newInstance, so the factory keeps
 * no generator of its own.
 */
package co.sylavik.app.deeplink.share;

import util.supplier.Supplier2;

import dagger.internal.Factory;

import app.storage2.UserStorage;

public final class ShareTrackerLinkGeneratorImp_Factory implements Factory<ShareTrackerLinkGeneratorImp> {
    private final Supplier2<UserStorage> userStorageProvider;

    public ShareTrackerLinkGeneratorImp_Factory(Supplier2<UserStorage> userStorageProvider) {
        this.userStorageProvider = userStorageProvider;
    }

    public static ShareTrackerLinkGeneratorImp_Factory create(Supplier2<UserStorage> userStorageProvider) {
        return new ShareTrackerLinkGeneratorImp_Factory(userStorageProvider);
    }

    /**
     * Also usable directly when a UserStorage is already at hand, skipping the supplier.
     */
    public static ShareTrackerLinkGeneratorImp newInstance(UserStorage userStorage) {
        return new ShareTrackerLinkGeneratorImp(userStorage);
    }

    @Override
    public ShareTrackerLinkGeneratorImp get() {
        // Storage is fetched at call time, not when the factory is built.
        return newInstance(this.userStorageProvider.get());
    }
}
