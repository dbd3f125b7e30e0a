package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

import coil.request.Options

class UriCacheKeyFactory : CacheKeyFactory<Any> {

    override fun createKey(value: Any, options: Options): String {
        // Any value that is not a Uri throws ClassCastException.
        val uri = value as Uri

        // A null scheme takes the else branch and keys on the URI string alone.
        return when (uri.scheme) {
            ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                // Resources can change based on the current UI mode. Include the night mode bit so that day resources
                // and night resources are cached separately.
                "$uri-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
            }
            else -> uri.toString()
        }
    }
}
