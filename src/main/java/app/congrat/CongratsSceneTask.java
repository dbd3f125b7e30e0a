/*
 * Runs one of several small jobs chosen by _classId, with arg0 to arg2 carrying that job's inputs;
 * each case casts them to the types it expects, so an id paired with the wrong arguments fails
 * with ClassCastException in call(). The jobs are: moving a congrats screen on from a completed
 * scene, launching a deeplink, restoring a deleted ritual with its habits, passing a series'
 * assets to a consumer, building a congrats screen, posting a view callback, and submitting work
 * to a promise's executor. All fields are final and set once.
 */
package app.congrat;

import app.concurrent.TaskRunnable;
import app.dailycheck.RitualCreator;
import app.deeplink.DeeplinkLauncher;
import app.dispatch.ViewCallback;
import app.download.GarviDexEntryDownloadManager;
import app.download.DownloadManagerBase;
import mvp.BasePresenter;
import app.deeplink3.DeeplinkParams;
import app.promise.Promise;
import app.promise.Promises;
import com.yahoo.squidb.sql.Criterion;
import app.repository.RitualRepository;
import app.repository.UserHabitRepository;
import app.ritual2.RitualSyncHandler;
import cancellation.CancellationTokenSource;
import app.skill.goal.LordeRenProgressPresenter;
import kotlin.Unit;

import analytics.Analytics;
import analytics.SwitchConsumer;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.inappmessage.InAppMessage;
import co.sylavik.shared.ruleengine.data.congrat.Scene;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable that runs one of several small tasks, selected by {@code _classId}.
 */
public final class CongratsSceneTask implements Callable {
    /**
     * Ids 0 to 5 have their own case; every other value falls to the promise-submit default.
     */
    public final int _classId;
    /**
     * Meaning depends on _classId; for case 0 the three arguments are the presenter, the screen
     * and the completed scene, in that order.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public CongratsSceneTask(int classId, Object arg0, Object arg1, Object arg2) {
        this._classId = classId;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Cases 0 and 5 return null, cases 1 to 3 return Unit.INSTANCE, case 4 and the default return
     * what they produce.
     */
    @Override
    public final Object call() {
        switch(this._classId) {
            case 0: {
                CongratScreenPresenter presenter = (CongratScreenPresenter) this.arg0;
                Screen screen = (Screen) this.arg1;
                Scene completedScene = (Scene) this.arg2;
                List<Scene> scenes = screen.getScenes();
                // Stays 0 when completedScene is null or not in the list, so nextIndex is 1: with
                // scenes [A, B, C] and an unmatched scene B is shown, while with C completed
                // nextIndex is 3 and nothing is shown.
                int completedIndex = 0;
                if (completedScene != null) {
                    for (int i = 0; i < scenes.size(); i++) {
                        // Matching uses equals, so with duplicates the first equal scene wins.
                        if (scenes.get(i).equals(completedScene)) {
                            completedIndex = i;
                            break;
                        }
                    }
                }
                // Finish the pending transition of the following scene and show it if there is one
                int nextIndex = completedIndex + 1;
                // A pending transition stored under the next index is cancelled before showSceneAt
                // runs for that index; a null entry means none is stored.
                CancellationTokenSource transition = (CancellationTokenSource) presenter.timers.get(nextIndex);
                if (transition != null) {
                    transition.cancel();
                }
                if (nextIndex < scenes.size()) {
                    presenter.showSceneAt(nextIndex, scenes);
                }
                return null;
            }
            case 1: {
                DeeplinkLauncher launcher = (DeeplinkLauncher) this.arg0;
                String deeplink = (String) this.arg1;
                DeeplinkLauncher.Input input = (DeeplinkLauncher.Input) this.arg2;
                // Launch params come from the input, and the third launchDeeplink argument is
                // null.
                DeeplinkParams context = input.getDeeplinkLaunchData();
                launcher.launchDataSource.launchDeeplink(deeplink, context, null);
                return Unit.INSTANCE;
            }
            case 2: {
                RitualCreator creator = (RitualCreator) this.arg0;
                Ritual ritual = (Ritual) this.arg1;
                String screenName = (String) this.arg2;
                // Reminders are rescheduled first, then a single update sets isDeleted to false on
                // every UserHabit row with this ritual id.
                creator.ritualScheduler.rescheduleReminders(ritual);
                UserHabitRepository userHabitRepository = creator.ritualHabitStore;
                UserHabit values = new UserHabit();
                Boolean notDeleted = Boolean.FALSE;
                values.set(UserHabit.isDeletedField, notDeleted);
                Criterion condition = UserHabit.ritualIdField.eq(ritual.getId());
                userHabitRepository.database.update(condition, values);
                long ritualId = ritual.getId();
                RitualRepository ritualRepository = creator.ritualStore;
                // Re-read by id; if no ritual is stored, only the habits are restored and the
                // event is still tracked.
                Ritual storedRitual = ritualRepository.findById(ritualId);
                if (storedRitual != null) {
                    storedRitual.set(Ritual.isDeletedProperty, notDeleted);
                    ritualRepository.database.persist(storedRitual);
                }
                // getType() must not be null, or toString throws before tracking.
                Analytics.EventProperties properties = new Analytics.EventProperties("Screen", screenName, "Type", ritual.getType().toString(), "Name", ritual.getName());
                creator.settingsStore.track("Undo Delete Ritual", properties);
                return Unit.INSTANCE;
            }
            case 3: {
                GarviDexEntryDownloadManager manager = (GarviDexEntryDownloadManager) this.arg0;
                String challengeId = (String) this.arg1;
                DownloadManagerBase.DownloadCallback callback = (DownloadManagerBase.DownloadCallback) this.arg2;
                // Each asset of the series is handed in turn to a consumer built from the manager
                // and the download callback.
                manager.dataSource.getAssetRepository().getBySeriesId(challengeId).stream().forEach(new SwitchConsumer(3, manager, callback));
                return Unit.INSTANCE;
            }
            case 4: {
                RitualSyncHandler handler = (RitualSyncHandler) this.arg0;
                LordeRen lordeRen = (LordeRen) this.arg1;
                LockState state = (LockState) this.arg2;
                // A null goal gives a null goal id; only LockState.COMPLETED counts as completed,
                // and the last argument is always true.
                String goalId = lordeRen != null ? lordeRen.getUid() : null;
                boolean completed = state == LockState.COMPLETED;
                return handler.clock.buildCongratScreen(handler.ritual, handler.date, goalId, completed, true);
            }
            case 5: {
                BasePresenter presenter = (LordeRenProgressPresenter) this.arg0;
                InAppMessage message = (InAppMessage) this.arg1;
                ImmutableMap items = (ImmutableMap) this.arg2;
                presenter.withView(new ViewCallback(27, message, items));
                return null;
            }
            default: {
                Promise promise = (Promise) this.arg0;
                Callable callable = (Callable) this.arg1;
                Promises.Resolver resolver = (Promises.Resolver) this.arg2;
                // The callable and resolver are wrapped in a runnable, and what submit returns
                // becomes the result of call().
                TaskRunnable runnable = new TaskRunnable(7, callable, resolver);
                return promise.executorService.submit(runnable);
            }
        }
    }
}
