package app.sharemedia

import android.net.Uri
import app.deeplink3.DeeplinkContext
import app.deeplink3.KeywordDeeplinkContext
import app.share4.ShareMediaActionHandler
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.config.share.model.ShareData
import co.sylavik.shared.config.share.model.ShareOption

/**
 * One place a share can go: its option, a label for logs, whether the app it needs is installed
 * (null when it needs none) and the handler that carries the share out.
 */
class ShareMedia(
    val shareOption: ShareOption,
    val availability: Availability?,
    private val handler: ShareMediaActionHandler,
) {
    val label: String
        get() = shareOption.deeplinkValue()

    /** Hands the share to this medium's handler; a missing context counts as one without keywords. */
    fun share(activity: BaseActivity, shareData: ShareData, deeplinkContext: DeeplinkContext?) {
        handler.handleShare(activity, shareData, deeplinkContext ?: KeywordDeeplinkContext(HashMap()))
    }

    class Availability(val isAvailable: Boolean)

    companion object {
        /** The share deep link uri with its last path segment (the share option) set to option. */
        @JvmStatic
        fun createShareUri(option: ShareOption, uri: Uri): Uri {
            val segments = uri.pathSegments
            val builder = uri.buildUpon().path("")
            segments.dropLast(1).forEach { builder.appendPath(it) }
            return builder.appendPath(option.deeplinkValue()).build()
        }
    }
}
