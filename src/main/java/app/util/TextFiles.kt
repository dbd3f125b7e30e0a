package app.util

import java.io.InputStream

/**
 * The whole stream as UTF-8 text; the stream is closed afterwards.
 */
fun readTextFile(inputStream: InputStream): String =
    inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
