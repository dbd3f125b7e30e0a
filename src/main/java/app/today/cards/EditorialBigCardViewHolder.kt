/*
 * Shows an editorial section as a full-span, swipeable card with a title, an optional action
 * button and a card list fed by an EditorialCardAdapter. The header's layout paddings are captured
 * once, so bind can restore them after a colored section has replaced them. bind sets the title,
 * header and button from the section, then hands the section to the adapter and redraws the list.
 * Taps on single cards come back through onCardClicked and go to the presenter.
 */
package app.today.cards

import android.view.View
import android.view.ViewGroup
import app.datetime.NowSource
import app.editorial.EditorialCardItem
import app.feed.cards.EditorialCardAdapter
import app.feed.cards.CardListeners
import app.home.HomePresenter
import clicks.ClickAction
import co.thefab.mind.R
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder
import co.sylavik.app.ui.views.ViewUtils
import com.squareup.picasso.Picasso
import databinding.LayoutEditorialBigCardCollectionBinding
import home.items.CardData
import home.items.TodayEditorialBigCardsItem
import snapping.CardSnapHelper

class EditorialBigCardViewHolder(
    private val parent: ViewGroup,
    picasso: Picasso,
    private val dateTimeFactory: NowSource,
    private val presenter: HomePresenter
) : CardViewHolder<CardData, LayoutEditorialBigCardCollectionBinding>(
    parent,
    R.layout.layout_editorial_big_card_collection,
    presenter
), CardListeners.OnCardItemClickListener {

    private val adapter: EditorialCardAdapter

    /**
     * Read at construction, before any bind changes the padding, so these hold the layout's own
     * values for the else branch to restore.
     */
    private val headerTopPadding = (binding as LayoutEditorialBigCardCollectionBinding).header.paddingTop
    private val headerBottomPadding = (binding as LayoutEditorialBigCardCollectionBinding).header.paddingBottom

    init {
        CardSnapHelper().attachToRecyclerView((binding as LayoutEditorialBigCardCollectionBinding).cardList)
        // Nothing is done when the cards change; each bind refreshes the whole list.
        val callbackAdapter: () -> Unit = {}
        adapter = EditorialCardAdapter(
            picasso,
            dateTimeFactory,
            this,
            callbackAdapter
        )
        (binding as LayoutEditorialBigCardCollectionBinding).cardList.adapter = adapter
    }

    override fun isSwipeable(): Boolean = true

    override fun isFullSpan(): Boolean = true

    override fun bind(data: CardData) {
        val item = data as TodayEditorialBigCardsItem
        super.bind(item)

        val collectionBinding = binding as LayoutEditorialBigCardCollectionBinding
        // The subtitle is hidden on every bind for this card.
        collectionBinding.subtitle.visibility = View.GONE

        val editorialSection = item.content
        collectionBinding.title.text = editorialSection.getTitle()

        // With colors the header padding is changed and the button is shown and fires a click
        // action for this item; without, the padding is restored and the button hidden.
        if (editorialSection.hasColors()) {
            // Side 1 gets the small top spacing and side 3 the small bottom spacing, matching the
            // top and bottom values the else branch restores to the same sides.
            val v = collectionBinding.header
            ViewUtils.setPaddingSide(
                v,
                1,
                v.resources.getDimensionPixelOffset(R.dimen.editorial_card_collection_small_header_top_spacing)
            )
            ViewUtils.setPaddingSide(
                v,
                3,
                v.resources.getDimensionPixelOffset(R.dimen.editorial_card_collection_small_header_bottom_spacing)
            )
            collectionBinding.actionButton.visibility = View.VISIBLE
            // The button label is the section's primaryColor value, set as is.
            collectionBinding.actionButton.text = editorialSection.primaryColor
            collectionBinding.actionButton.setOnClickListener(ClickAction(4, this, item))
        } else {
            ViewUtils.setPaddingSide(collectionBinding.header, 1, headerTopPadding)
            ViewUtils.setPaddingSide(collectionBinding.header, 3, headerBottomPadding)
            collectionBinding.actionButton.visibility = View.GONE
            // Clearing the listener keeps a hidden button on a reused holder from firing the click
            // action of an earlier item.
            collectionBinding.actionButton.setOnClickListener(null)
        }

        // The adapter reads its cards from the section; notifyDataSetChanged redraws all of them
        // because the section is replaced as a whole.
        adapter.section = editorialSection
        adapter.notifyDataSetChanged()
    }

    /**
     * A tap on any card in the list opens that card's title through the presenter.
     */
    override fun onCardClicked(cardItem: EditorialCardItem) {
        presenter.showTitle(cardItem)
    }

    override fun startAnimation(pageStage: Int) {
        // Animates the container view, with the page stage shifted by 200.
        BaseViewHolder.animateView(
            (binding as LayoutEditorialBigCardCollectionBinding).container,
            pageStage + 200,
            null
        )
    }
}
