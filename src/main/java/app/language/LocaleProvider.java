/*
 * Supplies the list of locales on offer.
 */
package app.language;

import java.util.ArrayList;
import java.util.Locale;

public interface LocaleProvider {
    ArrayList<Locale> getLocales();
}
