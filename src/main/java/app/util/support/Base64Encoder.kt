/*
 * Encodes bytes as Base64 on a single line, with no line breaks (NO_WRAP).
 */
package app.util.support

import android.util.Base64

import co.sylavik.shared.util.BinaryEncoder

class Base64Encoder : BinaryEncoder {
    override fun encode(data: ByteArray) : String{
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }
}
