/*
 * Shows a snapping horizontal carousel of small editorial cards, with a title and an optional more
 * button in the header. The snap helper and adapter are set up once in init. Each bind swaps the
 * adapter's section and refreshes it. Card taps from the adapter come back to onCardClicked and
 * show the title. The header's paddings and the more button's visibility are captured at
 * construction so that a recycled holder can restore them.
 */
package app.today.cards

import android.view.View
import android.view.ViewGroup
import app.editorial.EditorialCardItem
import app.feed.cards.CardListeners
import app.feed.cards.EditorialSmallCardAdapter
import app.home.HomePresenter
import com.google.android.material.carousel.CarouselSnapHelper
import co.thefab.mind.R
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder
import co.sylavik.app.ui.views.ViewUtils
import com.squareup.picasso.Picasso
import databinding.LayoutEditorialSmallCardCollectionBinding
import home.items.TodayEditorialBigCardsItem

class EditorialSmallCardCollectionViewHolder
    (
        private val parent: ViewGroup,
        picasso: Picasso,
        private val presenter: HomePresenter
) : CardViewHolder<TodayEditorialBigCardsItem, LayoutEditorialSmallCardCollectionBinding>(parent, R.layout.layout_editorial_small_card_collection, presenter),
    CardListeners.OnCardItemClickListener {

    lateinit var adapter: EditorialSmallCardAdapter

    // These are read once, before any bind can change the header, so they keep the inflated
    // layout's own values.
    private val headerTopPadding = binding.header.paddingTop
    private val headerBottomPadding = binding.header.paddingBottom
    private val moreButtonVisibility = binding.moreButton.visibility

    init {
        val cardListView = binding.cardList
        val snapHelper = CarouselSnapHelper()
        snapHelper.attachToRecyclerView(cardListView)

        // This holder is passed as the adapter's click listener, and the trailing lambda is empty.
        adapter = EditorialSmallCardAdapter(picasso, this) { }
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
        // The container starts animating 200 ms after the requested delay; for example, a delay of
        // 100 gives 300.
        BaseViewHolder.animateView(binding.container, delay + 200, null)
    }

    override fun bind(data: TodayEditorialBigCardsItem) {
        super.bind(data)
        val binding = this.binding
        val item = data
        binding.title.text = item.content.title
        // With colors, side 1 of the header padding takes the top spacing dimen and side 3 the
        // bottom one; without, the padding and the more button are restored as inflated.
        if (item.content.hasColors()) {
            val header = binding.header
            val defaultSpacing = header.resources.getDimensionPixelOffset(R.dimen.editorial_card_collection_small_header_top_spacing)
            ViewUtils.setPaddingSide(header, 1, defaultSpacing)
            val footerSpacing = header.resources.getDimensionPixelOffset(R.dimen.editorial_card_collection_small_header_bottom_spacing)
            ViewUtils.setPaddingSide(header, 3, footerSpacing)

            val button = binding.moreButton
            button.visibility = View.VISIBLE
            // The more button's label is the section's primaryColor string.
            button.text = item.content.primaryColor
            // This replaces any listener left by an earlier bind. The else branch clears it
            // instead, so a recycled holder keeps no stale click.
            button.setOnClickListener {
                presenter.showPlanItem(item.content)
            }
        } else {
            ViewUtils.setPaddingSide(binding.header, 1, headerTopPadding)
            ViewUtils.setPaddingSide(binding.header, 3, headerBottomPadding)
            binding.moreButton.visibility = moreButtonVisibility
            binding.moreButton.setOnClickListener(null)
        }
        adapter.section = item.content
        // The whole carousel is refreshed because the section object is replaced in one step.
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
