package app.share4

import android.content.Intent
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
        // Only a deep-link launch carries a URI. Without one, nothing starts and
        // finishShareActivity is not called.
        val deepLinkUri = sourceActivity.intent.data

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
