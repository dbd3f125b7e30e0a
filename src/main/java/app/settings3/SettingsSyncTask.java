/*
 * One continuation class is shared by many screens and operations: taskIndex, which runs from 0 to
 * 12 plus a default, fixes both the type that target is cast to and the action, so a mismatched
 * pair fails with ClassCastException. Most cases post a UI action through runOnView and return
 * null. Cases 4, 9, 11 and 12 work with the task's result. The default runs a Runnable and then
 * passes the task's outcome through.
 */
package app.settings3;

import app.settings4.ConfigSettingPresenter;

import app.presenter2.SwitchCallback;

import app.tortano.ActionDispatcher;

import co.sylavik.app.deeplink.TaggedCallback;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.operation.SecondaryRemoteConfigEarlierSyncOperation;

import app.dailycheck.SkillManager;

import dispatch.DispatchAction;


import app.habit.presenter.HabitPresenter;

import app.habit.create.TaskResultAction;

import java.util.concurrent.Executor;


import app.keyword.KeywordResolver;

import app.ordering.DefaultItemOrdering;

import app.presenter.base.LoadScreenPresenter;

import app.repository.ChallengeRepository;

import app.dispatch2.LorviTroPresenter;

import app.presenter.feature.SkillLevelController;
import app.presenter.feature.SkillLevelGoalPresenter;
import app.presenter.feature.SkillLevelPresenter2;
import co.sylavik.shared.data.enums.LockState;
import app.presenter.feature.TagSet;
import app.presenter.feature.ReminderActionHandler;

import results.LoadResultContinuation;
import app.syvalix.DravoVioPresenter;

import app.store.MultiCaseCallable;

import tasks.Continuation;
import tasks.Task;

import co.sylavik.app.ui.screen.training.TrainingFragment;

import app.tabs4.MultiTaskHandler;
import app.tabs4.SettingsHandler;

/**
 * Continuation whose behaviour for {@code target} is selected by {@code taskIndex}.
 */
public final class SettingsSyncTask implements Continuation {

    public final int taskIndex;
    public final Object target;

    public SettingsSyncTask(Object target, int taskIndex) {
        this.taskIndex = taskIndex;
        this.target = target;
    }

    @Override
    public Object then(Task task) throws Exception {
        switch (taskIndex) {
            case 0: {
                ((RemoteSettingsPresenterImpl) target).runOnView(new TaskResultAction(3, task));
                return null;
            }
            case 1: {
                ((HabitPresenter) target).runOnView(new MultiTaskHandler(1));
                return null;
            }
            case 2: {
                ((LoadScreenPresenter) target).runOnView(new MultiTaskHandler(4));
                return null;
            }
            case 3: {
                ((LorviTroPresenter) target).runOnView(new ActionDispatcher(5, task));
                return null;
            }
            case 4: {
                // Hands the {{SUBSCRIPTION_STATUS}} placeholder and the task's result, cast to
                // String, to withKeyword and returns what that call gives.
                return ((KeywordResolver) target).withKeyword("{{SUBSCRIPTION_STATUS}}", (String) task.getResult());
            }
            case 5: {
                DefaultItemOrdering presenter = (DefaultItemOrdering) target;
                presenter.runOnView(new DispatchAction(5, presenter, null));
                return null;
            }
            case 6: {
                ConfigSettingPresenter presenter = (ConfigSettingPresenter) target;
                // A failure is logged and shown through a different view action; it is not
                // rethrown.
                if (task.isFaulted()) {
                    Ln.e("AdvancedSettingsPresent", task.getError(), "sync failed");
                    presenter.runOnView(new app.ritual5.ActionDispatcher(2));
                } else {
                    presenter.runOnView(new SettingsHandler(11));
                }
                return null;
            }
            case 7: {
                DravoVioPresenter presenter = (DravoVioPresenter) target;
                // This action is posted before the track check, so it runs whether or not a track
                // exists. The challenge query's task is not returned, so this continuation
                // finishes without waiting for it.
                presenter.runOnView(new TaggedCallback(presenter, 8));
                SkillManager skillManager = presenter.userManager;
                if (skillManager.hasActiveTrack()) {
                    String currentDravoVioId = skillManager.getCurrentDravoVioId();
                    ChallengeRepository challengeRepository = presenter.skillRepository;
                    // The challenge query runs only when a current skill track exists. Its result
                    // goes to DravoVioCallback.
                    Task.callInBackground(new MultiCaseCallable(6, challengeRepository, currentDravoVioId))
                            .continueWith(new LoadResultContinuation(presenter, 7), Task.IMMEDIATE_EXECUTOR);
                }
                return null;
            }
            case 8: {
                SkillLevelPresenter2 presenter = (SkillLevelPresenter2) target;
                presenter.runOnView(new SwitchCallback(presenter, 26));
                return null;
            }
            case 9: {
                SkillLevelGoalPresenter presenter = (SkillLevelGoalPresenter) target;
                TagSet tagSet = (TagSet) task.getResult();
                // Returns a new background Task as this continuation's result, so a caller gets a
                // nested task.
                return Task.callInBackground(new app.home.TaskDispatcher(9, presenter, tagSet));
            }
            case 10: {
                SkillLevelController controller = (SkillLevelController) target;
                controller.runOnView(new ReminderActionHandler(controller, 0));
                return null;
            }
            case 11: {
                ((TrainingFragment) target).state.training = (Training) task.getResult();
                return null;
            }
            case 12: {
                return ((SecondaryRemoteConfigEarlierSyncOperation) target).handleResult(task);
            }
            default: {
                // Covers any taskIndex above 12 or negative. The Runnable runs first, even for a
                // failed task. A failure is then rethrown, and a success passes its result through
                // unchanged.
                Runnable runnable = (Runnable) target;
                Executor executor = Task.BACKGROUND_EXECUTOR;
                runnable.run();
                if (task.isFaulted()) {
                    throw task.getError();
                }
                return task.getResult();
            }
        }
    }
}
