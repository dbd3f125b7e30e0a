/*
 * Pairs a name with its file under a root directory, refusing a directory at that spot and
 * creating any missing parent directories so the file can be written at once.
 */
package app.filecache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class CacheFile {
    public final String name;
    public final File file;

    public CacheFile(File root, String name) throws IOException {
        this.name = name;
        this.file = new File(root, name);

        if (file.exists() && file.isDirectory()) {
            throw new FileNotFoundException(
                    String.format("expecting a file at %s, instead found a directory", name));
        }

        File parentFile = file.getCanonicalFile().getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
            // mkdirs returns false when the directories already exist, so success is judged by
            // isDirectory instead.
            if (!parentFile.isDirectory()) {
                throw new IOException("Unable to create parent directories of " + file);
            }
        }
    }
}
