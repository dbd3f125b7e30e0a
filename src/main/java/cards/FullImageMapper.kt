package cards

import app.editorial.EditorialCardItem

/** Turns a full-image media card back into the editorial card item that a tap on it opens. */
class FullImageMapper {
    fun toCardItem(item: FullImageWithMediaCardItem): EditorialCardItem {
        val builder = EditorialCardItem.EditorialCardItemBuilder()
        builder.image = item.image
        builder.deeplink = item.deepLink
        return EditorialCardItem(builder)
    }
}
