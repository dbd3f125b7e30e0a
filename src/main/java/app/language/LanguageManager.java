/*
 * Holds the chosen language tag, resolves the current Locale from it and the provider's locales
 * through the LocaleResolver, and tells listeners when the tag changes.
 */
package app.language;

import java.util.ArrayList;
import java.util.Locale;

import localization.AppLocaleProvider;

import text.StringUtils;

public final class LanguageManager {
    public static final int DEFAULT_POSITION = 0;
    public final LocaleProvider languageSource;
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public final LocaleResolver localeResolver;
    public String languageTag = null;

    public interface Listener {
        void onLanguageChanged();
    }

    public LanguageManager(AppLocaleProvider languageSource, LocaleResolver localeResolver) {
        this.languageSource = languageSource;
        this.localeResolver = localeResolver;
    }

    public final void setLanguageTag(String language) {
        // language must not be null, since equals is called on it; setting the same tag again
        // notifies no one. Listeners are called while the listener lock is held.
        if (!language.equals(this.languageTag)) {
            this.languageTag = language;
            synchronized (this.listeners) {
                this.listeners.stream().forEach(Listener::onLanguageChanged);
            }
        }
    }

    public final String getLanguageTag() {
        // Locale.toString lowercased, e.g. Locale.UK gives "en_gb".
        return getCurrentLocale().toString().toLowerCase(Locale.ROOT);
    }

    public final Locale getCurrentLocale() {
        return this.localeResolver.resolveLocale(this.languageTag, this.languageSource.getLocales());
    }

    public final Locale getSupportedLocale() {
        Locale resolvedLocale = getCurrentLocale();
        String languageTag = getLanguageTag();
        char c = 65535;
        // The cases are the String hash codes of the three tags, each checked again with equals:
        // "de" hashes to 100*31+101 = 3201, "en" to 3241 and "fr" to 3276. c keeps 65535 for any
        // other tag.
        switch (languageTag.hashCode()) {
            case 3201:
                if (languageTag.equals("de")) {
                    c = 2;
                    break;
                }
                break;
            case 3241:
                if (languageTag.equals("en")) {
                    c = 0;
                    break;
                }
                break;
            case 3276:
                if (languageTag.equals("fr")) {
                    c = 1;
                    break;
                }
                break;
        }
        // Example: tag "fr" sets c to 1 and yields Locale.FRANCE. "en" yields Locale.UK only when
        // the resolved locale's country is GB and Locale.US otherwise. Unmatched tags return the
        // resolved locale unchanged.
        if (c == 0) {
            if (resolvedLocale.getCountry().equals(Locale.UK.getCountry())) {
                return Locale.UK;
            }
            return Locale.US;
        } else if (c == 1) {
            return Locale.FRANCE;
        } else {
            if (c != 2) {
                return resolvedLocale;
            }
            return Locale.GERMANY;
        }
    }
}
