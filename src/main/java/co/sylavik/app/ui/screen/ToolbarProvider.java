package co.sylavik.app.ui.screen;

import androidx.appcompat.widget.Toolbar;

/**
 * Gives a screen's fragments the toolbar they draw their title and menu into.
 */
public interface ToolbarProvider {

    /**
     * An activity that owns the toolbar and is told when a hosted fragment is ready to use it.
     */
    interface Host extends BaseFragment.FragmentCallback {
        Toolbar getToolbar();
    }
}
