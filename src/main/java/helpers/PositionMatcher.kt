package helpers

import home.items.CardData

/**
 * Matches the card at [position] among the cards it is shown, in the order it is shown them.
 */
class PositionMatcher(private val position: Int) : (CardData) -> Boolean {
    private var index = 0

    override fun invoke(card: CardData): Boolean = index++ == position
}
