/*
 * Turns a deeplink URI into an ACTION_VIEW intent whose data is that URI, leaving the system to
 * choose the handler.
 */
package co.sylavik.app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.deeplink3.DeeplinkUrlResolver

class DeeplinkIntentBuilderImpl(deeplinkResolver: DeeplinkUrlResolver) : DeeplinkIntentBuilder(deeplinkResolver) {

    override fun buildDeeplinkIntent(context: Context, deeplinkUri: Uri): Intent {
        return Intent(Intent.ACTION_VIEW).setData(deeplinkUri)
    }
}
