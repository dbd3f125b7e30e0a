package app.feed.cards

import android.view.View
import app.databinding.ImageCardBinding
import app.imageloader.ImageLoader

class ShowImageOnSuccessCallback(val imageBinding : ImageCardBinding): ImageLoader.ImageLoadCallback()  {
   /**
    * Reveals the card image once it has loaded successfully.
    */
   override fun onSuccess() {
      imageBinding.image.visibility = View.VISIBLE
   }
}
