/*
 * Store persister that reads and writes cached files on disk. Both directions turn a BarCode into
 * a path with AndroidStore.fileNameOf and resolve it through the DiskFileCache, so a write and a
 * later read of the same key hit the same file.
 */
package app.store;

import app.filecache.DiskFileCache;
import app.filecache.FileCache;

import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.impl.BarCode;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.io.File;

import okio.Okio;

public final class Loader implements Persister<okio.BufferedSource, BarCode> {
    public final FileCache fileCache;

    public Loader(DiskFileCache cache) {
        this.fileCache = cache;
    }

    @Override
    public Single<Boolean> write(BarCode key, okio.BufferedSource source) {
        FileWriteTask task = new FileWriteTask(this, key, source);
        // Nothing is written until the Single is subscribed.
        return Single.fromCallable(task);
    }

    @Override
    public Maybe<okio.BufferedSource> read(BarCode c) {
        // A key with no cache file yet reads as empty.
        return Maybe.fromCallable(() -> {
            File file = ((DiskFileCache) fileCache).fileFor(AndroidStore.fileNameOf(c)).file;
            return file.exists() ? Okio.buffer(Okio.source(file)) : null;
        });
    }
}
