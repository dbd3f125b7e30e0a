/*
 * As a Consumer2, runs one of several settings click reactions chosen by kind. As a queued view
 * action, it refreshes the settings and hides the loader, whatever its kind.
 */
package app.settings4;

import analytics.Analytics;

import callbacks.Consumer2;
import mvp.BasePresenter;
import mvp.View2;
import app.support2.EmailDisplayAction;
import app.today2.Constants;

import java.util.Optional;

public final class SettingsClickHandler implements Consumer2, BasePresenter.ViewAction {
    public final int kind;
    public final SettingsScreenPresenterImpl presenter;

    public SettingsClickHandler(SettingsScreenPresenterImpl settingsScreenPresenterImpl, int i) {
        this.kind = i;
        this.presenter = settingsScreenPresenterImpl;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                SettingsScreenPresenterImpl settingsScreenPresenterImpl = this.presenter;
                Optional optional = (Optional) obj;
                // An empty deep link ends here, with no analytics event and no view action.
                if (optional.isPresent()) {
                    settingsScreenPresenterImpl.analytics.trackEventLogged("Setting Clicked", new Analytics.EventProperties("Id", "Twitter"));
                    settingsScreenPresenterImpl.runOnView(new EmailDisplayAction(optional, 1));
                    return;
                }
                return;
            case 1:
                // Kind 1 runs after a successful sign-out and clears the settings repository.
                this.presenter.settingsRepository.reset();
                return;
            default:
                SettingsScreenPresenterImpl settingsScreenPresenterImpl2 = this.presenter;
                Optional optional2 = (Optional) obj;
                // Every kind other than 0 and 1, such as 2 from onInstagramClicked, acts only when
                // the Optional holds a value.
                optional2.ifPresent(new Constants(6, settingsScreenPresenterImpl2, optional2));
                return;
        }
    }

    @Override
    public final void run(View2 view2) {
        SettingsScreenView settingsScreenView = (SettingsScreenView) view2;
        // The refresh comes before dismissLoader, so the loader stays up until the section reload
        // has been started.
        this.presenter.refreshSettings();
        settingsScreenView.dismissLoader();
    }
}
