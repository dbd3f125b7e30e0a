/*
 * Forwards a top bar menu click, together with the button configuration captured at construction,
 * to the TopBarPresenter held as the callback adapter's target. It returns false, so the click is
 * not reported as consumed and the menu's default handling still runs.
 */
package app.tabs;

import android.view.MenuItem;

import app.dispatch5.CallbackAdapter;
import app.tabs4.TopBarPresenter;

import co.sylavik.shared.data.TopBarConfig;

public final class TopBarMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final CallbackAdapter listener;
    public final TopBarConfig.ButtonConfig config;

    public TopBarMenuItemListener(CallbackAdapter callbackAdapter, TopBarConfig.ButtonConfig buttonConfig) {
        this.listener = callbackAdapter;
        this.config = buttonConfig;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CallbackAdapter listener = this.listener;
        TopBarConfig.ButtonConfig buttonConfig = this.config;
        ((TopBarPresenter) ((CallbackAdapter) listener).target).onButtonClicked(buttonConfig);
        return false;
    }
}
