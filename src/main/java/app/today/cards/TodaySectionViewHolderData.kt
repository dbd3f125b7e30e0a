/*
 * Holds the values the section layout binds to, deriving display flags from the resolved CTA, the
 * icon and the item.
 */
package app.today.cards

import home.items.TodaySectionItem

internal data class TodaySectionViewHolderData(
    val item: TodaySectionItem,
    val title: String,
    val cta: String?,
    val ctaIcon: Int,
    val listener: SectionActionListener
) {
    val hasCta: Boolean = !(cta == null || cta.isEmpty())
    /**
     * The icon replaces the text. For example, CREATE_RITUAL with a null cta shows the plus icon,
     * while hasSecondaryAction still reads the item's own cta.
     */
    val showCtaIcon: Boolean = (cta == null || cta.isEmpty()) && ctaIcon != 0
    val hasPrimaryAction: Boolean = !item.deeplink.isNullOrEmpty()
    val hasSecondaryAction: Boolean = !item.cta.isNullOrEmpty()
}
