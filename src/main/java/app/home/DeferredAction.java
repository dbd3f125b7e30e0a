package app.home;

import app.ritual4.RitualCallTask;
import co.sylavik.shared.util.Action;
import home.items.RitualSummary;
import tasks.Task;

public final class DeferredAction implements Action {
    public final int kind;
    public final TodayPresenter owner;
    public final RitualSummary summary;

    public DeferredAction(TodayPresenter onboardingPresenter, RitualSummary ritualSummary, int i) {
        this.kind = i;
        this.owner = onboardingPresenter;
        this.summary = ritualSummary;
    }

    @Override
    public final void invoke() {
        // Kind 0 starts the onboarding callable. Any other kind starts RitualCallTask with kind 4.
        // Both use the same summary.
        switch (this.kind) {
            case 0:
                this.owner.getClass();
                Task.call(new OnboardingTaskCallable(0, this.owner, this.summary));
                return;
            default:
                this.owner.getClass();
                Task.call(new RitualCallTask(4, this.owner, this.summary));
                return;
        }
    }
}
