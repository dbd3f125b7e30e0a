/*
 * Builds the dependency bundle for profile uploads. Each get() call constructs a new
 * UploadProfileDependencies from the current result of four providers, passed in the order
 * UserAuthManager, UserStorage, AccountBackupApi, ProfilePictureStore.
 */
package app.injection;

import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.operation.update.UploadProfileDependencies;

import app.profile.ProfilePictureStore;
import app.storage2.UserStorage;

import auth.UserAuthManager;

public final class UpdateOperationFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<UserAuthManager> profileProvider;
    public final javax.inject.Provider<UserStorage> contentProvider;
    public final javax.inject.Provider<AccountBackupApi> remoteApiProvider;
    public final javax.inject.Provider<ProfilePictureStore> userStorageProvider;

    /**
     * Stores the four providers unchanged; none is called here, so nothing is built until get().
     */
    public UpdateOperationFactory(dagger.internal.Provider profileProvider,
                                  dagger.internal.Provider contentProvider,
                                  javax.inject.Provider remoteApiProvider,
                                  javax.inject.Provider userStorageProvider) {
        this.profileProvider = profileProvider;
        this.contentProvider = contentProvider;
        this.remoteApiProvider = remoteApiProvider;
        this.userStorageProvider = userStorageProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the UploadProfileDependencies constructor. Nothing is cached
        // here, so two get() calls yield two separate bundles.
        return new UploadProfileDependencies(
                this.profileProvider.get(),
                this.contentProvider.get(),
                this.remoteApiProvider.get(),
                this.userStorageProvider.get()
        );
    }
}
