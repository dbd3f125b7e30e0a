package co.sylavik.app.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.deeplink3.DeeplinkUrlResolver;

/**
 * Builds the intent that opens a deeplink; the deeplink string is first passed through the
 * resolver.
 */
public abstract class DeeplinkIntentBuilder {
    public final DeeplinkUrlResolver deeplinkResolver;

    public DeeplinkIntentBuilder(DeeplinkUrlResolver deeplinkResolver) {
        this.deeplinkResolver = deeplinkResolver;
    }

    public abstract Intent buildDeeplinkIntent(Context context, Uri deeplinkUri);

    public Intent buildDeeplinkIntent(Context context, String deeplink) {
        return buildDeeplinkIntent(context, Uri.parse(deeplinkResolver.resolve(deeplink)));
    }
}
