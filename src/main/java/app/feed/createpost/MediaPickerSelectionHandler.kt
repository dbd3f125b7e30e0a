/*
 * Acts on the item chosen in the media picker for the create post fragment. Gallery and Camera
 * launch an activity for a result; all other items do nothing.
 */
package app.feed.createpost

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.picker.PickerItem
import co.thefab.mind.R
import co.sylavik.app.ui.screen.camera.ExternalCameraActivity
import co.sylavik.app.ui.screen.feed.createpost.CreatePostFragment

class MediaPickerSelectionHandler(private val fragment: CreatePostFragment) :
    (PickerItem, Bundle?) -> Unit {

    override fun invoke(item: PickerItem, bundle: Bundle?) {
        if (item == PickerItem.Gallery) {
            try {
                // GET_CONTENT with the OPENABLE category asks for images that can be opened as
                // streams. Request code 1 tells this result apart from the camera's 2.
                fragment.startActivityForResult(
                    Intent("android.intent.action.GET_CONTENT").addCategory("android.intent.category.OPENABLE").setType("image/*"),
                    1
                )
            } catch (e: ActivityNotFoundException) {
                // If no installed app can handle the intent, a short toast is shown in place of
                // the picker.
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.no_gallery_app), Toast.LENGTH_SHORT).show()
            }

            // Returns early so the gallery item never reaches the checks below.
            return
        }
        if (item == PickerItem.Camera) {
            // A temp photo file is created before the camera starts and is passed in its intent.
            // The result comes back under request code 2.
            fragment.startActivityForResult(
                ExternalCameraActivity.createIntent(
                    fragment.requireContext(),
                    fragment.createTempPhotoFile()
                ),
                2
            )
        } else if (item == PickerItem.Video || item == PickerItem.Gif || item == PickerItem.Audio || (item == PickerItem.File || item == PickerItem.Link)) {
        } else if (item == PickerItem.Location) {
        }
    }
}
