package app.feed.cards

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.editorial.EditorialCardItem
import text.StringUtils
import com.squareup.picasso.Picasso

/**
 * Base of the editorial card binders: the card's tap target, its texts and its image.
 */
open class ArticleHolder(
    val picasso: Picasso,
    val listener: OnCardItemClickListener,
) {

    /** The whole card and its button both report the card as tapped. */
    fun bindButton(root: View, button: Button, cardItem: EditorialCardItem) {
        val onClick = View.OnClickListener { listener.onCardClicked(cardItem) }
        root.setOnClickListener(onClick)
        button.setOnClickListener(onClick)
    }

    /** Label, title and subtitle of the card; an empty subtitle is hidden. */
    fun bindTexts(cardItem: EditorialCardItem, label: TextView, title: TextView, subtitle: TextView) {
        label.text = cardItem.label
        title.text = cardItem.title
        subtitle.text = cardItem.subtitle
        subtitle.visibility = if (StringUtils.isNotEmpty(cardItem.subtitle)) View.VISIBLE else View.GONE
    }

    /** The card's image, cropped around the given gravity over its background colour. */
    fun loadImage(image: ImageView, gravity: Int, backgroundColor: Int, url: String?) {
        image.setBackgroundColor(backgroundColor)
        if (StringUtils.isNotEmpty(url)) {
            picasso.load(url).fit().centerCrop(gravity).into(image)
        } else {
            image.setImageDrawable(null)
        }
    }
}
