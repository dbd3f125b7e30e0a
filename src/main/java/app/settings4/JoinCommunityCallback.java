/*
 * Adapts a settings presenter to two callback roles. transform ignores its Optional input and
 * resolves the join-community deep link. accept takes the loaded SettingsSections and queues
 * SwitchingCallback kind 2 with them on the view; showSections uses accept as its last step.
 */
package app.settings4;

import callbacks.Consumer2;
import callbacks.ResultListener;
import app.settings.items.SettingsSections;
import app.settings5.SettingItem;
import app.support2.SwitchingCallback;

import java.util.Optional;

public final class JoinCommunityCallback implements Consumer2, ResultListener {
    public final SettingsScreenPresenterImpl presenter;

    public JoinCommunityCallback(SettingsScreenPresenterImpl settingsScreenPresenterImpl) {
        this.presenter = settingsScreenPresenterImpl;
    }

    @Override
    public final Object transform(Object obj) {
        Optional optional = (Optional) obj;
        return this.presenter.featureGate.resolveDeepLink(SettingItem.JOIN_COMMUNITY);
    }

    @Override
    public final void accept(Object obj) {
        SettingsSections settingsSections = (SettingsSections) obj;
        this.presenter.runOnView(new SwitchingCallback(settingsSections, 2));
    }
}
