/*
 * Exposes an attachment's display fields and whether its deeplink leads outside the app.
 */
package app.circles.viewmodel

import app.deeplink.share.DeeplinkUtils
import app.discussion.model.Attachment

data class PostAttachmentViewModel(val attachment: Attachment) {
    /**
     * Uses the title unless it is null or blank, falls back to the CTA text, then to an empty
     * string. For example, title "  " with a null ctaText gives "".
     */
    val label = (if (attachment.title.isNullOrBlank()) attachment.ctaText else attachment.title)
            ?: ""
    val url = attachment.image
    val subtitle = attachment.typeLabel
    val deeplink: String = attachment.deeplink

    init {
        attachment.theme
        attachment.isPremium
    }

    val isExternalLink = DeeplinkUtils.isExternal(attachment.deeplink)
}
