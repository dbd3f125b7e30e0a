package clicks;

import android.view.MenuItem;
import android.view.View;

import app.dispatch5.CallbackAdapter;
import app.tabs4.TopBarPresenter;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.data.TopBarConfig;

/**
 * Clicks on the action views of the main top bar. Kind 3: the profile item's view, handled like a
 * tap on the menu item (target is the MainActivity, arg the MenuItem). Any other kind: a configured
 * button (target is the CallbackAdapter over the top bar presenter, arg the ButtonConfig), handed
 * to the presenter like TopBarMenuItemListener does for plain menu items.
 */
public final class TopBarClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public TopBarClickListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            ((MainActivity) target).onOptionsItemSelected((MenuItem) arg);
        } else {
            TopBarPresenter presenter = (TopBarPresenter) ((CallbackAdapter) target).target;
            presenter.onButtonClicked((TopBarConfig.ButtonConfig) arg);
        }
    }
}
