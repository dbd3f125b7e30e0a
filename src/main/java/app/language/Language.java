/*
 * Abstract pairing of a display name with a Locale for one language.
 */
package app.language;

import java.util.Locale;

public abstract class Language {
    public abstract String getLanguageName();

    public abstract Locale getLocale();
}
