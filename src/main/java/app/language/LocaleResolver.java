/*
 * Picks the supported locale that fits the system default locale, falling back to English.
 */
package app.language;

import text.StringUtils;

import java.util.List;
import java.util.Locale;

public interface LocaleResolver {
    default Locale resolveLocale(String currentLanguage, List<Locale> supportedLocales) {
        Locale systemLocale = Locale.getDefault();
        for (Locale supportedLocale : supportedLocales) {
            String country = supportedLocale.getCountry();
            String language = supportedLocale.getLanguage();
            // The first supported locale wins if its language equals the system language and it
            // has either no country or the system's country; e.g. system de_AT with [de_DE, de]
            // skips de_DE and returns de.
            if (systemLocale.getLanguage().equals(language) && (StringUtils.isEmpty(country) || country.equals(systemLocale.getCountry()))) {
                return supportedLocale;
            }
        }
        return Locale.ENGLISH;
    }
}
