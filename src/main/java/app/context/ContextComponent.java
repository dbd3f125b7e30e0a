package app.context;

import android.content.Context;
import app.settings.ComponentSettings;

/** Component bound to the application context and its settings. */
public final class ContextComponent {
    public final Context context;
    public final ComponentSettings settings;

    public ContextComponent(Context context, ComponentSettings settings) {
        this.context = context;
        this.settings = settings;
    }
}
