/*
 * Contract for the presenter of one settings item, bound to SettingsItemView;
 * ConfigSettingPresenter implements it.
 */
package app.settings4;

import mvp.BasePresenter;

public abstract class SettingsItemPresenter extends BasePresenter<SettingsItemView> {
    public abstract void saveIntSetting(int i);

    public abstract void openDialog();

    public abstract void syncRemote();

    public abstract void checkSubscription();
}
