package app.locale

import app.di.AppDefaults
import app.language.LanguageManager
import text.StringUtils

/**
 * Lazily creates the settings instance shared by the locale helpers.
 */
object SettingsHolder {
    /**
     * Built on first access, then shared by every locale helper.
     */
    val settings by lazy {
        LanguageManager(AppDefaults.defaultLocale, StringUtils())
    }
}
