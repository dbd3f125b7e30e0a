/*
 * Shows a numbered full-bleed editorial card. Binding passes the item's number and content to a
 * ProgressHolder, with this holder as the click listener. A tap asks the presenter to update the
 * plan.
 */
package app.today.cards

import android.view.ViewGroup
import app.editorial.EditorialCardItem
import app.feed.cards.CardListeners
import app.feed.cards.ProgressHolder
import app.home.HomePresenter
import co.thefab.mind.R
import com.squareup.picasso.Picasso
import databinding.LayoutEditorialNumberedCardBinding
import home.items.TodayEditorialNumberedFullBleedItem

class EditorialNumberedViewHolder(
    private val parent: ViewGroup,
    private val picasso: Picasso,
    private val presenter: HomePresenter
) : CardViewHolder<TodayEditorialNumberedFullBleedItem, LayoutEditorialNumberedCardBinding>(parent, R.layout.layout_editorial_numbered_card, presenter),
    CardListeners.OnCardItemClickListener {

    override fun onCardClicked(cardItem: EditorialCardItem) {
        // The number is read from the holder's item property, not from the tapped card, so it is
        // the number of the item bound last.
        presenter.updatePlan(item.number, cardItem)
    }

    override fun bind(data: TodayEditorialNumberedFullBleedItem) {
        super.bind(data)
        val item = data
        val binding = binding
        val progressHolder = ProgressHolder(binding, this, picasso)
        progressHolder.bind(item.number, item.content)
    }
}
