package app.tabs;

import android.content.Context;

/** Repository of the app's tabs, bound to the application context. */
public final class TabsRepository {
    public final Context context;

    public TabsRepository(Context context) {
        this.context = context;
    }
}
