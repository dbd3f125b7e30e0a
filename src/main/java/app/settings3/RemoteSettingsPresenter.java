package app.settings3;

import mvp.BasePresenter;

import tasks.Task;

/**
 * Three sync entry points, each returning a Task that callers may chain on.
 */
public abstract class RemoteSettingsPresenter extends BasePresenter<SettingsView> {

    public abstract Task<Void> syncSetting(String settingId);

    public abstract Task<Void> syncUserData(long id);

    public abstract Task<Void> syncSettingValue(String t);
}
