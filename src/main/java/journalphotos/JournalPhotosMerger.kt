package journalphotos

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

/**
 * Merges a journal's main photo and its selfie into one picture: the selfie is drawn as an inset
 * in the top left corner of the main photo. The result is a new jpeg under journal_photos.
 */
class JournalPhotosMerger @Inject constructor() {

    /** Returns the uri of the merged picture. */
    fun merge(context: Context, mainPhotoUri: String, selfieUri: String): String {
        val main = decode(context, mainPhotoUri)
        val selfie = decode(context, selfieUri)
        val merged = main.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(merged)
        // The inset takes a third of the main photo's width, keeps the selfie's aspect ratio and
        // sits one margin in from the corner.
        val margin = merged.width / 24
        val insetWidth = merged.width / 3
        val insetHeight = insetWidth * selfie.height / selfie.width
        canvas.drawBitmap(selfie, null, Rect(margin, margin, margin + insetWidth, margin + insetHeight), null)
        val photosDir = File(context.dataDir, "journal_photos/").also { it.mkdirs() }
        val destination = File.createTempFile("journal", ".jpg", photosDir)
        FileOutputStream(destination).use { merged.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        main.recycle()
        selfie.recycle()
        merged.recycle()
        return Uri.fromFile(destination).toString()
    }

    private fun decode(context: Context, uri: String): Bitmap =
        context.contentResolver.openInputStream(Uri.parse(uri)).use { stream ->
            BitmapFactory.decodeStream(stream) ?: throw IllegalArgumentException("Unable to decode photo $uri")
        }
}
