package app.locale

import app.language.LanguageManager
import text.StringUtils
import app.language.LocaleResolver
import localization.AppLocaleProvider

/**
 * Lazily creates the settings instance shared by the locale helpers.
 */
object SettingsHolder {
    /**
     * Built on first access, then shared by every locale helper.
     */
    val settings by lazy {
        // The app's languages, resolved against the system locale by LocaleResolver's default.
        LanguageManager(AppLocaleProvider(), object : LocaleResolver {})
    }
}
