/*
 * Keeps a Picasso instance and finds the row's image, gray layer and check views once at
 * construction; a missing id throws NullPointerException.
 */
package ui.cover

import android.view.View
import android.widget.ImageView
import co.thefab.mind.R
import com.squareup.picasso.Picasso

class CheckableCoverViewHolder(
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
