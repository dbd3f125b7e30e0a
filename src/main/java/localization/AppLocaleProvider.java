package localization;

import app.language.LocaleProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** The languages the app is translated into, English first. */
public final class AppLocaleProvider implements LocaleProvider {

    @Override
    public ArrayList<Locale> getLocales() {
        return new ArrayList<>(Arrays.asList(Locale.ENGLISH, Locale.FRENCH, Locale.GERMAN));
    }
}
