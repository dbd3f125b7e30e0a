/*
 * Card item variant holding an image string and an optional deep link.
 */
package cards

data class FullImageWithMediaCardItem(val image: String, val deepLink: String?) : CardItem()
