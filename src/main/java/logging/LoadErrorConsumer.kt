package logging

import callbacks.Consumer2
import co.sylavik.shared.Ln

/**
 * Receives a load failure, by kind. Kind 2: a coaching text that could not be loaded is logged
 * with its path.
 */
class LoadErrorConsumer(private val path: String?, private val kind: Int) : Consumer2<Exception> {

    override fun accept(value: Exception) {
        when (kind) {
            2 -> Ln.e("LoadErrorConsumer", value, "Cannot load coaching text %s", path)
            else -> throw IllegalArgumentException("Unknown load error kind $kind")
        }
    }
}
