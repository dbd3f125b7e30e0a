/*
 * Derives subscription key strings from the app type at the screen's current position, each
 * starting with that type's name lower-cased under Locale.ROOT, so the device language does not
 * change it.
 */
package app.purchase;

import app.language.LanguageSettingsScreen;

import apptype.AppTypeNames;

import java.util.Locale;

public final class SubscriptionKeys {
    public final LanguageSettingsScreen source;

    public SubscriptionKeys(LanguageSettingsScreen source) {
        this.source = source;
    }

    /**
     * For a type named "Foo" this gives "foo.subs", and getSubsAltKey gives "foo-subs".
     */
    public final String getSubsKey() {
        return AppTypeNames.nameOf(this.source.getPosition()).toLowerCase(Locale.ROOT).concat(".subs");
    }

    public final String getSubsAltKey() {
        return AppTypeNames.nameOf(this.source.getPosition()).toLowerCase(Locale.ROOT).concat("-subs");
    }

    /**
     * The app type's name in lower case, the prefix of its product ids.
     */
    public final String getSeriesName() {
        return AppTypeNames.nameOf(this.source.getPosition()).toLowerCase(Locale.ROOT);
    }
}
