/*
 * Binds a card item to the full-image editorial layout by its concrete type. Each branch sets the
 * visibility of both the image and the footer and also sets the root's click handler, so rebinding
 * the same views to the other type leaves nothing stale.
 */
package app.feed.cards

import android.view.View
import cards.CardItem
import cards.FullImageMapper
import cards.FullImageWithFooterCardItem
import cards.FullImageWithMediaCardItem
import com.squareup.picasso.Picasso
import databinding.LayoutEditorialFullImageCardBinding

/**
 * Fills a full-image editorial card: a media card shows its image and opens on a tap, a footer
 * card shows its footer text.
 */
class MissionCardHolder(
    private val binding: LayoutEditorialFullImageCardBinding,
    private val listener: OnCardItemClickListener,
    private val fullImageMapper: FullImageMapper,
    private val picasso: Picasso
) {
    fun bind(item: CardItem) {
        when (item) {
            is FullImageWithMediaCardItem -> {
                binding.image.visibility = View.VISIBLE
                binding.footer.visibility = View.GONE
                picasso.load(item.image).into(binding.image)
                binding.root.setOnClickListener { listener.onCardClicked(fullImageMapper.toCardItem(item)) }
            }
            is FullImageWithFooterCardItem -> {
                binding.image.visibility = View.GONE
                binding.footer.visibility = View.VISIBLE
                binding.footer.text = item.footer
                // Without this, a view last bound to a media card would still open that card when
                // tapped.
                binding.root.setOnClickListener(null)
            }
        }
    }
}
