package photo

import android.content.Intent
import android.os.Bundle
import app.picker.PickerItem
import co.sylavik.app.R
import co.sylavik.app.ui.screen.camera.ExternalCameraActivity
import co.sylavik.app.ui.screen.profile.edit.EditProfileFragment
import java.io.File

/**
 * Handles the item chosen in the profile photo menu: the gallery picks an image that is then
 * cropped (pickImageLauncher), the camera writes straight to the fragment's temp image, which
 * cropLauncher's result loads as the new picture.
 */
class PhotoMenuHandler(val fragment: EditProfileFragment) : Function2<PickerItem, Bundle?, Unit> {
    override fun invoke(item: PickerItem, extras: Bundle?) {
        if (item == PickerItem.Gallery) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
            fragment.pickImageLauncher.launch(
                Intent.createChooser(intent, fragment.getString(R.string.image_picker_choose_photo))
            )
        } else if (item == PickerItem.Camera) {
            val context = fragment.requireContext()
            val target = File(fragment.createTempImageUri().path!!)
            fragment.cropLauncher.launch(ExternalCameraActivity.createIntent(context, target))
        }
    }
}
