/*
 * Turns a picked image uri into a square crop request. A null uri does nothing. Otherwise a fresh
 * temp file in the app's data directory receives the cropped result, and the launcher starts UCrop
 * with the given options.
 */
package app.journal.camera

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.yalantis.ucrop.UCrop
import java.io.File

/** Launches a square UCrop of the given photo into a new temp file under journal_photos. */
class PhotoCropper(
    private val launcher: ManagedActivityResultLauncher<UCrop, Uri?>,
    private val context: Context,
    private val cropOptions: UCrop.Options,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        uri?.let { source ->
            val photosDir = File(context.dataDir, "journal_photos/").also { it.mkdirs() }
            // createTempFile inserts a unique part between the prefix and the suffix, so each crop
            // gets its own file and earlier ones are kept; it throws IOException if creation
            // fails.
            val destination = File.createTempFile("journal", ".jpg", photosDir)
            val destinationUri = Uri.fromFile(destination)
            val uCrop =
                UCrop.of(source, destinationUri)
                    .withAspectRatio(1f, 1f)
                    .withOptions(cropOptions)
            launcher.launch(uCrop)
        }
    }
}
