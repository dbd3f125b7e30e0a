package app.feed.cards

import app.editorial.EditorialCardItem

/** Listeners of the cards shown in editorial lists, carousels and full-bleed holders. */
interface CardListeners {

    /** Told which card was tapped; the holder that shows the card decides what opens. */
    fun interface OnCardItemClickListener {
        fun onCardClicked(cardItem: EditorialCardItem)
    }
}

/** The card binders of this package name the click listener without its enclosing interface. */
typealias OnCardItemClickListener = CardListeners.OnCardItemClickListener
