/*
 * A mutable set view over a MapBuilder that uses only the builder's keys. Every read and write is
 * delegated to the builder. The bulk operations and remove call checkIsMutable before changing
 * anything. Java serialization is allowed only once the builder is read-only, and then writes a
 * SerializedSet in place of this object.
 */
package immutablecollections

import java.io.NotSerializableException
import java.io.Serializable

internal class ImmutableSet<E> : AbstractMutableSet<E>, Serializable {
    /**
     * The no-argument form starts from a fresh, empty builder.
     */
    constructor() : this(MapBuilder<E, Nothing>())

    private val backing: MapBuilder<E, *>

    constructor(backing: MapBuilder<E, *>) {
        this.backing = backing
    }

    /**
     * Java serialization calls this to swap in a SerializedSet. It throws NotSerializableException
     * while the builder is still open for building.
     */
    private fun writeReplace(): Any {
        if (!backing.isReadOnly) throw NotSerializableException("The set cannot be serialized while it is being built.")
        return SerializedSet(1, this)
    }

    override fun add(element: E): Boolean {
        // A non-negative index from addKey is treated as a successful add.
        return backing.addKey(element) >= 0
    }

    override fun addAll(elements: Collection<E>): Boolean {
        // Checked up front so that a read-only builder fails before super.addAll adds any element
        // one by one.
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: E): Boolean {
        return backing.containsKey(element)
    }

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        return MapBuilder.EntriesIterator(backing)
    }

    override fun remove(element: E): Boolean {
        backing.checkIsMutable()
        // findKey gives a negative index when the element is absent, and then nothing is removed.
        val i = backing.findKey(element)
        if (i < 0) return false
        backing.removeKeyAt(i)
        return true
    }

    override val size: Int
        get() = backing.size

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    companion object {
        /**
         * Shared empty instance backed by MapBuilder.EMPTY.
         */
        val EMPTY: ImmutableSet<Nothing> = ImmutableSet(MapBuilder.EMPTY)
    }
}
