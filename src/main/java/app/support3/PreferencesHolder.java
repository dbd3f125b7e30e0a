/*
 * Holds one SharedPreferences instance in a public final field and adds no behavior.
 */
package app.support3;

import android.content.SharedPreferences;

/**
 * Wrapper for Android's SharedPreferences.
 */
public final class PreferencesHolder {
    public final SharedPreferences preferences;

    public PreferencesHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
