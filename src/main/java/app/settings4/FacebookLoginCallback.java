/*
 * Adapts a settings presenter to two callback roles. transform ignores its Optional input and
 * resolves the Facebook deep link again. accept ignores its event and queues SettingsClickHandler
 * kind 3 on the view, and that handler's run refreshes the settings and dismisses the loader.
 */
package app.settings4;

import callbacks.Consumer2;
import events.NotificationEvent;
import callbacks.ResultListener;
import app.settings5.SettingItem;

import java.util.Optional;

public final class FacebookLoginCallback implements Consumer2, ResultListener {
    public final SettingsScreenPresenterImpl presenter;

    public FacebookLoginCallback(SettingsScreenPresenterImpl settingsScreenPresenterImpl) {
        this.presenter = settingsScreenPresenterImpl;
    }

    @Override
    public final Object transform(Object obj) {
        Optional optional = (Optional) obj;
        return this.presenter.featureGate.resolveDeepLink(SettingItem.FACEBOOK);
    }

    @Override
    public final void accept(Object obj) {
        NotificationEvent unit = (NotificationEvent) obj;
        this.presenter.runOnView(new SettingsClickHandler(this.presenter, 3));
    }
}
