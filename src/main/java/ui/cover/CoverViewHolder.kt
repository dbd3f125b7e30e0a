/*
 * Keeps a cover row's image, gray overlay and checked view with a Picasso instance; construction
 * throws NullPointerException if the layout lacks any of the three ids.
 */
package ui.cover

import android.view.View
import android.widget.ImageView
import co.thefab.mind.R
import com.squareup.picasso.Picasso

class CoverViewHolder(
    view: View,
    val picasso: Picasso
) : BaseCoverViewHolder(view) {
    val coverImageView: ImageView = view.findViewById<ImageView>(R.id.coverImageView)!!
    val grayLayer: View = view.findViewById<View>(R.id.grayLayer)!!
    val checkedView: View = view.findViewById<View>(R.id.checkedView)!!

    companion object {
        const val viewTypeId = 0
    }
}
