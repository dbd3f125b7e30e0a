/*
 * Fills the single card of the full-bleed layout from a TodayEditorialFullBleedItem and sends taps
 * on it to the presenter. It overrides neither the swipe nor the span settings. bind throws a
 * ClassCastException for any other CardData type.
 */
package app.today.cards

import android.view.ViewGroup
import app.datetime.NowSource
import app.editorial.EditorialCardItem
import app.feed.cards.SolneZoCardBinder
import app.feed.cards.CardListeners
import app.home.HomePresenter
import co.thefab.mind.R
import com.squareup.picasso.Picasso
import databinding.LayoutEditorialFullBleedCardBinding
import home.items.CardData
import home.items.TodayEditorialFullBleedItem

class EditorialFullBleedViewHolder(
    private val parent: ViewGroup,
    private val picasso: Picasso,
    private val dateTimeFactory: NowSource,
    private val presenter: HomePresenter
) : CardViewHolder<CardData, LayoutEditorialFullBleedCardBinding>(
    parent,
    R.layout.layout_editorial_full_bleed_card,
    presenter
), CardListeners.OnCardItemClickListener {

    override fun bind(data: CardData) {
        val item = data as TodayEditorialFullBleedItem
        super.bind(item)

        // A new card binder wraps the same binding's card on every bind and fills it from the
        // item's card.
        val holder = SolneZoCardBinder(
            (binding as LayoutEditorialFullBleedCardBinding).card,
            this,
            dateTimeFactory,
            picasso
        )
        holder.bind(item.content)
    }

    /**
     * This holder is the binder's click listener, so a tap on the card arrives here and opens that
     * card's title.
     */
    override fun onCardClicked(cardItem: EditorialCardItem) {
        presenter.showTitle(cardItem)
    }
}
