/*
 * Continuation whose kind picks one of two onboarding read steps on OnboardingPresenter2. Kind 0
 * resumes a deferred onboarding by fetching it when needed. Any other kind logs the read
 * Onboarding and populates the database when it has no download step. It may also dispatch one
 * step to the web plan repository for users who are not premium.
 */
package onboarding4;

import app.onboarding.challenge.OnboardingStepFinder;
import app.today.adapter.ItemPredicate;
import app.today2.DispatchConsumer;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.WebPlanRepository;
import co.sylavik.shared.data.Onboarding;
import tasks.Continuation;
import tasks.Task;

public final class OnboardingReadContinuation implements Continuation {

    public final int kind;
    public final OnboardingPresenter2 presenter;

    public OnboardingReadContinuation(OnboardingPresenter2 presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final Object then(Task task) {
        int i = this.kind;
        OnboardingPresenter2 presenter = this.presenter;
        switch (i) {
            case 0:
                Ln.i("OnboardingPresenter", "Applying deferred onboarding", new Object[0]);
                // A cancelled task is passed through unchanged and no fetch starts.
                if (task.isCancelled()) {
                    return task;
                }
                return presenter.fetchOnboardingIfNeeded();
            default:
                Object[] args = new Object[1];
                // The result must be a non-null Onboarding, since getSteps is called on it
                // directly.
                Onboarding onboarding = (Onboarding) task.getResult();
                args[0] = onboarding;
                Ln.i("OnboardingPresenter", "Read onboarding: %s", args);
                // With no "download" step, the database is populated here.
                if (!OnboardingStepFinder.findStep("download", null, onboarding.getSteps()).isPresent()) {
                    presenter.solneZoRepository.populateDatabaseIfNeeded();
                }
                // The web plan dispatch also needs deeplinkResolver's current value to be true.
                if (presenter.deeplinkResolver.currentValue()) {
                    WebPlanRepository webPlanRepository = presenter.billingManager;
                    // Only while the user is not premium, and at most one step (the first match)
                    // is dispatched.
                    if (!webPlanRepository.scheduler.isPremium()) {
                        onboarding.getSteps().stream().filter(new ItemPredicate(webPlanRepository, 2)).findFirst().ifPresent(new DispatchConsumer(webPlanRepository, 6));
                    }
                }
                // Returns the same onboarding so later continuations receive it.
                return onboarding;
        }
    }
}
