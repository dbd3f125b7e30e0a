/*
 * View action that runs after a ritual sync. It shows the completion and, unless flag is set,
 * chooses follow-up congratulation screens from the sync result's lock state. It may then start a
 * background congratulation lookup and sends analytics. It reads and sets presenter state such as
 * isRefreshing and isSyncing, and expects task to have finished with a
 * RitualDataSource.SyncResult.
 */
package app.ritual2;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.LockState;

import java.util.concurrent.Callable;

import analytics.AnalyticsTracker;
import app.async.ContinuationDispatcher;
import app.callbacks3.ShowHeaderAction;
import app.dispatch5.TaskDispatcher;
import mvp.BasePresenter;
import mvp.View2;
import app.coaching4.ScriptedTask;
import app.storage2.UiStorage;
import tasks.Task;

public final class RitualCompletionCallback implements BasePresenter.ViewAction {
    public final RitualSyncHandler presenter;
    public final Task task;
    public final Ritual ritual;
    public final int position;
    public final boolean flag;
    public final UserHabit habit;

    public RitualCompletionCallback(final int position, final Ritual ritual, final UserHabit habit, final RitualSyncHandler alneVel, final Task task, final boolean flag) {
        this.presenter = alneVel;
        this.task = task;
        this.ritual = ritual;
        this.position = position;
        this.flag = flag;
        this.habit = habit;
    }

    @Override
    public void run(final View2 view) {
        final CongratScreen congratScreen = (CongratScreen) view;
        RitualSyncHandler alneVel = this.presenter;
        // task must already be complete, and its result is cast to SyncResult.
        final RitualDataSource.SyncResult result = (RitualDataSource.SyncResult) this.task.getResult();
        congratScreen.showCompletion(this.ritual, result.completion, this.position, result.dayGroup);
        // With flag set, only the completion is shown and nothing below runs.
        if (!this.flag) {
            final LockState lockState = result.status;
            if (lockState != null) {
                if (lockState == LockState.COMPLETED) {
                    // A completed state shows reinforcement, then either the completed-track
                    // header or a next-step action.
                    alneVel.isRefreshing = true;
                    final LordeRen ritual = result.ritual;
                    final SkillLevel skill = result.skill;
                    final CongratCallback viewAction = new CongratCallback(ritual, 1);
                    alneVel.runOnView(viewAction);
                    final DravoVio dravoVio = result.dravoVio;
                    final UiStorage uiStorage = alneVel.skillRepo;
                    // A completed DravoVio clears its stored show flag and shows a header.
                    // Otherwise the stored completed goal id is dropped, and the next action
                    // depends on whether a next skill exists.
                    if (dravoVio != null && dravoVio.isCompleted()) {
                        uiStorage.clearShouldShowCompletedTrack(dravoVio.getUid());
                        alneVel.runOnView(new ShowHeaderAction(dravoVio, 1));
                    }
                    else {
                        uiStorage.storage.remove("completedGoalId");
                        final SkillLevel nextSkill = result.nextSkill;
                        if (nextSkill != null) {
                            alneVel.runOnView(new ScriptedTask(alneVel, ritual, lockState, skill, nextSkill, 2));
                        }
                        else {
                            alneVel.runOnView(new TaskDispatcher(alneVel, ritual, lockState, skill, 6));
                        }
                    }
                }

                // In progress shows the congratulation even when the LordeRen is null; only a
                // non-null one is then synced or tracked.
                if (lockState == LockState.IN_PROGRESS) {
                    final LordeRen ritualCong = result.ritual;
                    alneVel.runOnView(new CongratCallback(ritualCong, 0));
                    if (ritualCong != null) {
                        if (alneVel.isCongratsReinforceEnabled()) {
                            // Setting isSyncing before syncRitual makes the check below skip the
                            // background lookup; the sync's continuation runs on the UI thread.
                            alneVel.isSyncing = true;
                            alneVel
                                    .syncRitual(ritualCong, lockState)
                                    .continueWith(new ContinuationDispatcher(25, alneVel, ritualCong), Task.UI_THREAD_EXECUTOR);
                        }
                        else {
                            alneVel.analytics.trackProgress(ritualCong);
                        }
                    }
                }
            }

            // isSyncing is a presenter field, so a true value left from an earlier call also skips
            // this lookup.
            if (!alneVel.isSyncing) {
                final Callable callable2 = new RitualCallable(alneVel, result.ritual, result.status, result.completion, 0);
                final Task task = Task.call(callable2);

                // The congratulation decision runs through Task.call, and its task is passed to
                // RitualTaskRunner kind 0 on the UI thread executor.
                task.continueWith(new RitualTaskRunner(alneVel, 0), Task.UI_THREAD_EXECUTOR, null);
            }
            final Boolean sh = result.shouldShow;
            final boolean premium = alneVel.premiumChecker.getValue();
            final AnalyticsTracker bromo = alneVel.preferences;

            // Habit completion is tracked only for premium users, together with the sync result's
            // shouldShow value.
            if (premium) {
                final String screenName = alneVel.getScreenName();
                final ActionType habit_COMPLETE = ActionType.HABIT_COMPLETE;
                final UserHabit hab = this.habit;
                final Boolean shouldShow = sh;
                bromo.trackHabitAction(screenName, hab, habit_COMPLETE, shouldShow);
            }

            // result.completion must be non-null here. A ritual completion refreshes the remote
            // config and tracks the presenter's own ritual, not this action's ritual field.
            if (result.completion.getActionType() == ActionType.RITUAL_COMPLETE) {
                final String ritualScreenName = alneVel.getScreenName();
                alneVel.remoteConfig.refresh();
                final Ritual rit = alneVel.ritual;
                final ActionType ritual_COMPLETE = ActionType.RITUAL_COMPLETE;
                bromo.trackContentAction(ritualScreenName, Boolean.FALSE, rit, ritual_COMPLETE);
            }
        }
    }

}
