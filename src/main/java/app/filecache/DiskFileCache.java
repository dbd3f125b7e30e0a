/*
 * Maps caller paths to CacheFile objects under one root directory. Each path is normalized first,
 * so differently spelled paths share one key. It is then looked up in a loading cache of at most
 * 20 entries, whose misses are filled by RootCacheLoader. The constructor prepares only the root's
 * parent directory; each file's parents are made when its CacheFile is built.
 */
package app.filecache;

import a1.PathLock;

import com.nytimes.android.external.cache.CacheBuilder;
import com.nytimes.android.external.cache.LoadingCache;

import java.io.File;
import java.io.IOException;
import java.util.Stack;

public final class DiskFileCache implements FileCache {
    public final PathLock pathLock = new PathLock();
    public final LoadingCache cache;

    public DiskFileCache(File file) throws IOException {
        CacheBuilder builder = CacheBuilder.newBuilder();
        builder.maximumSize(20L);
        RootCacheLoader loader = new RootCacheLoader(file);
        cache = builder.build(loader);

        File parentFile = file.getCanonicalFile().getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
            if (!parentFile.isDirectory()) {
                throw new IOException("Unable to create parent directories of " + file);
            }
        }
    }

    public CacheFile fileFor(String raw) {
        String path = normalizeFullPath(raw);
        // Loader failures, such as the IOException from CacheFile, come back here as an unchecked
        // exception.
        return (CacheFile) cache.getUnchecked(path);
    }

    // Collapses repeated slashes and resolves "." and ".." segments into an absolute path
    private String normalizeFullPath(String raw) {
        if (raw == null || raw.length() == 0) {
            return "";
        }
        // A leading slash yields an empty first part, which is skipped below; for example
        // "a//b/../c" splits to a, b, .., c and ends as "/a/c".
        String[] parts = raw.split("[/]+");
        Stack<String> resultStack = new Stack<>();
        for (String part : parts) {
            if ("/".equals(part)) {
                continue;
            }
            if ("..".equals(part)) {
                // A ".." with nothing left to pop is dropped, so "../x" gives "/x".
                if (!resultStack.isEmpty()) {
                    resultStack.pop();
                }
                continue;
            }
            if (".".equals(part) || part.isEmpty()) {
                continue;
            }
            resultStack.push(part);
        }
        if (resultStack.isEmpty()) {
            return "/";
        } else {
            StringBuilder result = new StringBuilder();
            for (String s1 : resultStack) {
                result.append("/").append(s1);
            }
            return result.toString();
        }
    }
}
