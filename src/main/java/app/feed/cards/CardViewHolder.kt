package app.feed.cards

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.editorial.EditorialCardItem

/** An editorial card row over a view binding (its root is the row); each holder shows the card it is given. */
abstract class CardViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(cardItem: EditorialCardItem)
}
