package co.sylavik.app.deeplink

import android.content.Intent
import app.deeplink3.DeeplinkContext

/** Carries a deeplink context's keywords to the started screen, under "EXTRA_DEEPLINK_CONTEXT". */
fun Intent.putDeeplinkContextExtra(deeplinkContext: DeeplinkContext): Intent =
    putExtra("EXTRA_DEEPLINK_CONTEXT", deeplinkContext.keywords)
