package app.cache.key

import xz.j_2

/**
 * Contravariant in T, so a factory for Any serves any value type.
 */
interface CacheKeyFactory<in T : Any> {

    fun createKey(value: T, options: j_2): String
}
