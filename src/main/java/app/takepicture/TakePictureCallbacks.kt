/*
 * Pairs picture-start and picture-taken callbacks; the received Uri may be null.
 */
package app.takepicture

import android.net.Uri

data class TakePictureCallbacks(
    val onStartTakingPicture: (Boolean) -> Unit,
    val onPictureTaken: (Uri?) -> Unit
)
