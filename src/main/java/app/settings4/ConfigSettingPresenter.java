/*
 * Implements the settings item presenter with four injected collaborators held in final fields.
 * syncRemote and checkSubscription start task chains whose last step is posted to
 * Task.UI_THREAD_EXECUTOR, openDialog queues a view action, and saveIntSetting writes the value
 * before it calls syncAll.
 */
package app.settings4;

import app.dailycheck.RitualSyncer;
import app.dailycheck.SkillManager;
import app.callback.CallbackDispatcher;
import app.onboarding3.OnboardingTask;
import app.settings3.SettingsSyncTask;
import app.storage2.DayEndProperty;
import app.support3.BackgroundTask;
import app.sync7.SyncContext;
import tasks.Task;
import app.tasks2.SwitchTask;

public final class ConfigSettingPresenter extends SettingsItemPresenter {

    public final SkillManager DetectorRepository;
    public final SyncContext SoundAsset3Repository;
    public final RitualSyncer mPrefs;
    public final DayEndProperty settingsRepository;

    public ConfigSettingPresenter(SkillManager DetectorRepository2, SyncContext SoundAsset3Repository2, RitualSyncer prefs, DayEndProperty settingsRepository2) {
        this.DetectorRepository = DetectorRepository2;
        this.SoundAsset3Repository = SoundAsset3Repository2;
        this.mPrefs = prefs;
        this.settingsRepository = settingsRepository2;
    }

    @Override
    public final void syncRemote() {
        SyncContext SoundAsset3Repository2 = this.SoundAsset3Repository;
        // The fetch result goes to SwitchTask, and the final step is chained with continueWith and
        // posted to Task.UI_THREAD_EXECUTOR.
        SoundAsset3Repository2.scheduler.fetchAsync().onSuccessTask(new SwitchTask(SoundAsset3Repository2, 24)).continueWith(new SettingsSyncTask(this, 6), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void openDialog() {
        runOnView(new CallbackDispatcher(this, 6));
    }

    @Override
    public final void checkSubscription() {
        // Does nothing unless the repository reports it is available; then BackgroundTask is
        // started with Task.callInBackground and OnboardingTask handles its result on
        // UI_THREAD_EXECUTOR.
        if (this.DetectorRepository.isAvailable()) {
            Task.callInBackground(new BackgroundTask(this, 29)).onSuccess(new OnboardingTask(this, 11), Task.UI_THREAD_EXECUTOR, null);
        }
    }

    @Override
    public final void saveIntSetting(int value) {
        DayEndProperty property = this.settingsRepository;
        // The value is stored under the property's key before syncAll runs, so the sync sees the
        // new value.
        property.storage.putInt(property.key, value);
        this.mPrefs.syncAll();
    }
}
