/*
 * Fills the single card of the action-below layout from a TodayEditorialFullBleedItem and sends
 * taps on it to the presenter's showTitle. It differs from EditorialFullBleedViewHolder only in
 * the layout it inflates.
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
import databinding.LayoutEditorialFullBleedCardActionBelowBinding
import home.items.CardData
import home.items.TodayEditorialFullBleedItem

class EditorialFullBleedActionBelowViewHolder(
    private val parent: ViewGroup,
    private val picasso: Picasso,
    private val dateTimeFactory: NowSource,
    private val presenter: HomePresenter
) : CardViewHolder<CardData, LayoutEditorialFullBleedCardActionBelowBinding>(
    parent,
    R.layout.layout_editorial_full_bleed_card_action_below,
    presenter
), CardListeners.OnCardItemClickListener {

    override fun bind(data: CardData) {
        val item = data as TodayEditorialFullBleedItem
        super.bind(item)

        // A new binder wraps the same card view on every bind; nothing of it is kept between
        // binds.
        val holder = SolneZoCardBinder(
            (binding as LayoutEditorialFullBleedCardActionBelowBinding).card,
            this,
            dateTimeFactory,
            picasso
        )
        holder.bind(item.content)
    }

    /**
     * The binder gets this holder as its click listener, so card taps arrive here.
     */
    override fun onCardClicked(cardItem: EditorialCardItem) {
        presenter.showTitle(cardItem)
    }
}
