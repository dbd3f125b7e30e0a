/*
 * Image load callback that makes the card binding's image view visible when its image loads
 * successfully.
 */
package app.feed.cards

import android.view.View
import app.databinding.ImageCardBinding
import imaging.ImageCallbacks.ImageLoadCallback

class ShowImageOnSuccessCallback(val imageBinding : ImageCardBinding): ImageLoadCallback()  {
   override fun onSuccess() {
      imageBinding.image.visibility = View.VISIBLE
   }
}
