/*
 * When kind is 0, wraps a byte array in a ByteBuffer; for any other kind, parses a string into a
 * Uri.
 */
package app.mapping

import android.net.Uri
import java.nio.ByteBuffer
import coil.request.Options as MappingContext

class ParsingMapper(private val kind: Int) : Mapper<Any, Any?> {
    override fun map(value: Any, context: MappingContext): Any? {
        return when (kind) {
            0 -> ByteBuffer.wrap(value as ByteArray)
            else -> Uri.parse(value as String)
        }
    }
}
