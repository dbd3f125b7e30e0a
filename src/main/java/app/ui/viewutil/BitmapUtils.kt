/*
 * Returns a new ARGB_8888 bitmap with transparent margins around a copy of the input, and leaves
 * the source bitmap unchanged.
 */
package app.ui.viewutil

import android.graphics.Bitmap
import android.graphics.Canvas

object BitmapUtils {

    // Adds both vertical and horizontal padding of 10% to bitmap
    @JvmStatic
    fun addPadding(bitmap: Bitmap): Bitmap {
        // 20% is the total added to each dimension, split evenly, so each side gets 10%. For
        // example, a 100x50 bitmap becomes 120x60 and is drawn at (10, 5). Integer division
        // truncates, so a bitmap under 5px wide gains no width.
        val offsetPercent = 20
        val horizontalOffset = bitmap.width * offsetPercent / 100
        val verticalOffset = bitmap.height * offsetPercent / 100
        val paddedMap = Bitmap.createBitmap(
            bitmap.width + horizontalOffset,
            bitmap.height + verticalOffset,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(paddedMap)
        canvas.drawBitmap(
            bitmap,
            horizontalOffset / 2f,
            verticalOffset / 2f,
            null
        )
        return paddedMap
    }
}
