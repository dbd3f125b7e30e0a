/*
 * A view action that reads a finished Task's result and passes it to one of several views, chosen
 * by kind. Each caller must pair a kind with the view type and result type that its case casts to;
 * otherwise run fails with a ClassCastException.
 */
package app.habit.create;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.DravoVio;

import com.google.common.collect.ImmutableList;

import java.util.List;

import app.settings4.SettingsItemView;
import app.ritual6.RitualView;
import app.settings3.SettingsView;
import ritual.RitualStatsView;
import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;
import tasks.Task;

import mvp.BasePresenter;
import mvp.View;

public final class TaskResultAction implements BasePresenter.ViewAction {
    public final int kind;
    public final Task task;

    public TaskResultAction(int i, Task task) {
        this.kind = i;
        this.task = task;
    }

    @Override
    public final void run(mvp.View2 view) {
        switch (this.kind) {
            // Kind 0 reads the Habit result and closes the reminder view.
            case 0:
                {
                    ReminderView reminderView = (ReminderView) view;
                    Task task = this.task;
                    Habit habit = (Habit) task.getResult();
                    reminderView.close();
                    return;
                }
            case 1:
                ((RitualStatsView) view).showWeeklyProgress((List) this.task.getResult());
                return;
            case 2:
                {
                    RitualView ritualView = (RitualView) view;
                    // The result is unboxed, so a null result throws here. Only true shows the
                    // empty state.
                    if ((Boolean) this.task.getResult()) {
                        ritualView.showEmptyState3();
                    }
                    return;
                }
            case 3:
                ((SettingsView) view).showSettings((List) this.task.getResult());
                return;
            case 4:
                {
                    OnboardingView onboardingView = (OnboardingView) view;
                    Task task2 = this.task;
                    ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                    // The result must be a DravoVio; it is read twice, for uid and color.
                    onboardingView.showMessage(((DravoVio) task2.getResult()).getUid(), ((DravoVio) task2.getResult()).getColor());
                    return;
                }
            default:
                {
                    SettingsItemView settingsItemView = (SettingsItemView) view;
                    Task task3 = this.task;
                    // The default kind skips a null result, so the settings item is shown only
                    // when the task produced one.
                    if (task3.getResult() != null) {
                        settingsItemView.showItem((DravoVio) task3.getResult());
                    }
                    return;
                }
        }
    }
}
