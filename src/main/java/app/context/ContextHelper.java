package app.context;

import android.content.Context;

/**
 * A context with the kind of work it is handed over for (12: the trial reminder).
 */
public final class ContextHelper {
    public final Context context;
    public final int kind;

    public ContextHelper(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
