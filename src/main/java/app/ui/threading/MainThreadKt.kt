package app.ui.threading

import android.content.Context
import android.os.Looper

/**
 * Allows client to run something optionally on the main thread if it isn't already the case
 */
fun Context.runOnMain(d: (Context) -> Unit) {
    // Runs inline on the main thread. Otherwise it posts, so d runs later, after this call
    // returns.
    if (Looper.getMainLooper() === Looper.myLooper()) {
        d(this)
    } else {
        MainThreadHandlerHolder.handler.post {
            d(this)
        }
    }
}
