package filestorage;

import android.content.Context;
import android.content.res.AssetManager;

import app.util.support.AssetOpener;

import filestore.AbstractFileStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The app's file store: files under the app's files directory, bundled assets read through
 * file:///android_asset/ addresses, stored files through file:// addresses or plain paths.
 */
public class FileStorage extends AbstractFileStore {

    private static final String FILE_PREFIX = "file://";

    public final AssetManager assets;
    private final File rootDir;

    public FileStorage(Context context) {
        this.assets = context.getAssets();
        this.rootDir = context.getFilesDir();
    }

    private static String pathOf(String uri) {
        return uri.startsWith(FILE_PREFIX) ? uri.substring(FILE_PREFIX.length()) : uri;
    }

    @Override
    public String resolvePath(String directoryName, String fileName) {
        File dir = new File(resolveDir(directoryName));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getPath();
    }

    @Override
    public String resolveDir(String src) {
        return new File(getBaseDir(), src).getPath();
    }

    @Override
    public InputStream openAsset(String fileName) throws IOException {
        if (AssetOpener.isAssetUri(fileName)) {
            return AssetOpener.open(assets, fileName);
        }
        return new FileInputStream(pathOf(fileName));
    }

    /** Whether the asset or file at this address or path exists. */
    @Override
    public boolean isDirectory(String canonicalPath) {
        if (canonicalPath == null) {
            return false;
        }
        if (AssetOpener.isAssetUri(canonicalPath)) {
            try (InputStream ignored = AssetOpener.open(assets, canonicalPath)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new File(pathOf(canonicalPath)).exists();
    }

    @Override
    public boolean isEmpty(String canonicalPath) {
        String[] names = new File(pathOf(canonicalPath)).list();
        return names == null || names.length == 0;
    }

    @Override
    public File getBaseDir() {
        return rootDir;
    }

    @Override
    public File getRootDir() {
        return rootDir;
    }

    /** Removes the stored local copies named by these addresses; bundled assets and remote ones stay. */
    @Override
    public void createDirectories(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (path != null && path.startsWith(FILE_PREFIX) && !AssetOpener.isAssetUri(path)) {
                new File(pathOf(path)).delete();
            }
        }
    }

    /** Whether the address names a local asset or file rather than a remote one. */
    @Override
    public boolean deleteDirectory(String directory) {
        return directory != null && directory.startsWith(FILE_PREFIX);
    }
}
