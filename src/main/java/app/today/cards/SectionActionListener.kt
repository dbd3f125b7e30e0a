/*
 * Called with a today section item so that the item's action is carried out.
 */
package app.today.cards

import home.items.TodaySectionItem

interface SectionActionListener {
    fun onAction(item: TodaySectionItem)
}
