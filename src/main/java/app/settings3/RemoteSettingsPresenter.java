package app.settings3;

import mvp.BasePresenter;

import task.Task2;

/**
 * Three sync entry points, each returning a Task2 that callers may chain on.
 */
public abstract class RemoteSettingsPresenter extends BasePresenter<SettingsView> {

    public abstract Task2<Void> syncSetting(String settingId);

    public abstract Task2<Void> syncUserData(long id);

    public abstract Task2<Void> syncSettingValue(String t);
}
