/*
 * Checks LanguageManager's change notification and how it maps the JVM default locale to a
 * supported locale. The default locale is restored after each test, because the second test
 * changes it.
 */
package app.language;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import localization.AppLocaleProvider;

import org.junit.After;
import org.junit.Test;

public class LanguageManagerTest {
    private final Locale systemLocale = Locale.getDefault();

    @After
    public void restoreSystemLocale() {
        Locale.setDefault(systemLocale);
    }

    @Test
    public void listenersHearEachChangeOfLanguageOnce() {
        LanguageManager manager = new LanguageManager(new AppLocaleProvider(), new LocaleResolver() { });
        AtomicInteger changes = new AtomicInteger();
        // The listener only counts calls. Setting "fr" twice and then "de" must give two, so
        // setting the same tag again is not reported.
        manager.listeners.add(changes::incrementAndGet);
        manager.setLanguageTag("fr");
        manager.setLanguageTag("fr");
        manager.setLanguageTag("de");
        assertEquals(2, changes.get());
    }

    @Test
    public void supportedLocaleFollowsTheSystemLanguageWithEnglishAsFallback() {
        LanguageManager manager = new LanguageManager(new AppLocaleProvider(), new LocaleResolver() { });
        Locale.setDefault(Locale.CANADA_FRENCH);
        // Canadian French maps to France's locale and German keeps Germany's. Italian is not
        // supported, so the tag falls back to "en" and the locale to US.
        assertEquals(Locale.FRANCE, manager.getSupportedLocale());
        Locale.setDefault(Locale.GERMANY);
        assertEquals(Locale.GERMANY, manager.getSupportedLocale());
        Locale.setDefault(new Locale("it", "IT"));
        assertEquals("en", manager.getLanguageTag());
        assertEquals(Locale.US, manager.getSupportedLocale());
    }
}
