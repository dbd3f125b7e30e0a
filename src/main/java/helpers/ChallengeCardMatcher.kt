package helpers

import home.items.CardData
import home.items.ChallengeCardItem

/**
 * Matches the challenge card of the today list.
 */
object ChallengeCardMatcher : (CardData) -> Boolean {
    override fun invoke(card: CardData): Boolean = card is ChallengeCardItem
}
