package immutablecollections

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput
import java.util.Collections

/**
 * Stand-in for the stdlib's internal SerializedCollection (not reachable outside the stdlib): the serialized form of a set: a tag and its elements; it reads back as a read-only set.
 */
internal class SerializedSet(private var tag: Int, private var collection: Collection<*>) : Externalizable {

    constructor() : this(0, emptySet<Any?>())

    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(tag)
        output.writeInt(collection.size)
        for (element in collection) output.writeObject(element)
    }

    override fun readExternal(input: ObjectInput) {
        tag = input.readByte().toInt()
        val size = input.readInt()
        val set = LinkedHashSet<Any?>(size)
        repeat(size) { set.add(input.readObject()) }
        collection = Collections.unmodifiableSet(set)
    }

    private fun readResolve(): Any = collection
}
