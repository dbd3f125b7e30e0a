/*
 * Builds a File's cache key from its path, optionally with its last-modified time.
 */
package app.cache.key

import java.io.File

import coil.request.Options

class FileCacheKeyFactory(@JvmField val useModifiedTime: Boolean) : CacheKeyFactory<Any> {

    override fun createKey(value: Any, options: Options): String {
        // A value that is not a File throws ClassCastException here.
        val file = value as File
        // With modified time on, "/a/b.png" last changed at 1000 ms gives "/a/b.png:1000", so an
        // edited file gets a new key.
        return if (useModifiedTime){
            "${file.path}:${file.lastModified()}"
        }else{
            file.path
        }
    }
}
