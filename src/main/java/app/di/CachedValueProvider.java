/*
 * Returns, on each get call, the current settings from SettingsHolder.INSTANCE cast to
 * LanguageManager; the single shared instance in Holder is created when Holder.instance is first
 * read.
 */
package app.di;

import checks.Checks;
import app.locale.SettingsHolder;
import app.language.LanguageManager;

public final class CachedValueProvider implements dagger.internal.Provider {

    public static final class Holder {
        public static final CachedValueProvider instance = new CachedValueProvider();
    }

    @Override
    public final Object get() {
        LanguageManager value = (LanguageManager) SettingsHolder.INSTANCE.getSettings();
        Checks.requireValue(value);
        return value;
    }
}
