/*
 * Shows a snapping horizontal row of editorial cards under an optional title. The snap helper and
 * HorizontalCardsAdapter are attached once in init. Each bind updates the title, hands the section
 * to the adapter and refreshes it. Card taps arrive through onCardClicked and ask the presenter to
 * show the title.
 */
package app.today.cards

import android.view.View
import android.view.ViewGroup
import app.editorial.EditorialCardItem
import app.feed.cards.CardListeners
import app.feed.cards.HorizontalCardsAdapter
import app.home.HomePresenter
import com.google.android.material.carousel.CarouselSnapHelper
import co.thefab.mind.R
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder
import com.squareup.picasso.Picasso
import home.items.TodayEditorialStackedCardButtonsItem
import databinding.LayoutEditorialStackedCardButtonsCollectionBinding

class EditorialStackedCardButtonsViewHolder(
    private val parent: ViewGroup, picasso: Picasso,
    private val presenter: HomePresenter
) : CardViewHolder<TodayEditorialStackedCardButtonsItem, LayoutEditorialStackedCardButtonsCollectionBinding>(parent, R.layout.layout_editorial_stacked_card_buttons_collection, presenter),
    CardListeners.OnCardItemClickListener {

    lateinit var adapter: HorizontalCardsAdapter

    init {
        val cardListView = binding.cards
        val snapHelper = CarouselSnapHelper()
        snapHelper.attachToRecyclerView(cardListView)

        // This holder is the adapter's click listener, and the trailing lambda is empty.
        adapter = HorizontalCardsAdapter(picasso, this) { }
        cardListView.setAdapter(adapter)
    }

    override fun onCardClicked(cardItem: EditorialCardItem) {
        presenter.showTitle(cardItem)
    }

    override fun isAnimated(): Boolean {
        return true
    }

    override fun isDismissible(): Boolean {
        return true
    }

    override fun startAnimation(delay: Int) {
        // The whole root starts animating 200 ms after the given delay; for example, a delay of 50
        // gives 250.
        BaseViewHolder.animateView(binding.root, delay + 200, null)
    }

    override fun bind(data: TodayEditorialStackedCardButtonsItem) {
        super.bind(data)
        val editorialItem = data
        val section = editorialItem.content
        val title = section.title
        // Visibility is set in both branches. A recycled holder that hid the title for an untitled
        // section shows it again for a titled one.
        if (title.isNullOrEmpty()) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.visibility = View.VISIBLE
            binding.title.text = section.title
        }
        adapter.section = section
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
