/*
 * Holds the content resolver and cache folder for copying a picked URI, plus the request that
 * describes one copy.
 */
package app.tasks3

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/**
 * Responsible to copy URI to cache folder.
 */
class CopyUriToCacheUseCase(context: Context) {

    val resolver: ContentResolver = context.contentResolver
    /**
     * Falls back to the internal cache when external cache storage is unavailable.
     */
    val cacheDir: File = context.externalCacheDir ?: context.cacheDir

    class CopyRequest(
        val uri: Uri?,
        val format: Bitmap.CompressFormat,
    ) {
        /**
         * Name, size limit and quality are fixed for every request; only uri and format come from
         * the caller.
         */
        val fileName: String = "pickedImage.jpg"
        val maxDimension: Int = 1248
        val quality: Int = 85

        init {
            require(fileName.isNotBlank()) { "destinationFileName is blank" }
        }

    }

}
