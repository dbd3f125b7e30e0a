package files;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.support.AssetOpener;

/**
 * Turns a bundled asset image (file:///android_asset/...) into a file a post can carry.
 */
public final class FilePathResolver {

    private FilePathResolver() {
    }

    public static boolean isSupported(String path) {
        return AssetOpener.isAssetUri(path);
    }

    /**
     * Copies the asset into the cache directory under its own file name and returns the copy. An
     * earlier copy is kept unless overwrite is set.
     */
    public static File resolve(Context context, String path, boolean overwrite) throws IOException {
        File target = new File(context.getCacheDir(), new File(path).getName());
        if (overwrite || !target.exists()) {
            try (InputStream in = AssetOpener.open(context.getAssets(), path);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return target;
    }
}
