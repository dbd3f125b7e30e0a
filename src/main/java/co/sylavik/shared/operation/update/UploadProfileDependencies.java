/*
 * Holds the four collaborators that UploadProfileNameAndPictureOperation needs. It rejects null
 * for each and returns them through the Dependencies getters, with value-based equality, hashing
 * and text.
 */
package co.sylavik.shared.operation.update;

import auth.UserAuthManager;

import co.sylavik.shared.data.source.remote.AccountBackupApi;

import app.profile.ProfilePictureStore;

import app.storage2.UserStorage;

public final class UploadProfileDependencies extends UploadProfileNameAndPictureOperation.Dependencies {
    public final UserAuthManager userAuthManager;
    public final UserStorage userStorage;
    public final AccountBackupApi userApi;
    public final ProfilePictureStore profilePictureProvider;

    /**
     * Each argument is checked before it is stored, so a constructed instance never holds a null
     * field, and equals, hashCode and toString can dereference all four.
     */
    public UploadProfileDependencies(UserAuthManager userAuthManager, UserStorage userStorage,
            AccountBackupApi userApi, ProfilePictureStore profilePictureProvider) {
        if (userAuthManager == null) {
            throw new NullPointerException("Null userAuthManager");
        }
        this.userAuthManager = userAuthManager;
        if (userStorage == null) {
            throw new NullPointerException("Null userStorage");
        }
        this.userStorage = userStorage;
        if (userApi == null) {
            throw new NullPointerException("Null userApi");
        }
        this.userApi = userApi;
        if (profilePictureProvider == null) {
            throw new NullPointerException("Null profilePictureProvider");
        }
        this.profilePictureProvider = profilePictureProvider;
    }

    @Override
    public final ProfilePictureStore getProfilePictureProvider() {
        return profilePictureProvider;
    }

    @Override
    public final AccountBackupApi getUserApi() {
        return userApi;
    }

    @Override
    public final UserAuthManager getUserAuthManager() {
        return userAuthManager;
    }

    @Override
    public final UserStorage getUserStorage() {
        return userStorage;
    }

    /**
     * Accepts any Dependencies, not only this class, and compares the four collaborators through
     * the getters, so another implementation returning equal objects counts as equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UploadProfileNameAndPictureOperation.Dependencies) {
            UploadProfileNameAndPictureOperation.Dependencies that = (UploadProfileNameAndPictureOperation.Dependencies) o;
            return userAuthManager.equals(that.getUserAuthManager())
                    && userStorage.equals(that.getUserStorage())
                    && userApi.equals(that.getUserApi())
                    && profilePictureProvider.equals(that.getProfilePictureProvider());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the four hashes in field order with XOR and the multiplier 1000003, in int
        // arithmetic that wraps on overflow; for example, a userAuthManager hash of 0 becomes
        // 1000003 before the first multiply.
        return (((userAuthManager.hashCode() ^ 1000003) * 1000003 ^ userStorage.hashCode()) * 1000003
                ^ userApi.hashCode()) * 1000003 ^ profilePictureProvider.hashCode();
    }

    @Override
    public final String toString() {
        return "Dependencies{userAuthManager=" + userAuthManager + ", userStorage=" + userStorage
                + ", userApi=" + userApi + ", profilePictureProvider=" + profilePictureProvider + "}";
    }
}
