/*
 * View holder for a horizontal row of editorial cards. At construction it creates one
 * HorizontalCardsAdapter from the Picasso instance, click listener and ritual period, and attaches
 * it to the binding's RecyclerView.
 */
package app.feed.cards

import databinding.LayoutEditorialStackedCardButtonsCollectionBinding
import app.editorial.EditorialSection
import app.today5.RitualPeriod
import app.ui.util.DimensionUtils
import app.util.support.BindingViewHolder
import com.squareup.picasso.Picasso

class HorizontalCardsViewHolder(
   picasso: Picasso,
   listener: OnCardItemClickListener,
   period: RitualPeriod,
   binding: LayoutEditorialStackedCardButtonsCollectionBinding
) : BindingViewHolder<LayoutEditorialStackedCardButtonsCollectionBinding>(binding) {

   companion object {
      /**
       * 16 dp, computed once for the companion.
       */
      val itemSpacing = DimensionUtils.dp(16)
   }

   var cardItemSource: EditorialSection? = null

   var adapter: HorizontalCardsAdapter = HorizontalCardsAdapter(
       picasso,
       listener,
       period
   )

   init {
      this.binding.recyclerView.adapter = adapter
   }
}
