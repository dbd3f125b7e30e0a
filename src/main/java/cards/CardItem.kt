package cards

/**
 * What a full-image editorial card shows below its image: a media link or a footer.
 */
sealed class CardItem
