/*
 * On each language change, copies the configuration of a locale-wrapped application context into
 * the application's locale resources.
 */
package app.di;

import app.language.LanguageManager;
import app.locale.LocaleContextWrapper;

import co.sylavik.app.SylaVikApplication;

/**
 * When the app's language changes, the application's resources take the new locale.
 */
public final class LocaleChangeListener implements LanguageManager.Listener {
    private final SylaVikApplication application;

    public LocaleChangeListener(SylaVikApplication application) {
        this.application = application;
    }

    @Override
    public void onLanguageChanged() {
        // When localeResources is null the change is dropped, not queued for later.
        if (application.localeResources != null) {
            application.localeResources.applyConfiguration(
                    LocaleContextWrapper.INSTANCE.wrapContext(application).getResources().getConfiguration());
        }
    }
}
