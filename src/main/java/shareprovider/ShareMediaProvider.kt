/*
 * Builds the share targets shown to the user. getShareMedias sends each option through
 * getShareMedia, which picks a handler and, for the four app targets, checks the app's package
 * through isInstalled. Options with no package get no availability, so the filter keeps them.
 * Every handler is given this provider. An iOS-only option throws, and that also aborts a whole
 * getShareMedias call.
 */
package shareprovider

import android.content.Context
import android.content.pm.PackageManager
import app.share4.CopyLinkShareHandler
import app.share4.EmailShareHandler
import app.share4.FacebookShareHandler
import app.share4.GenericShareHandler
import app.share4.InstagramShareHandler
import app.share4.InstagramStoryShareHandler
import app.share4.MessengerShareHandler
import app.share4.MoreShareHandler
import app.share4.OtherShareHandler
import app.share4.ShareMediaActionHandler
import app.share4.SmsShareHandler
import app.share4.WhatsAppShareHandler
import app.sharemedia.ShareMedia
import co.sylavik.shared.config.share.model.ShareOption
import co.sylavik.shared.config.share.model.ShareOptionItem

/** Builds the ShareMedia for each share option, with its handler and, for app targets, whether the app is installed. */
class ShareMediaProvider(private val context: Context) {

    /** The media of the given options whose app is installed, in the given order. */
    fun getShareMedias(shareOptions: List<ShareOptionItem>): List<ShareMedia> =
        shareOptions.map { getShareMedia(it.option) }
            .filter { it.availability?.isAvailable ?: true }

    /**
     * Handler, package lookup and availability are worked out again on each call, so the install
     * state is current.
     */
    fun getShareMedia(option: ShareOption): ShareMedia {
        // The when covers every option, so a new ShareOption value will not compile until it is
        // given a handler or listed as unsupported.
        val handler: ShareMediaActionHandler = when (option) {
            ShareOption.GENERIC -> GenericShareHandler(this)
            ShareOption.INSTAGRAM -> InstagramShareHandler(this)
            ShareOption.INSTAGRAM_STORIES -> InstagramStoryShareHandler(this)
            ShareOption.FACEBOOK -> FacebookShareHandler(this)
            ShareOption.MESSENGER -> MessengerShareHandler(this)
            ShareOption.WHATSAPP -> WhatsAppShareHandler(this)
            ShareOption.SMS -> SmsShareHandler(this)
            ShareOption.COPY -> CopyLinkShareHandler(this)
            ShareOption.APPINVITE -> EmailShareHandler(this)
            ShareOption.MORE -> MoreShareHandler(this)
            ShareOption.OTHER -> OtherShareHandler(this)
            // These options are iOS only; Android has no handler for them.
            ShareOption.TWITTER, ShareOption.WHATSAPP_STATUS, ShareOption.SNAPCHAT, ShareOption.SAVE ->
                throw IllegalArgumentException("Share option $option is not supported on Android")
        }
        // Both Instagram options check the same package, so they are always installed or missing
        // together.
        val appPackage = when (option) {
            ShareOption.INSTAGRAM, ShareOption.INSTAGRAM_STORIES -> "com.instagram.android"
            ShareOption.FACEBOOK -> "com.facebook.katana"
            ShareOption.MESSENGER -> "com.facebook.orca"
            ShareOption.WHATSAPP -> "com.whatsapp"
            else -> null
        }
        // A null package gives a null availability; for example, SMS and COPY get null and always
        // pass getShareMedias' filter.
        val availability = appPackage?.let { ShareMedia.Availability(isInstalled(it)) }
        return ShareMedia(option, availability, handler)
    }

    /**
     * getPackageInfo with flags 0 only has to resolve the name; NameNotFoundException means the
     * app is not installed, and any other exception propagates.
     */
    private fun isInstalled(appPackage: String): Boolean =
        try {
            context.packageManager.getPackageInfo(appPackage, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
