/*
 * Implements the settings sync calls by starting work, in the background for two of them, and
 * chaining an index-selected continuation that routes the outcome back to this presenter. The
 * number passed with this picks what happens to each result.
 */
package app.settings3;

import java.util.concurrent.Callable;

import login.LoginChainFunction;

import app.repository.ScheduledEventRepository;
import app.repository.UserRepository;

import app.storage2.UserStorage;

import tasks.Task;

import app.tasks3.TaskCallable;

public final class RemoteSettingsPresenterImpl extends RemoteSettingsPresenter {

    public final ScheduledEventRepository remoteConfig;
    public final UserRepository api;
    public final UserStorage localStore;

    public RemoteSettingsPresenterImpl(ScheduledEventRepository textOverlay, UserRepository storeApi, UserStorage userSession) {
        remoteConfig = textOverlay;
        this.api = storeApi;
        localStore = userSession;
    }

    @Override
    public Task<Void> syncSetting(String str) {
        // observeByUid already returns a task, so nothing here moves to the background;
        // LoginChainFunction case 3 handles its outcome.
        return api.observeByUid(str)
                .continueWith(new LoginChainFunction(this, 3), Task.IMMEDIATE_EXECUTOR, null);
    }

    @Override
    public Task<Void> syncUserData(long id) {
        // The lookup result flows to ProfileLoadTask case 0, which hands the task to the view and
        // returns null.
        return Task.callInBackground(new Callable() {
            @Override
            public Object call() throws Exception {
                return remoteConfig.findById(id);
            }
        }).
                continueWith(new ProfileLoadTask(this, 0), Task.IMMEDIATE_EXECUTOR, null);
    }

    @Override
    public Task<Void> syncSettingValue(String str) {
        // SettingsSyncTask case 0 posts the task to the view and returns null, so the returned
        // Task carries no value.
        return Task.callInBackground(new TaskCallable(23, this, str))
                .continueWith(new SettingsSyncTask(this, 0), Task.IMMEDIATE_EXECUTOR, null);
    }
}
