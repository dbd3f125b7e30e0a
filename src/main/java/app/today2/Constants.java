package app.today2;

import analytics.Analytics;

import app.settings4.SettingsScreenPresenterImpl;
import app.settings4.TwoStringViewAction;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * Opens a resolved settings link (kind 6: the Instagram page): logs the click and has the view
 * open the link outside the app.
 */
public final class Constants implements Consumer<Object> {
    public final int kind;
    public final SettingsScreenPresenterImpl presenter;
    public final Optional link;

    public Constants(int kind, SettingsScreenPresenterImpl presenter, Optional link) {
        this.kind = kind;
        this.presenter = presenter;
        this.link = link;
    }

    @Override
    public void accept(Object value) {
        presenter.analytics.trackEventLogged("Setting Clicked", new Analytics.EventProperties("Id", "Instagram"));
        presenter.runOnView(new TwoStringViewAction(link, link, 1));
    }
}
