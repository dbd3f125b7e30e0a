/*
 * Pairs an editorial card type with its untyped payload item.
 */
package app.feed.cards

import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType

data class CardDataItem(val cardType: EditorialCardType, val item: Any)
