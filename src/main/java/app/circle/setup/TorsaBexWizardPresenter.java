/*
 * Drives a circle setup wizard that shows one step at a time. Each start method calls openStep,
 * which records the circle id, builds a step list holding only that step and moves to it, so
 * RefreshViewCallback renders it. submitStep stores the input in the draft builder or in
 * welcomePost, creates the post or runs a task for some steps, and calls advanceStep when the
 * submitted step is the list's last. advanceStep saves draft changes through the circle repository
 * for stage 1 or the cover and description steps, and otherwise only shows the circle id. Results
 * come back through the kind-selected callback classes in this package, which read and change this
 * presenter's public fields.
 */
package app.circle.setup;

import app.callbacks2.CallbackDispatcher;
import app.circles.data.CircleRepository;
import app.circles3.CircleRepositoryHolder;
import app.circles3.TorsaBexWizardFlowProvider;
import app.circles3.InviteService;
import app.congrat.layerscene.DelayedAction;
import app.dailycheck.SkillManager;
import app.factories.TaskContinuation;
import app.onboarding2.DispatchCallback;
import app.storage2.UiStorage;
import app.support3.PredicateDispatcher;
import app.ui.dialogs.TaskCallable;
import app.ui.lambdas.ValueExtractor;

import co.sylavik.app.ui.screen.skilllevel.SkillLevelDismissListener;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.util.RuntimeAssert;

import com.google.common.collect.ImmutableList;

import circlemodel.CircleData;
import model.Countable;
import circlemodel.CircleSetupSteps;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import createpost.CreatePostRequest;
import ritual.RitualLoader;

import query.CircleQuery;

import tasks.Task;
import tasks.Continuation;

public final class TorsaBexWizardPresenter extends AbstractTorsaBexWizard {
    public final UiStorage circleStore;
    public final TorsaBexWizardFlowProvider circleLoader;
    public final CircleRepositoryHolder circleClient;
    public final InviteService inviteService;
    public final RitualLoader postRepository;
    public final Feature feature;
    public final CircleRepository shareService;
    public final SkillManager sessionStore;
    public final CircleQuery circleQuery;

    /**
     * The step the wizard was opened on; advanceStep checks it for COVER or DESCRIPTION.
     */
    public Optional<Countable.Step> currentStep = Optional.empty();
    /**
     * Starts at 2 and openStep resets it to 2; createCircle sets 1. With 2, RefreshViewCallback
     * passes edit mode true and no counter; with 1, advanceStep always takes the save path.
     */
    public int stage = 2;
    /**
     * Empty until openStep; getSteps throws IllegalStateException while it is empty.
     */
    public Optional<Countable> wizardConfig = Optional.empty();
    /**
     * The step currently shown; empty before the first move and after moving past the last step.
     */
    public Optional<Countable.Step> nextStep = Optional.empty();
    /**
     * Collects the cover and description from saveStepInput; advanceStep builds it and saves only
     * when it reports changes.
     */
    public final CircleData.Builder draft = new CircleData.Builder();
    /**
     * Set only by openStep; getCircleId throws while it is empty.
     */
    public Optional<String> circleId = Optional.empty();

    /**
     * Prefills that RefreshViewCallback shows for the cover, description and welcome post steps.
     * startCover fills coverImage, while startDescription and startWelcomePost empty their field.
     */
    public Optional<String> coverImage = Optional.empty();
    public Optional<String> description = Optional.empty();
    public Optional<String> welcomePost = Optional.empty();

    public TorsaBexWizardPresenter(Feature feature, UiStorage circleStore, TorsaBexWizardFlowProvider circleLoader, CircleRepositoryHolder circleClient, InviteService inviteService, RitualLoader postRepository, CircleRepository shareService, SkillManager sessionStore, CircleQuery circleQuery) {
        this.feature = feature;
        this.circleStore = circleStore;
        this.circleLoader = circleLoader;
        this.circleClient = circleClient;
        this.inviteService = inviteService;
        this.postRepository = postRepository;
        this.shareService = shareService;
        this.sessionStore = sessionStore;
        this.circleQuery = circleQuery;
    }

    @Override
    public final void startJourneyInvitation(String circleId) {
        openStep(Countable.Step.JOURNEY_INVITATION, circleId);
    }

    @Override
    public final void createCircle(String title, String experienceText) {
        // The stage changes before the flag check, so it stays 1 even when the flag is off.
        stage = 1;
        // With the flag off no circle is created, and the view only gets the error (CallbackDispatcher kind 24).
        if (!feature.evaluateFlag("circle_setup_wizard")) {
            runOnView(new app.dispatch.CallbackDispatcher(24));
            return;
        }
        // The wizard runs on the circle the feed opened it for (title is its id): its details tell
        // whether the user is one of its admins.
        circleClient.torsaBexConfig.getCircleDetails(title).onSuccess(new DispatchCallback(circleClient, 12)).continueWith(new TaskContinuation(2)).continueWith((Continuation) completed -> { if (completed.isFaulted()) new ShowCircleIdCallback(this).accept(completed.getError()); else new CallbackDispatcher(8, this, title, experienceText).accept(completed.getResult()); return null; });
    }

    @Override
    public final void refreshStep() {
        runOnView(new RefreshViewCallback(this, 0));
    }

    @Override
    public final void advanceStep() {
        // Stage 1 always saves; in stage 2 only a wizard opened on cover or description saves, so
        // welcome post and journey invitation go to the else branch.
        if ((stage == 1) || (stage == 2 && currentStep.isPresent() && (currentStep.get()
                .equals(Countable.Step.COVER) || currentStep.get()
                .equals(Countable.Step.DESCRIPTION)))) {

            CircleData submitData = draft.build();

            // An unchanged draft skips the request: the cover step shows the circle id through
            // ReloadCallback kind 0, and other cases get CallbackDispatcher kind 22.
            if (!submitData.hasChanges()) {
                if (stage == 2 && currentStep.isPresent() && currentStep.get()
                        .equals(Countable.Step.COVER)) {
                    runOnView(new ReloadCallback(this, 0));
                } else {
                    runOnView(new app.dispatch.CallbackDispatcher(22));
                }
            } else {
                // The loading view comes first, and getCircleId throws before any request when no
                // id is set. DelayedAction kind 22 runs on both outcomes; success shows the circle
                // id through ReloadCallback kind 1, and failure shows CallbackDispatcher kind 21
                // through ShowStepCallback.
                runOnView(new app.dispatch5.DispatchCallback(21));
                shareService.updateCircle(submitData, getCircleId())
                        .always(new DelayedAction(this, 22))
                        .subscribe(new ReloadCallback(this, 1), new ShowStepCallback(this));
            }
        } else {
            runOnView(new RefreshViewCallback(this, 1));
        }
    }

    @Override
    public final void startWelcomePost(String circleId) {
        // Clears any earlier welcome post so the step opens without a prefill.
        welcomePost = Optional.ofNullable(null);
        openStep(Countable.Step.WELCOME_POST, circleId);
    }

    /**
     * Submit a step's value. This may result in having the wizard going to the next step
     */
    @Override
    public final void submitStep(Countable.Step step, String value) {
        // Ordinals 1 and 2 are the ones saveStepInput writes into the draft's cover and
        // description. A null value only asserts in debug and skips saving and moving, but the
        // break still leads to the last-step check below.
        switch (step.ordinal()) {
            case 1:
            case 2:
                if (value == null) {
                    RuntimeAssert.crashInDebug("The description shouldn't be null here");
                } else {

                    saveStepInput(step, value);
                    moveToNextStep();
                }
                break;
            // Ordinal 3 stores the text as welcomePost and creates the post.
            // SkillLevelDismissListener kind 9 runs on both outcomes. Success goes to
            // PostCreatedCallback kind 1 and failure to PostFailureCallback kind 0. The return
            // skips the last-step check, which PostCreatedCallback does itself.
            case 3:
                if (value == null) {
                    RuntimeAssert.crashInDebug("The post text shouldn't be null here");
                } else {
                    saveStepInput(step, value);
                    String circleId = getCircleId();
                    runOnView(new app.dispatch.CallbackDispatcher(22));
                    CreatePostRequest postJson = new CreatePostRequest(circleId, value, null, null, false, null, null);

                    postRepository.execute(postJson)
                            .always(new SkillLevelDismissListener(this, 9))
                            .subscribe(new PostCreatedCallback(this, value, 1),
                                    new PostFailureCallback(this, value, 0));

                }
                return;
            // Ordinal 4 also returns early and hands a success to PostCreatedCallback kind 2.
            case 4:
                // A faulted task ignores the value and shows the error view through
                // ShowCircleIdCallback.accept.
                Task.call(new TaskCallable(8, this, "5tYIu6FIEY"))
                        .continueWith((Continuation) completed -> { if (completed.isFaulted()) new ShowCircleIdCallback(this).accept(completed.getError()); else new PostCreatedCallback(this, "5tYIu6FIEY", 2).accept(completed.getResult()); return null; });
                return;
            default:
                // Other steps take no input and only move on.
                moveToNextStep();
                break;
        }

        // A wizard set up by openStep has a one-step list, so submitting that step always reaches
        // advanceStep. Example: steps [DESCRIPTION], submitting DESCRIPTION stores the text, moves
        // nextStep to empty, then advances and saves the draft.
        List<Countable.Step> steps = getSteps();
        boolean completed = steps.get(steps.size() - 1) == step;
        if (completed) {
            advanceStep();
        }

    }

    /**
     * Keeps, in order, the steps that PredicateDispatcher kind 12 accepts; RefreshViewCallback
     * uses it for the position counter and total. It throws like getSteps.
     */
    public final List<Countable.Step> getVisibleSteps() {
        List<Countable.Step> steps = getSteps();
        Stream<Countable.Step> stream = steps.stream()
                .filter(new PredicateDispatcher(12));
        return stream.collect(Collectors.toList());
    }

    /**
     * Picks the first step when none is current, otherwise the one after it, or empty when the
     * current step is last or not in the list. Example: steps [COVER] gives COVER on the first
     * call and empty on the next, since 0 + 1 < 1 fails. The view is then refreshed with whatever
     * was chosen.
     */
    public final void moveToNextStep() {
        try {
            List<Countable.Step> steps = getSteps();
            Countable.Step step = null;
            if (!nextStep.isPresent()) {
                step = steps.get(0);
            } else {
                int index = steps.indexOf(nextStep.get());
                if (index != -1 && index + 1 < steps.size()) step = steps.get(index + 1);
            }

            nextStep = Optional.ofNullable(step);

            runOnView(new RefreshViewCallback(this, 0));

        } catch (IllegalStateException e) {
            // Only the IllegalStateException from getSteps, raised when no step list exists, is
            // caught; it is logged and crashes in debug builds.
            RuntimeAssert.crashInDebugAndLogWtf(e, "torsaBexWizardConfig==null");
        }
    }

    /**
     * All fields are set before moveToNextStep, because the move and the view refresh read
     * wizardConfig, stage and nextStep. nextStep is emptied so the move selects the single step.
     * The cover setup flag for this circle is also turned off in storage.
     */
    public final void openStep(Countable.Step step, String circleId) {
        stage = 2;
        currentStep = Optional.of(step);
        this.circleId = Optional.of(circleId);
        wizardConfig = Optional.of(new CircleSetupSteps(ImmutableList.of(step)));

        circleStore.setCircleCoverSetupEnabled(circleId, false);
        nextStep = Optional.empty();
        moveToNextStep();
    }

    public final String getCircleId() throws IllegalStateException {
        if (!circleId.isPresent()) {
            throw new IllegalStateException("circleId must be initialized before calling methods");
        }
        return circleId.get();
    }

    public final List<Countable.Step> getSteps() throws IllegalStateException {
        // The list comes from the step config through ValueExtractor kind 12; an empty config or a
        // null extraction both throw.
        List<Countable.Step> steps = (List<Countable.Step>) wizardConfig.map(new ValueExtractor(12)).orElse(null);
        if (steps == null) {
            throw new IllegalStateException(
                    "torsaBexWizardConfig must be initialized before calling methods");
        }
        return steps;
    }

    /**
     * Cover uses ofNullable, but description and welcome post use Optional.of, which throws
     * NullPointerException on null; submitStep checks for null first.
     */
    public final void saveStepInput(Countable.Step step, String value) {
        switch (step.ordinal()) {
            case 1:
                draft.cover = Optional.ofNullable(value);
                break;
            case 2:
                draft.description = Optional.of(value);
                break;
            case 3:
                welcomePost = Optional.of(value);
                break;
            default:
                RuntimeAssert.crashInDebug("This method shouldn't be called for the step %s", step.toString());
        }
    }

    @Override
    public final void startCover(String circleId, String coverImage) {
        // Set before openStep so the first render of the cover step shows it; Optional.of throws
        // on a null path.
        this.coverImage = Optional.of(coverImage);
        openStep(Countable.Step.COVER, circleId);
    }

    @Override
    public final void loadDefaultCircle() {
        // Shows DispatchCallback kind 22, then loads the circle with the fixed id literal. Success
        // runs PostCreatedCallback.run through PostFailureCallback kind 1, and failure queues
        // ShowStepCallback through ReloadCallback kind 2.
        runOnView(new app.dispatch5.DispatchCallback(22));

        circleQuery.load("5tYIu6FIEY")
                .subscribe(new PostFailureCallback(this, "5tYIu6FIEY", 1),
                        new ReloadCallback(this, 2));
    }

    @Override
    public final void startDescription(String circleId) {
        // Only the prefill field is cleared; a description already stored in the draft stays
        // there.
        description = Optional.ofNullable(null);
        openStep(Countable.Step.DESCRIPTION, circleId);
    }

}
