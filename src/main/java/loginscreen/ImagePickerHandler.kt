/*
 * Starts the activity that supplies a profile picture when the login picture fragment's picker
 * reports a choice. The gallery choice opens a chooser for JPEG or PNG content. The camera choice
 * opens ExternalCameraActivity with a temp file in the cache. Results come back to the fragment's
 * onActivityResult under request code 6 or 5.
 */
package loginscreen

import android.content.Intent
import android.os.Bundle
import co.thefab.mind.R
import co.sylavik.app.ui.screen.camera.ExternalCameraActivity
import co.sylavik.app.ui.screen.login.LoginPictureFragment
import java.io.File
import app.picker.PickerItem

/**
 * Every item other than Gallery and Camera reaches the last branch, which is empty, so no activity
 * is started.
 */
internal class ImagePickerHandler(val fragment: LoginPictureFragment) : Function2<PickerItem, Bundle?, Unit> { override fun invoke(item: PickerItem, extras: Bundle?) {
    if (item == PickerItem.Gallery) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        val mimeTypes = arrayOf("image/jpeg", "image/png")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        // request code 6: photo picked from the gallery
        fragment.startActivityForResult(
            Intent.createChooser(intent, fragment.getString(R.string.image_picker_choose_photo)),
            6
        )
    } else if (item == PickerItem.Camera) {
        val context = fragment.requireContext()
        // requireContext and requireActivity throw if the fragment is detached. The external cache
        // dir is used when present, otherwise the internal cache dir.
        val activity = fragment.requireActivity()
        // request code 5: photo taken with the camera
        fragment.startActivityForResult(
            ExternalCameraActivity.createIntent(
                context,
                File(
                    activity.externalCacheDir ?: activity.cacheDir,
                    "temp_profilePicture.jpg"
                )
            ),
            5
        )
    } else if (item == PickerItem.Document
        || item == PickerItem.Video
        || item == PickerItem.Audio
        || item == PickerItem.Link
        || item == PickerItem.Delete
        || item == PickerItem.Cancel
    ) {
    }
}
}
