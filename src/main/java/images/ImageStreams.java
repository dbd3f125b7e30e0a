package images;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the bytes of a picture the app was handed: a content:// or file:// URI through the
 * content resolver, any other string as a path on disk.
 */
public final class ImageStreams {

    private ImageStreams() {
    }

    public static InputStream openInputStream(Context context, String path) throws IOException {
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if ("content".equals(scheme) || "file".equals(scheme)) {
            InputStream stream = context.getContentResolver().openInputStream(uri);
            if (stream == null) {
                throw new IOException("No stream for " + path);
            }
            return stream;
        }
        return new FileInputStream(path);
    }
}
