package app.locale

import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * Starts from the base resources' assets, display metrics and configuration.
 */
class LocaleResources(baseResources: Resources) : Resources(baseResources.assets,
                                                            baseResources.displayMetrics,
                                                            baseResources.configuration) {
    fun applyConfiguration(configuration: Configuration) {
        // Bypasses the locale-preserving override below, so the given configuration is applied as is.
        super.updateConfiguration(configuration, displayMetrics)
    }

    /**
     * Keeps the current locales, whatever locale the incoming configuration carries.
     */
    override fun updateConfiguration(configuration: Configuration, metrics: DisplayMetrics?) {
        // The current locales replace the incoming ones, so a configuration update cannot change
        // the locale here; applyConfiguration is the only path that does.
        configuration.setLocales(this.configuration.locales)
        configuration.setLocale(this.configuration.locale)
        super.updateConfiguration(configuration, metrics)
    }
}
