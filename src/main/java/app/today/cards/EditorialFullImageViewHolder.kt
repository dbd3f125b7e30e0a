/*
 * Binds an editorial prompt item to a full image card by turning it into a card item and handing
 * the rendering to a MissionCardHolder. Media items become a full image with media, built from the
 * content's image and deeplink. Footer items become a full image with footer. Card taps come back
 * through onCardClicked, which asks the presenter to show the title.
 */
package app.today.cards

import android.view.ViewGroup
import app.editorial.EditorialCardItem
import app.feed.cards.CardListeners
import app.feed.cards.MissionCardHolder
import app.home.HomePresenter
import cards.CardItem
import cards.FullImageMapper
import cards.FullImageWithFooterCardItem
import cards.FullImageWithMediaCardItem
import co.thefab.mind.R
import com.squareup.picasso.Picasso
import databinding.LayoutEditorialFullImageCardBinding
import home.items.TodayEditorialFullImageFooterItem
import home.items.PromptItem
import home.items.TodayEditorialFullImageMediaItem

/**
 * View holder for editorial full image cards.
 */
class EditorialFullImageViewHolder(
    parent: ViewGroup,
    private val picasso: Picasso,
    private val fullImageMapper: FullImageMapper,
    presenter: HomePresenter
) : CardViewHolder<PromptItem, LayoutEditorialFullImageCardBinding>(parent, R.layout.layout_editorial_full_image_card, presenter),
    CardListeners.OnCardItemClickListener {

    override fun onCardClicked(cardItem: EditorialCardItem) {
        presenter.showTitle(cardItem)
    }

    override fun bind(data: PromptItem) {
        super.bind(data)
        val editorialItem = data
        val fullImageCardItem: CardItem = if (editorialItem is TodayEditorialFullImageMediaItem) {
            FullImageWithMediaCardItem(editorialItem.content.image, editorialItem.content.deeplink)
        } else if (editorialItem is TodayEditorialFullImageFooterItem) {
            FullImageWithFooterCardItem(editorialItem.footer)
        } else {
            // Only the two subtypes above are handled, so binding any other PromptItem throws; a
            // new subtype needs its own branch here.
            throw IllegalStateException("Unknown TodayEditorialFullImageItem")
        }

        val binding = binding
        // A new MissionCardHolder is built on every bind, with this holder as its click listener.
        MissionCardHolder(binding, this, fullImageMapper, picasso).bind(fullImageCardItem)
    }
}
