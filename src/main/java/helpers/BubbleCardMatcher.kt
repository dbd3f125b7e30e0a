package helpers

import home.items.CardData
import home.items.TodayEditorialStackedCardButtonsItem
import message.BubbleMessage

/**
 * Matches the stacked editorial card a bubble step answers: the one holding the card whose id is
 * the step's tracking name, or any stacked editorial card when the step has none.
 */
class BubbleCardMatcher(private val step: BubbleMessage) : (CardData) -> Boolean {

    override fun invoke(card: CardData): Boolean {
        if (card !is TodayEditorialStackedCardButtonsItem) return false
        val tracking = step.trackingName
        return tracking.isNullOrEmpty() || card.content.cards.any { it.cardId == tracking }
    }
}
