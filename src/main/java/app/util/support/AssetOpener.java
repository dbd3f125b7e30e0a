package app.util.support;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/** Opens a bundled asset by its name or by its file:///android_asset/ address. */
public final class AssetOpener {

    public static final String ASSET_PREFIX = "file:///android_asset/";

    private AssetOpener() {
    }

    public static boolean isAssetUri(String path) {
        return path != null && path.startsWith(ASSET_PREFIX);
    }

    public static InputStream open(AssetManager assets, String path) throws IOException {
        if (isAssetUri(path)) {
            path = path.substring(ASSET_PREFIX.length());
        }
        return assets.open(path);
    }
}
