package immutablecollections

/**
 * Stand-in for the stdlib's internal MapBuilder (kotlin.collections.builders, not reachable from
 * outside the stdlib): keys kept at indexes, writable until it is made read-only.
 */
internal class MapBuilder<K, V> {
    private val keys = ArrayList<K>()

    var isReadOnly = false
        private set

    val size: Int
        get() = keys.size

    fun isEmpty(): Boolean = keys.isEmpty()

    fun containsKey(key: K): Boolean = keys.contains(key)

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    /** Index of key, or -1 when it is absent. */
    fun findKey(key: K): Int = keys.indexOf(key)

    /** Index of the newly added key, or -(index + 1) when it was already there. */
    fun addKey(key: K): Int {
        checkIsMutable()
        val i = keys.indexOf(key)
        if (i >= 0) return -(i + 1)
        keys.add(key)
        return keys.size - 1
    }

    fun removeKeyAt(index: Int) {
        checkIsMutable()
        keys.removeAt(index)
    }

    fun clear() {
        checkIsMutable()
        keys.clear()
    }

    /** Iterates the keys; remove goes through the builder. */
    class EntriesIterator<K>(private val map: MapBuilder<K, *>) : MutableIterator<K> {
        private var index = 0
        private var lastIndex = -1

        override fun hasNext(): Boolean = index < map.size

        override fun next(): K {
            if (index >= map.size) throw NoSuchElementException()
            lastIndex = index
            return map.keys[index++]
        }

        override fun remove() {
            check(lastIndex != -1) { "Call next() before removing element from the iterator." }
            map.removeKeyAt(lastIndex)
            index = lastIndex
            lastIndex = -1
        }
    }

    companion object {
        val EMPTY = MapBuilder<Nothing, Nothing>().also { it.isReadOnly = true }
    }
}
