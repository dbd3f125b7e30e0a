/*
 * Card item variant that carries only a footer string.
 */
package cards

data class FullImageWithFooterCardItem(val footer: String) : CardItem()
