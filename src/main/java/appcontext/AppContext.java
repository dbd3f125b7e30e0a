package appcontext;

import android.content.Context;

/**
 * Holds the application context for code that has no other way to reach it; set once at start.
 */
public final class AppContext {
    public static Context applicationContext;

    private AppContext() {
    }
}
