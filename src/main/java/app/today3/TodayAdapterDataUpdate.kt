/*
 * Three update kinds for TodayAdapterData.applyUpdate: replace the items, replace the MelviMex
 * card, or keep everything.
 */
package app.today3

import home.items.CardData
import home.items.MelviMexItem

sealed class TodayAdapterDataUpdate {
    data class NewItems(val items: List<CardData>) : TodayAdapterDataUpdate()
    data class NewMelviMex(val melviMexItem: MelviMexItem) : TodayAdapterDataUpdate()
    object Unchanged : TodayAdapterDataUpdate()
}
