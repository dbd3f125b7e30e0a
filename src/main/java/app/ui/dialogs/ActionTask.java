/*
 * Dispatches one of several follow-up actions after a task finishes, chosen by an integer type.
 * Each branch casts `target` and the three arguments to the classes it expects, then reads the
 * finished task's result or error. Some branches only act: they show a dialog or tip, add a habit
 * or update a view, and return null. The rest return a new value or Task that the task chain goes
 * on with. The pairing of type and argument classes is kept only by the callers, so a wrong
 * pairing fails with ClassCastException inside `then`.
 */
package app.ui.dialogs;

import tasks.ValueHolder;

import tasks.Continuation;

import tasks.Task;

import android.app.Activity;
import android.app.Dialog;

import co.thefab.mind.R;
import app.coaching4.ScriptedTask;
import app.draronor.DailyCoachingPresenter;
import app.habit.create.ViewUpdate;
import mvp.BasePresenter;
import onboarding3.EnergyOnboardingManager;
import onboarding3.OnboardingTips;
import onboarding3.TapRitualListener;
import app.presenter.feature.SkillLevelGoalPresenter;
import app.ritual2.RitualCallable;
import script.ScriptFailureHandler;
import app.config4.RemoteConfigStore;
import content2.NotificationContentManager;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.addhabit.AddHabitActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.source.remote.TrainingRemoteSource;
import co.sylavik.shared.data.source.remote.TrainingStepRemoteSource;
import co.sylavik.shared.ruleengine.data.NotificationContent;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.List;

import org.joda.time.DateTime;

import result.Result;

/**
 * Task continuation whose work is selected by {@code type}, run on {@code target} with three arguments.
 */
public final class ActionTask implements Continuation {
    public final int type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Takes only String arguments, so it fits only the types whose three arguments are all strings
     * (2, 3 and 4). The other types need the Object constructor below.
     */
    public ActionTask(int type, Object target, String arg1, String arg2, String arg3) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object then(Task task) {
        Object arg3 = this.arg3;
        Object arg1 = this.arg1;
        Object arg2 = this.arg2;
        Object target = this.target;
        switch (this.type) {
            case 0:
                SyncRequest syncRequest = (SyncRequest) target;
                SyncRequest.Callback callback = (SyncRequest.Callback) arg2;
                String str = (String) arg1;
                Activity activity = (Activity) arg3;
                // A non-null result means the data is already available, so the callback fires at
                // once and no dialog is shown.
                if (task.getResult() != null) {
                    callback.onReady();
                    return null;
                }
                // Otherwise an AsyncDialog runs the sync. The cancel listener forwards
                // cancellation to the same callback, so the callback hears about both success and
                // dismissal.
                Dialog asyncDialog = new AsyncDialog<>(activity, new SyncAction(syncRequest, str, callback, activity));
                asyncDialog.setOnCancelListener(new CancelListenerAdapter(callback));
                asyncDialog.show();
                return null;
            case 1:
                EnergyOnboardingManager energyOnboardingManager = (EnergyOnboardingManager) target;
                ValueHolder lordeRenHolder = (ValueHolder) arg2;
                MainActivity mainActivity = (MainActivity) arg1;
                ValueHolder ritualHolder = (ValueHolder) arg3;
                // The tip appears only when the lordeRen holder is filled. The placeholder is
                // replaced only when the text contains it and a ritual is held; otherwise the text
                // is shown as written.
                if (lordeRenHolder.get() != null) {
                    String string = mainActivity.getString(R.string.onboarding_tip_tap_ritual);
                    if (string.contains("{{RITUAL}}") && (ritualHolder.get() != null)) {
                        string = string.replace("{{RITUAL}}", ((Ritual) ritualHolder.get()).getName());
                    }
                    OnboardingTips.showRitualTip(mainActivity, string, energyOnboardingManager.properties, energyOnboardingManager.user, (LordeRen) lordeRenHolder.get(), new TapRitualListener(energyOnboardingManager));
                }
                return null;
            case 2:
                ((AddHabitActivity) target).presenter.addHabit((String) arg1, (String) arg2, (String) arg3);
                return null;
            case 3:
                TrainingRemoteSource trainingRemoteSource = (TrainingRemoteSource) target;
                String str2 = (String) arg1;
                String str3 = (String) arg2;
                String str4 = (String) arg3;
                // The finished task is passed through unchanged when there is no id, it failed, it
                // already returned a non-empty list, or arg3 equals arg2. Only an empty successful
                // result triggers a fetch with -1L and arg3. For example, an empty list with arg2
                // "a" and arg3 "b" fetches with "b".
                return (str2 == null || task.isFaulted() || !((List) task.getResult()).isEmpty() || str4.equals(str3)) ? task : trainingRemoteSource.fetchTrainings(str2, -1L, str4);
            case 4:
                TrainingStepRemoteSource trainingStepRemoteSource = (TrainingStepRemoteSource) target;
                String str5 = (String) arg1;
                String str6 = (String) arg2;
                String str7 = (String) arg3;
                // Same pass-through-or-fetch rule as type 3, applied to training steps.
                return (str5 == null || task.isFaulted() || !((List) task.getResult()).isEmpty() || str7.equals(str6)) ? task : trainingStepRemoteSource.fetchTrainingSteps(str5, -1L, str7);
            case 5:
                BasePresenter communityPresenter = (DailyCoachingPresenter) target;
                ValueHolder firstResult = (ValueHolder) arg2;
                ValueHolder secondResult = (ValueHolder) arg1;
                ValueHolder thirdResult = (ValueHolder) arg3;
                // A failure is only logged. On success the view is updated only when the first and
                // second holders are both filled; the third holder may be empty.
                if (task.isFaulted()) {
                    Ln.i("CommunityPresenter", task.getError(), "could not load data needed to show Community View");
                } else if ((firstResult.get() != null) && (secondResult.get() != null)) {
                    communityPresenter.runOnView(new ViewUpdate(communityPresenter, firstResult, secondResult, thirdResult, 2));
                } else {
                    RuntimeAssert.crashInDebug("Could not display Community Tab %s %s %s", firstResult.toString(), thirdResult, secondResult.toString());
                }
                return null;
            case 6:
                SkillLevelGoalPresenter skillLevelGoalPresenter = (SkillLevelGoalPresenter) target;
                ValueHolder goalResult = (ValueHolder) arg2;
                ValueHolder levelResult = (ValueHolder) arg1;
                ValueHolder ritualResult = (ValueHolder) arg3;
                // Returns the background Task itself, so the chain waits for the RitualCallable to
                // finish.
                return Task.callInBackground(new RitualCallable(skillLevelGoalPresenter, levelResult, ritualResult, goalResult, 4));
            default:
                NotificationContentManager notificationContentManager = (NotificationContentManager) target;
                RemoteConfigStore.ScriptName scriptName = (RemoteConfigStore.ScriptName) arg2;
                Ritual ritual = (Ritual) arg1;
                DateTime dateTime = (DateTime) arg3;
                // Handles every type above 6. The previous result goes to ScriptedTask as a
                // String; if that work throws, recover substitutes ScriptFailureHandler's value,
                // and get() unwraps the outcome.
                return (NotificationContent) Result.attempt(new ScriptedTask(notificationContentManager, scriptName, dateTime, ritual, (String) task.getResult(), 5)).recover(new ScriptFailureHandler(scriptName, 4)).get();
        }
    }

    /**
     * The parameter order differs from the fields: target, arg2, arg1, arg3, then type.
     */
    public ActionTask(Object target, Object arg2, Object arg1, Object arg3, int type) {
        this.type = type;
        this.target = target;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg3 = arg3;
    }
}
