/*
 * Builds the CacheFile for each cache miss under the fixed root, letting its IOException fail the
 * load.
 */
package app.filecache;

import com.nytimes.android.external.cache.CacheLoader;

import java.io.File;

public final class RootCacheLoader extends CacheLoader<String, CacheFile> {
    public final File root;

    public RootCacheLoader(File root) {
        this.root = root;
    }

    @Override
    public CacheFile load(String key) throws Exception {
        return new CacheFile(root, key);
    }
}
