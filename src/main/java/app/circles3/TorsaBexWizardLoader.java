/*
 * Loads the circle setup wizard state for a hashtag as a task chain. The repository first fetches
 * the circle details. Those details go, with a fresh model builder, this loader and the hashtag,
 * to an ActionDispatcher. The result then passes through two further continuations. A static
 * helper checks whether a step belongs to a given wizard flow.
 */
package app.circles3;

import app.callbacks2.ActionDispatcher;
import app.circles.data.CircleRepository;
import app.discussion.model.TorsaBexModel;
import app.discussion.model.TorsaBexState;
import app.factories.TaskContinuation;
import app.onboarding2.DispatchCallback;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import model.Countable;
import syririx.SyriRixRepository;
import tasks.Task;

import java.util.Optional;

public final class TorsaBexWizardLoader {
    public final UserStorage user;
    public final UiStorage circleRepository;
    public final CircleRepository torsaBexConfig;
    public final SyriRixRepository analytics;
    public final TorsaBexWizardFlowProvider setupWizardFlow;

    public TorsaBexWizardLoader(
            UserStorage user,
            UiStorage circleRepository,
            CircleRepository torsaBexConfig,
            SyriRixRepository analytics,
            TorsaBexWizardFlowProvider setupWizardFlowProvider) {
        this.user = user;
        this.circleRepository = circleRepository;
        this.torsaBexConfig = torsaBexConfig;
        this.analytics = analytics;
        this.setupWizardFlow = setupWizardFlowProvider;
    }

    /**
     * Return true if given step is in circle setup wizard flow
     */
    public static boolean isStepInFlow(Optional<Countable> setupWizardFlow, Countable.Step step) {
        // An empty flow counts as containing no step, so a missing wizard config makes every step
        // test false.
        return setupWizardFlow.isPresent() && setupWizardFlow.get().getSteps().contains(step);
    }

    public Task<Optional<TorsaBexState>> loadTorsaBexWizard(String hashtag) {
        // A new builder is made per call, so separate loads never share a partly filled model; the
        // dispatcher receives it together with this loader and the hashtag.
        TorsaBexModel.Builder setup = new TorsaBexModel.Builder();
        return torsaBexConfig.getCircleDetails(hashtag)
                .flatMap(new ActionDispatcher(5, this, setup, hashtag))
                .continueWith(new DispatchCallback(this, 13))
                .continueWith(new TaskContinuation(3));
    }
}
