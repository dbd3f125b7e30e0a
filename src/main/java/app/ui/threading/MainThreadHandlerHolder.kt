package app.ui.threading

import android.os.Handler
import android.os.Looper

/**
 * Uses the lazy initialization of an object to have a cached version of a [Handler] using
 * the main loop.
 */
internal object MainThreadHandlerHolder {
    /**
     * A single Handler on the main looper, shared by every runOnMain post.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
}
