/*
 * Resolves the locale to use: the LanguageManager's current one, unless it lacks a language or
 * country, in which case the JVM default (same language) or Locale.UK (bare English) may replace
 * it.
 */
package app.locale2;

import java.util.Locale;

import app.language.LanguageManager;

public final class LocaleResolver {

    public final LanguageManager localeProvider;

    public LocaleResolver(LanguageManager localeProvider) {
        this.localeProvider = localeProvider;
    }

    public final Locale resolve() {

        final Locale localeBase = localeProvider.getCurrentLocale();

        // Example: a base of "de" with no country and a default of de_DE returns de_DE. A bare
        // "en" with a French default returns en_GB.
        if (localeBase.getLanguage().isEmpty() || localeBase.getCountry().isEmpty()) {

            final Locale defaultLocale = Locale.getDefault();

            if (defaultLocale.getLanguage().equals(localeBase.getLanguage())) {
                return defaultLocale;
            }

            if (localeBase.getLanguage().equals(Locale.ENGLISH.getLanguage()) && localeBase.getCountry().isEmpty()) {
                return Locale.UK;
            }

        }

        return localeBase;
    }

}
