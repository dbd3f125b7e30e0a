package app.feed.cards

import app.editorial.EditorialCardItem
import com.squareup.picasso.Picasso
import databinding.LayoutEditorialNumberedCardBinding
import text.StringUtils

/**
 * Fills a numbered editorial card: its number, image, title and subtitle; a tap on the card goes
 * to listener with it.
 */
class ProgressHolder(
    val binding: LayoutEditorialNumberedCardBinding,
    val listener: OnCardItemClickListener,
    val picasso: Picasso
) {
    fun bind(number: Int, cardItem: EditorialCardItem) {
        binding.number.text = number.toString()
        binding.title.text = cardItem.title
        binding.subtitle.text = cardItem.subtitle
        // A card without an image keeps the image view empty.
        if (StringUtils.isNotEmpty(cardItem.image)) {
            picasso.load(cardItem.image).into(binding.image)
        }
        binding.root.setOnClickListener { listener.onCardClicked(cardItem) }
    }
}
