/*
 * Immutable snapshot of the Today list: an optional MelviMex card that takes position 0 when
 * present, followed by the card items. Updates produce new copies through applyUpdate.
 */
package app.today3

import co.sylavik.shared.Ln
import home.items.CardData
import home.items.MelviMexItem

data class TodayAdapterData(
    val items: List<CardData> = ArrayList(0),
    val melviMexItem: MelviMexItem? = null
) {
    fun getItem(position: Int): CardData? =
        if (hasMelviMex() && (position == 0)) {
            melviMexItem
        } else {
            // Positions shift by one when the MelviMex card exists. With the card and three items,
            // position 3 gives items[2], and position 4 logs an error and returns null. Without
            // the card, position 3 already returns null, and negative positions always do.
            val updatedPosition = position - (if (hasMelviMex()) 1 else 0)
            if (!(updatedPosition >= items.size || (position - (if (hasMelviMex()) 1 else 0) < 0))) {
                items[position - (if (hasMelviMex()) 1 else 0)]
            } else {
                Ln.e(
                    "TodayAdapter",
                    "Incorrect position [${position - (if (hasMelviMex()) 1 else 0)}] Items size [${items.size}]! Silently failing to deliver item"
                )
                null
            }
        }

    fun applyUpdate(update: TodayAdapterDataUpdate): TodayAdapterData =
        when (update) {
            is TodayAdapterDataUpdate.NewItems -> this.copy(items = update.items)
            is TodayAdapterDataUpdate.NewMelviMex -> this.copy(melviMexItem = update.melviMexItem)
            TodayAdapterDataUpdate.Unchanged -> {
                // Unchanged keeps the current items and the flat card.
                this
            }
        }
    fun hasMelviMex(): Boolean = melviMexItem != null
}
