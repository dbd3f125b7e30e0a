/*
 * Checks that a named asset exists for a class by resolving it through the globally registered
 * asset resolver, and throws IllegalStateException when it does not. requireAsset is static, so it
 * never reads the repository provider that the constructor stores.
 */
package app.asset2;

import app.scene.AssetRegistry;

import app.shake.CommonUtils;

import app.repository.TableNameResolver;
import app.repository.RepositoryProvider;

import text.StringUtils;

/**
 * This class is responsible for confirming specific assets
 * exist on the platform.
 */
public final class AssetValidator {

    public final RepositoryProvider repositoryProvider;

    public AssetValidator(RepositoryProvider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static void requireAsset(Class<?> klass, String asset) {
        boolean exists = false;
        // A name that StringUtils.isEmpty accepts counts as present, so the resolver is never
        // consulted for it.
        if (StringUtils.isEmpty(asset)) {
            exists = true;
        } else if (asset != null) {
            // The static resolver must already be set; it is then cast to TableNameResolver.
            CommonUtils.checkNotNull(AssetRegistry.assetResolver, "Platform Asset resolver must be provided to the init() function");
            TableNameResolver resolver = (TableNameResolver) AssetRegistry.assetResolver;
            String path = resolver.resolveTableName((Class) klass, asset);
            // The asset counts as present only when the resolved path is a directory according to
            // the resolver's helper.
            exists = resolver.helper.isDirectory(path);
        }

        if (!exists) {
            throw new IllegalStateException("Missing asset");
        }
    }
}
