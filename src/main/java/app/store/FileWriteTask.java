/*
 * Writes a fetched source into the disk cache file for a key. It streams the data to a temporary
 * file beside the target, then renames that file into place, so the target is replaced only after
 * the whole source has been copied. Both streams are closed whether or not the write succeeds.
 */
package app.store;

import app.filecache.DiskFileCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import com.nytimes.android.external.store3.base.impl.BarCode;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public final class FileWriteTask implements Callable<Boolean> {
    public final Loader loader;
    public final BarCode key;
    public final BufferedSource source;

    public FileWriteTask(Loader loader, BarCode key, BufferedSource source) {
        this.loader = loader;
        this.key = key;
        this.source = source;
    }

    @Override
    public Boolean call() throws Exception {
        File target = ((DiskFileCache) loader.fileCache).fileFor(AndroidStore.fileNameOf(key)).file;
        BufferedSource src = source;
        // The temp file sits in the target's directory, which CacheFile has already created, so
        // the rename stays within one directory.
        File tmpFile = File.createTempFile("new", "tmp", target.getParentFile());
        BufferedSink dest = null;
        try {
            dest = Okio.buffer(Okio.sink(new FileOutputStream(tmpFile, false)));
            dest.writeAll(src);
            if (!tmpFile.renameTo(target)) {
                throw new IOException("unable to move tmp file to " + target.getPath());
            }
        } catch (Exception e) {
            throw new IOException("unable to write to file", e);
        } finally {
            // After a successful rename the temp file no longer exists, so this only removes
            // leftovers from a failed write.
            tmpFile.delete();
            try {
                if (dest != null) {
                    dest.close();
                }
            } finally {
                src.close();
            }
        }
        return true;
    }
}
