/*
 * Image load callback that makes the given image view visible once its image has loaded
 * successfully.
 */
package app.feed.cards

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import imaging.ImageCallbacks.ImageLoadCallback

class ImageShowCallback(val view: AppCompatImageView) : ImageLoadCallback() {
   override fun onSuccess() {
      view.visibility = View.VISIBLE
   }
}
