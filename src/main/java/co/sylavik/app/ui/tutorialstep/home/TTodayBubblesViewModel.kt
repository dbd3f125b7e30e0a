package co.sylavik.app.ui.tutorialstep.home

import home.items.CardData

/**
 * The progress header of the today list, showing the day's bubbles.
 */
class TTodayBubblesViewModel : CardData() {
    override fun getKey(): String = "TodayBubbles"
}
