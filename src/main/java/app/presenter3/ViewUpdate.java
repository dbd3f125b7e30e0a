/*
 * Applies a finished Task's result to a view as a presenter ViewAction. The kind fixed at
 * construction picks both the view interface obj is cast to and how the result is cast and
 * delivered. Each run reads payload.getResult() again, and a view or result of the wrong type
 * throws ClassCastException.
 */
package app.presenter3;

import app.ritual6.RitualView;
import app.schedule2.ScheduleData;
import app.today.TodayView;
import app.habit.create.ReminderPresenter;
import app.habit.create.ReminderView;
import coaching.CoachingView;
import app.postaction.PostActionView;
import app.presenter.ScreenView;
import app.screen.ContentView;
import app.survey.SurveyView;
import co.sylavik.shared.data.OnboardingStepVideo;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

import com.google.common.collect.ImmutableList;

import mvp.BasePresenter;
import mvp.View2;

import java.util.List;
import java.util.Optional;

import tasks.Task;

public final class ViewUpdate implements BasePresenter.ViewAction {
    /**
     * Selects the branch in run. 0 to 9 have their own cases; any other value, negative ones
     * included, falls through to the survey video step.
     */
    public final int kind;
    public final Task payload;

    public ViewUpdate(int kind, Task task) {
        this.kind = kind;
        this.payload = task;
    }

    @Override
    public final void run(View2 obj) {
        switch (this.kind) {
            case 0:
                ((OnboardingView) obj).showItems((List) this.payload.getResult());
                return;
            case 1:
                PostActionView postActionView = (PostActionView) obj;
                // showError runs first in every case. A non-null result then hides loading, while
                // a null one hides the error again.
                postActionView.showError();
                if (this.payload.getResult() != null) {
                    postActionView.hideLoading();
                    return;
                } else {
                    postActionView.hideError();
                    return;
                }
            case 2:
                ((ContentView) obj).showCount((Integer) this.payload.getResult());
                return;
            case 3:
                CoachingView coachingView = (CoachingView) obj;
                // An empty Optional leaves the view unchanged.
                if (((Optional) this.payload.getResult()).isPresent()) {
                    coachingView.showCongratsScreen((Screen) ((Optional) this.payload.getResult()).get());
                    return;
                }
                return;
            case 4:
                ReminderView reminderView = (ReminderView) obj;
                // Unused read of the static field; it still loads ReminderPresenter.
                ImmutableList<RitualType> timesOfDay = ReminderPresenter.TIMES_OF_DAY;
                // The Boolean result goes to showPremium; the static read above has no effect on
                // it.
                reminderView.showPremium((Boolean) this.payload.getResult());
                return;
            case 5:
                ((app.ritual4.RitualView) obj).showRitualState((ScheduleData) this.payload.getResult());
                return;
            case 6:
                ((TodayView) obj).setJourneysVisible((Boolean) this.payload.getResult());
                return;
            case 7:
                RitualView ritualView = (RitualView) obj;
                // The challenge list is shown only when the tab list contains Tab.EDITORIAL.
                if (((List) this.payload.getResult()).contains(Tab.EDITORIAL)) {
                    ritualView.showChallengeList();
                }
                return;
            case 8:
                app.ritual5.HomeView scheduleRitualView = (app.ritual5.HomeView) obj;
                // booleanValue throws NullPointerException if the task result is null.
                if (((Boolean) this.payload.getResult()).booleanValue()) {
                    scheduleRitualView.showTutorial();
                }
                return;
            case 9:
                // An empty list shows the empty state; any other list only hides the loading
                // indicator.
                if (((List) this.payload.getResult()).isEmpty()) {
                    ((ScreenView) obj).showEmptyState();
                } else {
                    ((ScreenView) obj).hideLoading();
                }
                return;
            default:
                ((SurveyView) obj).showVideoStep((OnboardingStepVideo) this.payload.getResult());
                return;
        }
    }
}
