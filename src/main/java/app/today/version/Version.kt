/*
 * Version number list built on Kotlin's BinaryVersion, with CURRENT fixed at 1.0.7.
 */
package app.today.version

import java.io.DataInputStream
import java.io.InputStream

class Version(vararg numbers: Int) : kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion(*numbers) {

    object Reader {
        @JvmStatic
        fun read(`in`: InputStream): Version {
            val dis = DataInputStream(`in`)
            // Reads a count, then that many ints. A stream of ints 3, 1, 0, 7 yields Version(1, 0,
            // 7), and a count of zero or less yields an empty version.
            return Version(*IntRange(1, dis.readInt()).map { dis.readInt() }.toIntArray())
        }
    }

    companion object {
        @JvmField
        val CURRENT = Version(1, 0, 7)

        init {
            // An empty version is also built when the class is initialized
            Version()
        }
    }
}
