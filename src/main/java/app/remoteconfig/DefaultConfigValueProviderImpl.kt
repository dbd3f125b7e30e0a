/*
 * Supplies fallback config values from bundled raw resources. Each key maps to a raw file named
 * with the rc_default_ prefix followed by the lowercased key, and that file's text is the value.
 * lookupKeys finds matching raw resources by reflecting over the generated R.raw fields and strips
 * the prefix, so the names it returns can be passed back to lookupValue.
 */
package app.remoteconfig

import android.content.Context
import co.sylavik.app.R
import co.sylavik.shared.Ln
import co.sylavik.shared.util.RuntimeAssert
import app.config4.ValueSource
import app.util.readTextFile
import java.io.IOException
import java.lang.reflect.Field
import java.util.Locale

private const val DEFAULT_RAW_FILE_PREFIX = "rc_default_"

class DefaultConfigValueProviderImpl(private val context: Context) : ValueSource {

    override fun lookupValue(remoteConfigKey: String): String? {
        // Locale.ROOT keeps lowercasing independent of the device locale; for example, key Foo_Bar
        // looks up resource rc_default_foo_bar.
        val resourceName = remoteConfigKey.lowercase(Locale.ROOT)
        val context = context
        val localeTag = context.resources.configuration.locale.toString()
        Ln.v(
            "DefaultConfigValueProviderImpl",
            "Reading $localeTag default value from raw folder: $resourceName"
        )
        val resourceId = context.resources
            .getIdentifier(DEFAULT_RAW_FILE_PREFIX + resourceName, "raw", context.packageName)
        // getIdentifier returns 0 when no such resource exists, so a key without a bundled default
        // yields null instead of failing.
        if (resourceId == 0) return null
        try {
            return readTextFile(
                context.resources.openRawResource(resourceId)
            )
        } catch (e: IOException) {
            RuntimeAssert.crashInDebug(
                e, "Failed to read default config file from raw folder: %s", resourceName
            )
        }
        // This is reached only after a read failure, which is reported through crashInDebug.
        return null
    }

    override fun lookupKeys(prefix: String): Set<String> {
        val rawClazz = R.raw::class.java
        val allResourceIds = rawClazz.fields
        // The prefix passed in is matched against raw field names, which are lowercase, so a
        // mixed-case prefix matches nothing.
        val allConfigKeys = allResourceIds.filter { field: Field -> field.name.startsWith(DEFAULT_RAW_FILE_PREFIX+prefix) }
        val onlyConfigKeys = allConfigKeys.map {
            it.name.replace(DEFAULT_RAW_FILE_PREFIX, "")
        }
        return onlyConfigKeys.toSet()
    }
}
