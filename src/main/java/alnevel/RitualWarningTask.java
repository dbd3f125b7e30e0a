/*
 * Background continuation in loadHabitsForRitual. It first checks whether the current ritual
 * already holds too many habits, and if so it completes the shared warningSubject with true and
 * stops. Otherwise it uses the preceding eligibility Boolean either to start adding the habit on a
 * background thread with a UI-thread follow-up, or to end with a null result when the habit is not
 * eligible.
 */
package alnevel;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.util.RuntimeAssert;

import app.async.ContinuationDispatcher;
import app.coaching5.TaskCallable;
import app.config4.RemoteConfigStore;
import app.purchase.HabitLimitChecker;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;

public final class RitualWarningTask implements Continuation {

    public final AlneVel presenter;
    public final TaskCompletionSource warningSubject;
    public final Habit ritual;
    public final boolean showWarning;

    public RitualWarningTask(AlneVel onboardingPresenter, boolean showWarning, TaskCompletionSource warningSubject, Habit ritualUid) {
        this.presenter = onboardingPresenter;
        this.showWarning = showWarning;
        this.warningSubject = warningSubject;
        this.ritual = ritualUid;
    }


    @Override
    public Object then(Task task) {

        AlneVel alneVel = this.presenter;

        // The check runs only when showWarning is false and the feature flag is on.
        if (!showWarning) {
            if (alneVel.feature.evaluateFlag("too_many_habits_warning")) {
                Ritual existingRitual = alneVel.ritual;
                HabitLimitChecker limitChecker = alneVel.ritualSpheres;
                // Must run off the main thread; loadHabitsForRitual schedules this step on the
                // background executor.
                RuntimeAssert.assertInBackground();
                RemoteConfigStore remoteConfig = limitChecker.configStore;
                boolean hasWarningLimit = remoteConfig.hasKey("config_habits_per_ritual_limit_to_warn_user");
                int warningLimit = remoteConfig.getIntegerOrDefault("config_habits_per_ritual_limit_to_warn_user", 0);
                // All three conditions must hold: the user has not set the ignore preference, the
                // config key exists, and the ritual's progress entries reach the limit. With a
                // limit of 5, five entries warn and four do not.
                boolean isTooMany = !limitChecker.subscription.preferences.getBoolean("ignoreTooManyHabitsPerRitualWarning", false)
                        && hasWarningLimit
                        && limitChecker.habitRepository.getProgressRepository().findByRitual(existingRitual.getId()).size() >= warningLimit;
                if (isTooMany) {
                    // In this class the subject is completed only here, and the habit is not added
                    // on this path.
                    warningSubject.setResult(Boolean.TRUE);
                    return Task.forResult(null);
                }
            }
        }

        Task resultTask;
        // Unboxes the Boolean from RitualEligibilityCallable index 0; true starts the add and
        // false yields a null result.
        if ((Boolean) task.getResult()) {
            resultTask = Task.callInBackground(new TaskCallable(22, alneVel, ritual)).continueWith(new ContinuationDispatcher(21, alneVel, ritual), Task.UI_THREAD_EXECUTOR, null);
        } else {
            resultTask = Task.forResult(null);
        }
        return resultTask;
    }
}
