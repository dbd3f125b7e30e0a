package app.home;

import app.ritual4.RitualCallTask;

import co.sylavik.shared.util.Action;

import home.items.RitualSummary;

import tasks.Task;

/**
 * Runs after the current-ritual tutorial step for a ritual summary card. Kind 0 (showStatsDetail)
 * shows the summary's stats item through OnboardingTaskCallable kind 0; any other kind (hideStats)
 * hands the summary to the view through RitualCallTask kind 4. Both are the presenter-and-summary
 * calls that nothing else sends.
 */
public final class GoalCallback implements Action {

    public final TodayPresenter presenter;
    public final RitualSummary summary;
    public final int kind;

    public GoalCallback(TodayPresenter presenter, RitualSummary summary, int kind) {
        this.presenter = presenter;
        this.summary = summary;
        this.kind = kind;
    }

    @Override
    public final void invoke() {
        switch (kind) {
            case 0:
                Task.call(new OnboardingTaskCallable(0, presenter, summary));
                return;
            default:
                Task.call(new RitualCallTask(4, presenter, summary));
                return;
        }
    }
}
