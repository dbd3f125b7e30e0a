/*
 * Checks that DiskFileCache maps different spellings of one path to a single CacheFile under its
 * root and creates the file's parent directories. It also checks that a name where a directory
 * already sits is refused.
 */
package app.filecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DiskFileCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void spellingsOfOnePathShareOneFileUnderTheRoot() throws Exception {
        File root = new File(folder.getRoot(), "cache");
        DiskFileCache cache = new DiskFileCache(root);
        CacheFile file = cache.fileFor("a//b/./c");
        // "a//b/./c" and "/a/b/c" normalise to the same path, and the cache must hand back the
        // very same object for both.
        assertSame(file, cache.fileFor("/a/b/c"));
        assertEquals(new File(root, "/a/b/c"), file.file);
        assertTrue(file.file.getParentFile().isDirectory());
        // Leading ".." segments cannot climb above the root, so "../../x" lands at root/x.
        assertEquals(new File(root, "/x"), cache.fileFor("../../x").file);
    }

    @Test
    public void aDirectoryAtTheNameIsRefused() throws Exception {
        File root = folder.newFolder("cache");
        new File(root, "d").mkdirs();
        try {
            new DiskFileCache(root).fileFor("d");
            fail();
        } catch (RuntimeException expected) {
            // The failure arrives as a RuntimeException that wraps another exception, and the
            // wrapped exception's message names the directory it found.
            assertTrue(expected.getCause().getMessage().contains("found a directory"));
        }
    }
}
