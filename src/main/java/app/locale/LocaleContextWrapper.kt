/*
 * Builds contexts whose configuration carries the locale that LocaleResolver picks from the shared
 * settings.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import app.language.LanguageManager
import app.locale2.LocaleResolver

/**
 * Class that can wrap a context and set its locale
 */
object LocaleContextWrapper {
    private val settings: LanguageManager = SettingsHolder.settings

    /**
     * The resolver is built on the first wrapContext call.
     */
    private val localeProvider by lazy {
        LocaleResolver(settings)
    }

    fun wrapContext(baseContext: Context): Context {
        val config = Configuration().apply {
            setLocale(localeProvider.resolve())
        }

        // Each call returns a new context, and baseContext is left unchanged.
        return baseContext.createConfigurationContext(config)
    }
}
