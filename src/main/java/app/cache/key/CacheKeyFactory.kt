/*
 * Defines how a value and Coil request options become a string cache key.
 */
package app.cache.key

import coil.request.Options

interface CacheKeyFactory<in T : Any> {

    fun createKey(value: T, options: Options): String
}
