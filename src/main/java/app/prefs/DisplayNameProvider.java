/*
 * StringProvider that returns the default display name string resource. The string is read from
 * the held context on every call to get().
 */
package app.prefs;

import android.content.Context;

import app.language.StringProvider;

import co.thefab.mind.R;

public final class DisplayNameProvider implements StringProvider {
    public final Context context;

    public DisplayNameProvider(Context context) {
        this.context = context;
    }

    @Override
    public String get() {
        return context.getString(R.string.pref_default_display_name);
    }
}
