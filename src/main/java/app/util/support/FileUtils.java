package app.util.support;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Opens and reads content files that live either in the bundled assets or on local storage. */
public final class FileUtils {

    private FileUtils() {
    }

    /** A file:///android_asset/ address or a relative path is an asset; anything else a local file. */
    public static InputStream openFile(Context context, String path) throws IOException {
        if (path.startsWith(LocalUriUtils.FILE_SCHEME) && !AssetOpener.isAssetUri(path)) {
            return new FileInputStream(path.substring(LocalUriUtils.FILE_SCHEME.length()));
        }
        if (path.startsWith(File.separator)) {
            return new FileInputStream(path);
        }
        return AssetOpener.open(context.getAssets(), path);
    }

    /** Reads the whole stream as UTF-8 and closes it. */
    public static String readString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
