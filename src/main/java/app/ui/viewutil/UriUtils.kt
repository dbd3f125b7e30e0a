/*
 * Gives the full text of any URI whose text starts with "http" in any case; for every other URI it
 * gives only the path, which may be null.
 */
package app.ui.viewutil

import android.net.Uri

object UriUtils {

    @JvmStatic
    fun toPathOrUrl(uri: Uri): String? {
        return if (uri.toString().startsWith("http", ignoreCase = true))
            uri.toString() else
                uri.path
    }
}
