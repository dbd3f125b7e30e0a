/*
 * Implements the shared parts of FileStore on top of java.io: writing, copying, moving, renaming,
 * hashing, listing and recursively deleting files. Path resolution, the base directory and asset
 * opening are left to subclasses. Most operations first turn a directory and name into a path
 * through resolvePath or resolveDir, then act on a File built from it. Streams are copied in
 * 1024-byte chunks, and saveStream and writeStream close the caller's input stream themselves, so
 * saveLog and saveLogFile hand off the stream they open. Read and write failures surface as
 * StorageException or RuntimeException.
 */
package filestore;

import app.util.support.AssetOpener;

import cancellation.CancellationToken;

import co.sylavik.shared.storage.StorageException;

import com.google.common.base.Charsets;
import com.google.common.io.BaseEncoding;

import filestorage.FileStorage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;

import lombok.SneakyThrows;

import text.StringUtils;

/**
 * Subclasses supply path resolution and the base directory. readAsset and md5Of cast this to
 * FileStorage, so any other subclass gets a ClassCastException there.
 */
public abstract class AbstractFileStore implements FileStore {

    @Override
    public boolean deleteWeeklyReports() {

        // Deletes the resolved weekly_reports directory and everything in it; the result is that
        // of deleting the top directory itself.
        return deleteRecursively(resolveDir("weekly_reports"));
    }

    @Override
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public File saveStream(final InputStream inputStream, final String hash, final CancellationToken cancellationToken) throws StorageException {
        final File cacheFile;
        try {
            // Files are keyed by hash directly under getBaseDir(), and an existing file with that
            // name is overwritten.
            cacheFile = new File(getBaseDir(), hash);

            try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = inputStream.read(buffer)) > 0) {
                    // Cancellation is checked once per chunk, after a read and before its write; a
                    // null token means the copy can't be cancelled.
                    if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
                        // This exception is caught by the catch below and wrapped in a second
                        // StorageException.
                        throw new StorageException("Stream cancelled for " + hash);
                    }
                    fos.write(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            throw new StorageException(e);
        } finally {
            // The caller's stream is closed here on success and on failure, so callers must not
            // rely on it staying open; close errors are dropped.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return cacheFile;
    }

    @Override
    public void saveLogFile(String name, File file) throws IOException {
        // The FileInputStream opened here is closed by writeStream, reached through saveLog.
        saveLog(new FileInputStream(file.getPath()), name);
    }

    @Override
    public void writeBytes(final String directoryName, final String fileName, final byte[] content) {
        final String fullName = resolvePath(directoryName, fileName);
        // FileOutputStream truncates an existing file, so this replaces its content rather than
        // appending.
        try (OutputStream out = new FileOutputStream(new File(fullName))) {
            out.write(content);
            out.flush();
        } catch (IOException e) {
            throw new RuntimeException("Failed to create file with with: directoryName = [" + directoryName + "], fileName = [" + fileName + "]", e);
        }
    }

    @Override
    public boolean deleteFile(String directory, String fileName) {
        String filePath = resolvePath(directory, fileName);
        // Returns false when nothing is at the resolved path or it is a non-empty directory, as
        // File.delete does.
        return deletePath(filePath);
    }

    @Override
    public File getFile(String fileName) {
        // The name is used as given, without resolvePath, so a relative name is relative to the
        // process working directory.
        return new File(fileName);
    }

    @Override
    @SneakyThrows
    public void copyFile(String directoryName, String fileName, File file) {
        // A missing source or a directory is skipped with no error and no output file.
        if (!file.isFile()) {
            return;
        }
        try (FileInputStream inputStream = new FileInputStream(file)) {
            try (FileOutputStream outputStream = new FileOutputStream(new File(resolvePath(directoryName, fileName)))) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
            }
        } catch (Exception e) {
            // Binding T to RuntimeException lets the checked StorageException leave a method that
            // declares no checked exceptions.
            throw AbstractFileStore.<RuntimeException>sneakyThrow(new StorageException(e));
        }
    }

    /** Rethrows a checked exception unchecked, as lombok's @SneakyThrows does. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public File getFileByKey(final String hash) {
        // The key goes through resolveDir, unlike saveStream, which builds its file directly under
        // getBaseDir().
        return new File(resolveDir(hash));
    }

    @Override
    public String readAsset(final String filePath) {
        String value;
        // The whole asset is buffered in memory before being decoded as UTF-8, so a multibyte
        // character split across two 1024-byte reads still decodes correctly.
        try (InputStream inputStream = AssetOpener.open(((FileStorage) this).assets, filePath);
             ByteArrayOutputStream result = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }

            value = new String(result.toByteArray(), "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException("Failed to read file " + filePath, e);
        }
        return value;
    }

    @Override
    public boolean exists2(String filePath) {
        // Checks the path after resolveDir, not the raw argument.
        File file = new File(resolveDir(filePath));
        return file.exists();
    }

    @Override
    public boolean renameFile(final File file, final String newName) {
        final String oldName = file.getName();
        final String fileAddress = file.getAbsolutePath();
        // Only the last path component holds the file's name.
        final String resultFileAddress = fileAddress.substring(0, fileAddress.length() - oldName.length()) + newName;
        final File newFile = new File(resultFileAddress);
        // Failure is reported only as false, not as an exception.
        return file.renameTo(newFile);
    }

    @Override
    public void writeStream(final InputStream content, final File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = content.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to create file with with: file = [" + file.getAbsolutePath() + "]", e);
        } finally {
            if (content != null) {
                try {
                    // Like saveStream, this closes the caller's stream even when writing fails.
                    content.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void writeText(String directoryName, String fileName, String stringContent) {
        // Text is encoded as UTF-8 before writing, matching the decoding in readAsset.
        writeBytes(directoryName, fileName, stringContent.getBytes(Charsets.UTF_8));
    }

    @Override
    public String md5Of(final String filePath) {
        MessageDigest digest;
        final byte[] data;
        // Reads the same asset source as readAsset, fully into memory, before hashing.
        try (InputStream inputStream = AssetOpener.open(((FileStorage) this).assets, filePath);
             ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
            byte[] readbuffer = new byte[1024];
            int length;
            while ((length = inputStream.read(readbuffer)) != -1) {
                buffer.write(readbuffer, 0, length);
            }
            data = buffer.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("Failed to read file " + filePath, e);
        }

        String md5Hash;
        try {
            digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(data);
            // The 16-byte MD5 digest becomes 32 lowercase hex characters, two per byte.
            md5Hash = BaseEncoding.base16().lowerCase().encode(hash);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return md5Hash;
    }

    @Override
    @SuppressWarnings("WeakerAccess")
    public ArrayList listFiles(String directory) {
        // Returns a flat list of every regular file below the resolved directory, at any depth; a
        // missing directory gives an empty list.
        final File dir = new File(resolveDir(directory));
        ArrayList<File> files = new ArrayList<>();
        collectFiles(dir, files);
        return files;
    }

    @Override
    public boolean createDirectory2(final String directoryPath) {
        final String canonicalPath = resolveDir(directoryPath);
        final File file = new File(canonicalPath);
        // An existing path, whether file or directory, is rejected with an exception instead of a
        // false result.
        final boolean directoryExist = file.exists();
        if (directoryExist) {
            throw new RuntimeException("The directory already exist. You can't override the existing one. Use createDirectory(String path, boolean override)");
        }
        // mkdirs also creates missing parents and returns false if any part can't be created.
        return file.mkdirs();
    }

    @Override
    public void moveFile(String currentDirectory, String currentFileName, File destinationFile) {
        // Nothing happens unless destinationFile is a regular file whose path string differs from
        // the resolved path.
        if (destinationFile.isFile() && !destinationFile.getPath().equals(resolvePath(currentDirectory, currentFileName))) {
            // Content flows from destinationFile into the resolved directory and name, after which
            // destinationFile is deleted.
            copyFile(currentDirectory, currentFileName, destinationFile);
            // The deletion result is ignored, and the deletion runs only after copyFile returns
            // without throwing.
            destinationFile.delete();
        }
    }

    @Override
    public File getFileAt(String directory, String fileName) {
        String filePath = resolvePath(directory, fileName);
        return new File(filePath);
    }

    @Override
    public boolean deletePath(String path) {
        File file = new File(path);
        return file.delete();
    }

    @Override
    public void saveLog(InputStream content, String name) {
        // Logs go to the Logs directory through resolvePath, overwriting a log of the same name.
        final File file = new File(resolvePath("Logs", name));
        writeStream(content, file);
    }


    @SuppressWarnings("WeakerAccess")
    public static boolean deleteRecursively(String path) {
        final File fileOrDirectory = new File(path);
        // Children are removed depth-first so each directory is empty before its own delete;
        // results of child deletions are ignored.
        if (fileOrDirectory.exists()) {
            final File[] files = fileOrDirectory.listFiles();
            if (files == null) return true;
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteRecursively(child.getAbsolutePath());
                } else {
                    child.delete();
                }
            }
        }
        // Only this final delete decides the result, so a leftover child or a missing path gives
        // false.
        return fileOrDirectory.delete();
    }

    public static void collectFiles(final File dir, final ArrayList<File> files) {
        // Adds only non-directory entries, recursing into subdirectories, in whatever order
        // listFiles returns, which Java does not specify.
        if (!dir.exists()) {
            return;
        }
        final File[] innerFiles = dir.listFiles();
        // listFiles gives null on an I/O error or denied access, and the directory is then
        // skipped.
        if (innerFiles == null) {
            return;
        }
        for (final File innerFile : innerFiles) {
            if (innerFile.isDirectory()) {
                collectFiles(innerFile, files);
            } else {
                files.add(innerFile);
            }
        }
    }

}
