/*
 * View holder for SolneZo editorial cards. On each bind it builds a fresh SolneZoCardBinder from
 * its binding, click listener, time source and Picasso, and hands it the card item.
 */
package app.feed.cards

import app.databinding.SolneZoCardBinding
import app.datetime.NowSource
import app.editorial.EditorialCardItem
import com.squareup.picasso.Picasso

class SolneZoCardViewHolder(
    binding: SolneZoCardBinding,
   val onCardItemClicked: OnCardItemClickListener,
   val dateTimeFactory: NowSource,
    val picasso: Picasso
) : CardViewHolder<SolneZoCardBinding>(binding) {
   companion object {
      const val DEFAULT_STYLE = 0
   }

   override fun bind(cardItem: EditorialCardItem) {
       SolneZoCardBinder(binding, onCardItemClicked, dateTimeFactory, picasso).bind(cardItem)
   }
}
