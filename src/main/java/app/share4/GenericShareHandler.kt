package app.share4

import android.content.Intent
import android.net.Uri
import co.sylavik.app.deeplink.putDeeplinkContextExtra
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.share.GenericShareActivity
import co.sylavik.shared.config.share.model.ShareData
import app.deeplink3.DeeplinkContext
import shareprovider.ShareMediaProvider

internal class GenericShareHandler(shareMediaProvider: ShareMediaProvider) : ShareMediaActionHandler(shareMediaProvider) {

    override fun handleShare(
        sourceActivity: BaseActivity,
        shareData: ShareData,
        deeplinkContext: DeeplinkContext
    ) {
        // A deep-link launch carries the URI as its data, the generic share screen as its
        // EXTRA_DEEP_LINK_URI. Without one, nothing starts and finishShareActivity is not called.
        val deepLinkUri = sourceActivity.intent.data
            ?: sourceActivity.intent.getParcelableExtra<Uri>(GenericShareActivity.EXTRA_DEEP_LINK_URI)

        if (deepLinkUri != null) {
            val intent = Intent(sourceActivity, GenericShareActivity::class.java)
            intent.putExtra("EXTRA_DEEP_LINK_URI", deepLinkUri)
            intent.putDeeplinkContextExtra(deeplinkContext)
            // Launched directly instead of through startShareActivity, so any host type works and
            // launch exceptions are not caught here.
            sourceActivity.startActivityForResult(intent, 8002)
        }
    }
}
