package app.util.support;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import tasks.Task;

/**
 * Files a web page uses, served from local storage: downloaded pages in the cache directory and
 * fonts bundled in the assets.
 */
public final class WebCache {

    private WebCache() {
    }

    /** An absolute path names the file itself; any other name is looked up in the cache directory. */
    public static File getCachedFile(Context context, String name) {
        if (name.startsWith(File.separator)) {
            return new File(name);
        }
        return new File(context.getCacheDir(), name);
    }

    /** Reads the file as UTF-8 in the background; a missing file fails the task. */
    public static Task<String> readText(File file) {
        return Task.callInBackground(() -> FileUtils.readString(new FileInputStream(file)));
    }

    /**
     * The file the url names, looked up by its last path segment in each asset directory in turn;
     * null when none holds it.
     */
    public static WebResourceResponse loadCachedResponse(Context context, String url, String[] directories) {
        String fileName = Uri.parse(url).getLastPathSegment();
        if (fileName == null) {
            return null;
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        for (String directory : directories) {
            try {
                InputStream in = context.getAssets().open(directory + "/" + fileName);
                return new WebResourceResponse(mimeType, null, in);
            } catch (IOException e) {
                // Not in this directory; try the next one.
            }
        }
        return null;
    }
}
