package app.droidkit.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files for media the app makes itself.
 */
public final class MediaUtils {
    private MediaUtils() {
    }

    /**
     * Writes the bitmap as a PNG into the cache's screenshots folder and returns the file's path.
     * Each call writes a new file, named by the time it was taken.
     */
    public static String storeScreenshotOnDisk(Context context, Bitmap bitmap) throws IOException {
        File dir = new File(context.getCacheDir(), "screenshots");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
