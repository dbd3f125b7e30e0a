/*
 * Turns a Uri that names an absolute local path into a File, and returns null for asset paths, for
 * other schemes and for relative paths.
 */
package app.mapping

import android.net.Uri
import java.io.File
import coil.request.Options as MappingContext

class FileUriMapper : Mapper<Any, Any?> {
    override fun map(value: Any, context: MappingContext): Any? {
        val uri = value as Uri
        // Files under android_asset are not treated as plain files
        val isAssetUri = uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
        val isFileUri = !isAssetUri &&
            (uri.scheme == null || uri.scheme == "file") &&
            (uri.path ?: "").startsWith('/') &&
            uri.pathSegments.firstOrNull() != null
        return if (isFileUri) {
            // A Uri with no scheme keeps its whole string as the path, so "/sdcard/a.png" becomes
            // File("/sdcard/a.png"); a "file" Uri uses only its path part.
            if (uri.scheme != "file") {
                File(uri.toString())
            } else {
                uri.path?.let { File(it) }
            }
        } else {
            null
        }
    }
}
