/*
 * Pairs an editorial card item with an integer number; it does not extend CardItem.
 */
package cards

import app.editorial.EditorialCardItem

data class NumberedCardItem(val number: Int, val cardItem: EditorialCardItem)
