package items

import co.sylavik.shared.data.Card
import home.items.CardItem

/**
 * Today card of type SWIPE; it has no dismiss button.
 */
class SwipeItem(card: Card) : CardItem(false, card)
