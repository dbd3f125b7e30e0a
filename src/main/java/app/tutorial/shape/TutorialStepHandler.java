/*
 * Coordinates tutorial steps shown over screens. scheduleStep passes a step to executeStep at once
 * or after its priority delay, and executeStep dispatches it by display type. completeStep records
 * it in the shape tutorial storage and, when a trigger screen caused it, runs a repository call
 * for that screen; dismissTutorial just clears it. currentStep and currentTrigger hold the shown
 * step and its screen. Three CancellationTokenSources separate delayed steps, the post-show timer
 * and the resume delay, while isDelayed and isExecuting gate showStepIfPossible.
 */
package app.tutorial.shape;

import app.background.DispatchRunnable;
import app.callbacks2.StepCallbackDispatcher;
import app.callbacks3.DispatchCallback;
import app.camera.TaskDispatcher;
import app.circles2.CircleCallbacks;
import app.coaching5.TaskCallable;
import app.datetime.NowSource;
import app.dispatch3.CallbackAdapter;
import app.dispatch3.MultiModeAdapter;
import app.journal.util.FieldExtractor;
import app.cyvonia.CallbackDispatcher;
import app.store.MultiCaseCallable;
import sync.chooser.OperationFilter;
import app.ui.model.CardType;
import app.ui.model.DisplayMode;
import app.ui.model.TutorialScreen;
import cancellation.CancellationTokenSource;
import tasks.Task;
import tasks.Continuation;
import co.sylavik.shared.Ln;
import co.sylavik.shared.util.Action;
import content2.AnyScriptContentManager;
import message.BubbleMessage;
import message.FullScreenMessage;
import message.OverlayMessage;
import message.PrimaryActionMessage;
import message.ScriptMessage;
import onboarding3.FilterPredicate;
import onboarding3.TaskDispatcher2;
import steps.CompleteStepFunction;
import tutorials.TutorialRepository;
import tutorials.TutorialStateManager;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public final class TutorialStepHandler {

    private final static String TAG = "TutorialStepHandler";
    /**
     * Wait before acting on a pending trigger in showStepIfPossible.
     */
    public final static Integer STEP_DELAY_MS = 500;

    public final TutorialRepository repository;
    public final TutorialStateManager ruleEngine;
    public final AnyScriptContentManager analytics;
    public final NowSource scheduler;

    public CancellationTokenSource delayDisposable = new CancellationTokenSource();
    public CancellationTokenSource stepDisposable = new CancellationTokenSource();
    public CancellationTokenSource resumeDisposable = new CancellationTokenSource();

    /**
     * Set with currentTrigger when a step is shown at once; cleared together with it by
     * dismissTutorial and completeStep.
     */
    public Optional<OverlayMessage> currentStep = Optional.empty();
    public Optional<TutorialScreen> currentTrigger = Optional.empty();
    /**
     * Each entry is used once: showStepIfPossible removes it as soon as its delay is scheduled.
     */
    public final HashMap<TutorialScreen, Action> pendingTriggers = new HashMap<>();

    public boolean isDelayed = false;
    public boolean isExecuting = false;

    public TutorialStepHandler(TutorialRepository repository, TutorialStateManager ruleEngine, AnyScriptContentManager analytics, NowSource scheduler) {
        this.repository = repository;
        this.ruleEngine = ruleEngine;
        this.analytics = analytics;
        this.scheduler = scheduler;
    }

    public final void dismissTutorial(ShapeTutorialView view) {
        stepDisposable.cancel();
        // A fresh source is needed because a cancelled one stays cancelled; later executeStep
        // timers take their token from it.
        stepDisposable = new CancellationTokenSource();
        currentStep = Optional.empty();
        currentTrigger = Optional.empty();
        view.dismissTutorial();
    }

    public final void handleStepResult(CardType store, TutorialView view) {
        // CardType is compared with ==, so only the current step's exact layout counts. With no
        // current step, nothing happens.
        if (this.currentStep.isPresent() && this.currentStep.get().layout == store) {
            // A view implementing both interfaces is treated as a listener, because this check
            // comes first.
            if (view instanceof TutorialStepListener) {
                this.completeStep(this.currentStep.get(), (TutorialStepListener) view, false);
            } else if (view instanceof ShapeTutorialView) {
                this.dismissTutorial((ShapeTutorialView) view);
            }
        }
    }

    public final Task<Optional<OverlayMessage>> completeStep(OverlayMessage tutorialStep, TutorialStepListener callback, boolean clickStep) {
        Ln.i(TAG, "completeTutorialStep: %s, type: %s", tutorialStep.layout, tutorialStep.displayType);

        TutorialStateManager stateManager = this.ruleEngine;
        stateManager.getClass();
        ShapeTutorialsHolder holder = stateManager.holder;
        holder.getClass();
        // The flag is written before any cancellation or lookup, so the step stays recorded even
        // if the lookup below fails.
        holder.shapeTutorials.putBoolean("SHAPE_TUTORIAL_" + tutorialStep.messageId, true);

        this.stepDisposable.cancel();
        this.stepDisposable = new CancellationTokenSource();
        currentStep = Optional.empty();
        // With a trigger, the trigger is cleared, and the repository result is mapped by
        // CompleteStepFunction; a failure goes to onFailure. Without one, the step is passed back
        // to showStep with onTop true.
        if (this.currentTrigger.isPresent()) {
            TutorialScreen trigger = this.currentTrigger.get();
            this.currentTrigger = Optional.empty();
            TutorialRepository repo = this.repository;
            repo.getClass();
            return Task.callInBackground(new MultiCaseCallable(20, repo, trigger))
                    .map(new CompleteStepFunction(this, callback, tutorialStep, clickStep, trigger))
                    .doOnError(new CallbackDispatcher(10, callback, tutorialStep)::onFailure);
        } else {
            callback.showStep(tutorialStep, true);
            return Task.forResult(Optional.empty());
        }
    }

    public final void findAndShowStep(CardType store, String tutorialName, TutorialStepListener callback, Action metricsRecorder) {
        TutorialRepository repository = this.repository;
        repository.getClass();
        // Only the first map entry that passes FilterPredicate for this card type is used; if none
        // passes, nothing is shown.
        TutorialRepository.screenSteps.entrySet().stream()
                .filter(new FilterPredicate(store, 12))
                .map(new FieldExtractor(7))
                .findFirst()
                .ifPresent(new StepSelectedConsumer(callback, this, store, metricsRecorder, tutorialName));
    }

    public final void scheduleStep(OverlayMessage step, TutorialView view, TutorialScreen trigger) {
        // A positive priority is the delay before the step; 0 or less shows it now. The wait uses
        // delayDisposable's token, so the cancel in showStepIfPossible drops a step still waiting
        // here.
        if (step.priority > 0) {
            Ln.i("TutorialStepHandler", "delayStep: %s, type: %s", step.layout, step.displayType);
            Task.delay(step.priority, delayDisposable.getToken())
                    .subscribe(new CircleCallbacks(this, step, trigger, view, 2), new CallbackDispatcher(11, this, step)::onFailure);
        } else {
            this.currentStep = Optional.of(step);
            this.currentTrigger = Optional.of(trigger);
            this.executeStep(step, view);
        }
    }

    public final void executeStep(OverlayMessage step, TutorialView view) {
        Ln.i("TutorialStepHandler", "executeStep: %s, type: %s", step.layout, step.displayType);

        // step types are told apart by their position in DisplayMode
        switch (step.displayType.ordinal()) {
            case 2:
                ScriptMessage scriptMessage = (ScriptMessage) step;
                TutorialStepListener listener = (TutorialStepListener) view;
                Task.callInBackground(new TaskCallable(15, this, scriptMessage.script))
                        .subscribe(new TaskDispatcher2(18, this, listener, scriptMessage), new DispatchCallback(16, scriptMessage.script, scriptMessage));
                break;
            case 3:
                ((ShapeTutorialView) view).showShapeTutorial((PrimaryActionMessage) step);
                break;
            case 1:
                ((TutorialStepListener) view).showDialog((FullScreenMessage) step);
                break;
            case 0:
                ((TutorialStepListener) view).showBanner((BubbleMessage) step);
                break;
            default:
                Ln.wtf("TutorialStepHandler", "unsupported step type: %s for stepId: %s", step.displayType.toString(), step.messageId);
                break;
        }
        // Cleared once the step is dispatched, though a script step may still be running in the
        // background.
        this.isExecuting = false;

        // A positive sortOrder starts a timer on stepDisposable's token, which dismissTutorial or
        // completeStep cancel if the step ends first.
        if (step.sortOrder > 0) {
            Task.delay(step.sortOrder, stepDisposable.getToken())
                    .subscribe(new StepCallbackDispatcher(23, this, step, view), new CallbackAdapter(0));
        }
    }

    public final void advanceTutorial(CardType store, String tutorialName, TutorialStepListener callback, Action metricsRecorder) {
        Optional<OverlayMessage> tutorialStep = this.currentStep.filter(new OperationFilter(3, store, tutorialName));
        // No matching current step, or a primary-action one, leads to a fresh lookup. Any other
        // matching step is completed first, and the DispatchRunnable runs only after that
        // completion succeeds.
        if (!tutorialStep.isPresent() || tutorialStep.get().displayType == DisplayMode.PRIMARY_ACTION) {
            this.findAndShowStep(store, tutorialName, callback, metricsRecorder);
        } else {
            this.completeStep(tutorialStep.get(), callback, false).onSuccess((Continuation) completed -> { new DispatchRunnable(this, store, tutorialName, callback, metricsRecorder, 2).run(); return null; });
        }
    }

    public final void showStepIfPossible(TutorialScreen trigger, TutorialView view) {
        Ln.i(TAG, "showStepIfPossible: %s", trigger);
        // While either flag is set, the whole call does nothing.
        if (!this.isDelayed && !this.isExecuting) {
            TutorialRepository repository = this.repository;
            repository.getClass();
            List<CardType> triggers = TutorialRepository.screenSteps.get(trigger);

            // True when this screen's card types include the current step's layout. For example,
            // if screenSteps maps the screen to X and Y and the step's layout is Y, the step stays
            // and no new lookup starts.
            boolean validTrigger = this.currentStep.isPresent() && triggers != null && triggers.contains(this.currentStep.get().layout);
            if (validTrigger) {
                // Only a shape view showing a primary-action step starts the background call.
                // isExecuting then stays set until that call succeeds; other views return
                // unchanged.
                if (view instanceof ShapeTutorialView) {
                    this.isExecuting = true;
                    ShapeTutorialView shapeView = (ShapeTutorialView) view;
                    if (this.currentStep.isPresent() && this.currentStep.get().displayType == DisplayMode.PRIMARY_ACTION) {
                        Task.callInBackground(new MultiCaseCallable(20, repository, trigger))
                                .onSuccess((Continuation) completed -> { this.isExecuting = false; new TaskDispatcher(10, this, shapeView, trigger).onResult(completed.getResult()); return null; });
                    } else {
                        this.isExecuting = false;
                    }
                }
                return;
            }
            Action metricsRecorder = this.pendingTriggers.get(trigger);
            if (metricsRecorder != null) {
                // isDelayed is set here and not cleared in this method.
                this.isDelayed = true;
                Task.delay(STEP_DELAY_MS, resumeDisposable.getToken())
                        .subscribe(new CallbackDispatcher(9, this, metricsRecorder)::onFailure, new MultiModeAdapter(2));
                this.pendingTriggers.remove(trigger);
                this.isExecuting = false;
                return;
            }
            // Drops any step still waiting from scheduleStep. isExecuting is set before the lookup
            // so overlapping calls stop at the gate above.
            delayDisposable.cancel();
            delayDisposable = new CancellationTokenSource();
            this.isExecuting = true;
            TutorialRepository repo = this.repository;
            repo.getClass();
            Task.callInBackground(new MultiCaseCallable(20, repo, trigger))
                    .handle(new StepCallbackDispatcher(22, this, view, trigger));
        }
    }
}
