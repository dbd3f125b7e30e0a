package view.inflater;

import android.content.Context;
import android.view.View;

/**
 * Interface used by {@link InflaterContextWrapper} to create custom views.
 */
public interface ViewCreator {
    /**
     * Create a view based on the provided params.
     */
    View createView(Context context, View parent);
}
