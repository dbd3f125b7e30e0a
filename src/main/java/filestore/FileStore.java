/*
 * Defines the file storage contract: resolving directory and file names to paths, reading assets,
 * writing, copying, moving and deleting files and directories, and listing contents.
 * AbstractFileStore builds most of these operations on resolvePath, resolveDir, getBaseDir and the
 * asset members, which concrete stores supply.
 */
package filestore;

import cancellation.CancellationToken;

import co.sylavik.shared.storage.StorageException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public interface FileStore {

    boolean deleteWeeklyReports();

    /**
     * AbstractFileStore treats the returned string as a file system path for reading, writing and
     * deleting.
     */
    String resolvePath(String directoryName, String fileName);

    InputStream openAsset(final String fileName) throws IOException;

    boolean isDirectory(String canonicalPath);

    boolean isEmpty(String canonicalPath);

    File getBaseDir();

    void createDirectories(List<String> directories);

    File saveStream(final InputStream inputStream, final String hash, final CancellationToken cancellationToken) throws StorageException;

    void writeBytes(final String directoryName, final String fileName, final byte[] content);

    boolean deleteDirectory(String directory);

    boolean deleteFile(String directory, String fileName);

    File getFile(String fileName);

    void copyFile(String directoryName, String fileName, File file);

    File getRootDir();

    File getFileByKey(final String hash);

    String readAsset(final String key);

    boolean exists2(String path);

    boolean renameFile(File file, String newName);

    void writeStream(final InputStream content, final File file);

    void writeText(String directoryName, String fileName, String stringContent);

    String md5Of(String key);

    ArrayList listFiles(String directory);

    boolean createDirectory2(String path);

    void moveFile(String currentDirectory, String currentFileName, File destinationFile);

    File getFileAt(String directory, String fileName);

    boolean deletePath(String path);

    /**
     * Deletes each of the given resolved asset paths; null entries (unset assets) are skipped.
     */
    default void deleteAssets(List<String> assetPaths) {
        for (String assetPath : assetPaths) {
            if (assetPath != null) {
                // Each deletion's result is ignored, so one failed entry doesn't stop the rest.
                deletePath(assetPath);
            }
        }
    }

    /**
     * AbstractFileStore uses this to locate single names such as hashes and directory names like
     * weekly_reports.
     */
    String resolveDir(final String src);

    void saveLog(InputStream inputStream, String name);

    void saveLogFile(String name, File file) throws IOException;
}
