/*
 * A click handler that finds the Activity behind the toolbar and asks it to go back.
 */
package redirect;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * The toolbar's navigation button: goes back from the screen that shows the toolbar.
 */
public final class ToolbarNavigationListener implements View.OnClickListener {
    public final Toolbar toolbar;

    public ToolbarNavigationListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View view) {
        Context context = toolbar.getContext();
        // A view's context may wrap the activity, so base contexts are followed until an Activity
        // or a non-wrapper is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // When no Activity is found, the click does nothing.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
