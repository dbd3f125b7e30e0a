/*
 * Immutable Language holding a name and a Locale, both of which must be non-null. The constructor
 * checks locale first, so with both null the message is "Null locale".
 */
package app.language;

import java.util.Locale;

public final class LanguageModel extends Language {
    public final Locale locale;
    public final String languageName;

    public LanguageModel(String languageName, Locale locale) {
        if (locale == null) {
            throw new NullPointerException("Null locale");
        }
        this.locale = locale;
        if (languageName == null) {
            throw new NullPointerException("Null languageName");
        }
        this.languageName = languageName;
    }

    @Override
    public final String getLanguageName() {
        return this.languageName;
    }

    @Override
    public final Locale getLocale() {
        return this.locale;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Language, not only a LanguageModel, is equal when its locale and name match.
        if (!(o instanceof Language)) {
            return false;
        }
        Language that = (Language) o;
        if (!this.locale.equals(that.getLocale()) || !this.languageName.equals(that.getLanguageName())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the locale hash, the constant 1000003 and the name hash, so models that are equal
        // get equal hashes.
        return ((this.locale.hashCode() ^ 1000003) * 1000003) ^ this.languageName.hashCode();
    }

    @Override
    public final String toString() {
        return "LanguageModel{locale=" + this.locale + ", languageName=" + this.languageName + "}";
    }
}
