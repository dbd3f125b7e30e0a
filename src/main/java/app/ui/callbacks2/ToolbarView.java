/*
 * Screen contract that exposes the toolbar and controls for the bottom bar and search.
 */
package app.ui.callbacks2;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarView {

    Toolbar getToolbar();

    void showBottomBar();

    void hideSearch();
}
