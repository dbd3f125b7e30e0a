/*
 * Maps a bubble message's card layout to the raw sound played for it; three card types have a
 * sound, and every other type gets null.
 */
package app.privolin

import app.ui.model.CardType
import message.BubbleMessage

object AudioResources {
    fun stepAudioResId(step: BubbleMessage): Int? {
        return when (step.layout) {
            CardType.START_MEDITATE_CARD -> co.thefab.mind.R.raw.pop_1
            CardType.END -> co.thefab.mind.R.raw.pop_3
            CardType.REFLECTIVE_QUESTION -> co.thefab.mind.R.raw.pop_2
            else -> null
        }
    }
}
