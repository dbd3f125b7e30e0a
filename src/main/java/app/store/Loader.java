package app.store;

import app.filecache.DiskFileCache;
import app.filecache.FileCache;

import com.applovin.exoplayer2.g0_2;

public final class Loader implements ub0.c_2 {
    public final FileCache fileCache;
    public final sb0.b_2 memoizer;

    public Loader(DiskFileCache cache) {
        this.fileCache = cache;
        this.memoizer = new sb0.b_2<>(cache, new g0_2(5));
    }

    @Override
    public oi0.c_2 a(Object kraw, Object sraw) {
        vb0.a_2 key = (vb0.a_2) kraw;
        okio.BufferedSource source = (okio.BufferedSource) sraw;
        // Writes go through FileWriteTask, so the source lands in the key's cache file by way of a
        // temp file and a rename.
        FileWriteTask task = new FileWriteTask(this, key, source);
        return oi0.c_2.a(new qi0.j_2<>(task));
    }

    @Override
    public oi0.c_2 b(Object craw) {
        vb0.a_2 c = (vb0.a_2) craw;
        return oi0.c_2.a(new qi0.k_2<>(new sb0.a_2(memoizer, c)));
    }
}
