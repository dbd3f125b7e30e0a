/*
 * Drives a congratulation screen made of scenes. onSceneAdded resolves the screen's text and
 * starts it, and showSceneAt shows one scene and decides ahead of time whether continuing is
 * allowed. Scenes move forward either on a timer armed by scheduleAutoAdvance or on a user or
 * script request through advanceFrom. Pending timers are kept per target index, so a manual
 * advance cancels the one it overtakes. showSceneAt must have stored the scene list before skip or
 * next requests do anything.
 */
package app.congrat;

import analytics.AnalyticsTracker;

import app.callbacks2.ActionDispatcher;
import app.coaching5.TaskCallable;
import app.coaching7.CoachingActionDispatcher;
import app.language.BooleanObservable;
import app.onboarding2.DispatchCallback;
import app.ui.dialogs.TaskDispatcher;
import app.tortano.TortaNoCallable;
import app.tortano.TortaNoViewAction;
import app.shake.CommonUtils;
import app.ui.listeners.CallbackDispatcher;
import onboarding3.BackgroundTask;
import cancellation.CancellationTokenSource;
import tasks.Task;
import tasks.Continuation;
import tasks.ValueHolder;
import text.StringUtils;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.ruleengine.data.congrat.HabitChecklistScene;
import co.sylavik.shared.ruleengine.data.congrat.Scene;
import co.sylavik.shared.ruleengine.data.congrat.SceneWithSelfDeterminingDuration;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.ruleengine.data.congrat.ShareQuoteScene;
import co.sylavik.shared.ruleengine.data.congrat.VideoScene;

import java.util.HashMap;
import java.util.List;

public final class CongratScreenPresenter extends BaseCongratsPresenter {
    public final AnalyticsTracker analytics;
    public final BooleanObservable subscriptionStatus;
    public Ritual currentRitual;
    public boolean showingQuote;
    public boolean showingStats;
    /**
     * Maps a target scene index to the token source of the delayed advance that would show it;
     * scheduleAutoAdvance adds entries and advanceFrom removes them.
     */
    public final HashMap timers;
    /** The scenes of the screen and the index of the one last shown; set by showSceneAt. */
    public List<Scene> scenes;
    public int sceneIndex;
    public final CongratDependencies dependencies;
    public final Feature feature;
    public final ScreenResolver screenResolver;

    @Override
    public final void showScene(final Scene scene) {
        // Scenes that show no continue action need no work here.
        if (!scene.shouldShowContinue()) {
            return;
        }
        Task.call(new TortaNoCallable(this, scene, false, 1));
    }

    public final Task<Boolean> checkCanContinue(Scene scene, boolean isLastScene) {
        if (scene instanceof ShareQuoteScene) {
            Ritual ritual = this.currentRitual;
            Long ritualId = ritual != null ? Long.valueOf(ritual.getId()) : null;
            ShareQuoteScene shareQuoteScene = (ShareQuoteScene) scene;
            boolean showingQuote = this.showingQuote;
            // Argument order matters: isLastScene becomes premiumAllowed, showingStats becomes
            // statsAllowed and showingQuote becomes hasStatsFlag. The task throws when there is no
            // ritual id or stat to show.
            return Task.callInBackground(new ShareQuoteStatsTask(this.dependencies, shareQuoteScene, isLastScene, this.showingStats, ritualId, showingQuote))
                .onSuccessTask((Continuation) completed -> (Task) new CallbackDispatcher(this.dependencies.progressTracker, 18).apply(completed.getResult()))
                .onSuccess(new TaskDispatcher(shareQuoteScene, 23))
                .continueWith(new DispatchCallback(scene, 25));
        } else {
            // Only a video scene with a non-empty URL can block continuing, and only without an
            // active subscription; every other scene resolves to true.
            return Task.forResult(!((scene instanceof VideoScene) && StringUtils.isNotEmpty(
                ((VideoScene) scene).getUrl())) || this.subscriptionStatus.currentValue());
        }
    }

    public final void showSceneAt(int i, final List list) {
        Task task;
        int size = list.size();
        // A negative index gives "index (-1) must not be negative", and index 3 in a three-item
        // list gives "index (3) must be less than size (3)"; both are logged before the throw.
        if (i < 0 || i >= size) {
            // Bounds failure: log the reason before throwing.
            String message;
            if (i >= 0) {
                if (size < 0) {
                    String sizeMessage = "negative size: " + size;
                    CommonUtils.testing4ImplicitNeverInvoked("Bad element index: " + sizeMessage);
                    throw new IllegalArgumentException(sizeMessage);
                }
                message = CommonUtils.format("%s (%s) must be less than size (%s)", "index", i, size);
            } else {
                message = CommonUtils.format("%s (%s) must not be negative", "index", i);
            }
            CommonUtils.testing4ImplicitNeverInvoked("Index out of bounds: " + message);
            throw new IndexOutOfBoundsException(message);
        } else {
            final Scene scene = (Scene) list.get(i);
            // The list and position are stored so that skip and next requests know where the
            // screen is.
            this.scenes = list;
            this.sceneIndex = i;
            boolean selfDetermined = scene instanceof SceneWithSelfDeterminingDuration;
            ValueHolder completionSource = new ValueHolder();
            // The last scene always allows continuing, the scene before it checks the last scene
            // with isLastScene true, and earlier scenes get false. With four scenes, index 2
            // checks scene 3, while index 1 gets false.
            if (i == list.size() - 1) {
                task = Task.forResult(Boolean.TRUE);
            } else {
                int i2 = i + 1;
                if (i2 == list.size() - 1) {
                    task = checkCanContinue((Scene) list.get(i2), true)
                        .map(new CoachingActionDispatcher(18));
                } else {
                    task = Task.forResult(Boolean.FALSE);
                }
            }
            task.flatMap(new ActionDispatcher(11, this, completionSource, scene))
                .doOnSuccess(new ScenePresenterCallback(this, completionSource, list, i, scene, selfDetermined));
        }
    }

    /**
     * Arms a delayed advance to i + 1 after this scene's duration. The token is stored first so
     * that advanceFrom can cancel it if the user moves on sooner.
     */
    public final void scheduleAutoAdvance(List<Scene> list, int i, Scene scene) {
        int i2 = i + 1;
        CancellationTokenSource tokenSource = new CancellationTokenSource();
        this.timers.put(i2, tokenSource);
        Task.delay(scene.getDuration(), tokenSource.getToken())
            .onSuccess(new StepAdvanceTask(this, list, i2));
    }

    public CongratScreenPresenter(
        final AnalyticsTracker analyticsTracker, final BooleanObservable booleanObservable,
        final CongratDependencies congratDependencies,
        final Feature feature, final ScreenResolver screenResolver) {
        super();
        this.timers = new HashMap();
        this.analytics = analyticsTracker;
        this.subscriptionStatus = booleanObservable;
        this.dependencies = congratDependencies;
        this.feature = feature;
        this.screenResolver = screenResolver;
    }

    @Override
    public final void onSceneAdded(
        final Screen screen,
        final Scene scene) {
        // The per-screen ritual and quote/stats flags are cleared each time a screen is added.
        currentRitual = null;
        showingQuote = false;
        showingStats = false;
        // Scenes and the CTA title are resolved once, and both the foreground task and the
        // background task get the resolved copy.
        final Screen resolveScreen = screenResolver.resolveScreen(screen);
        analytics.trackNamedEvent("Congrat Screen Viewed");
        Task.call(new TaskCallable(11,
            this, resolveScreen));
        Task.callInBackground(new BackgroundTask(4,
            this, resolveScreen, scene));
    }

    @Override
    public final void skipSceneByUser() {
        // Ignored until showSceneAt has stored a list.
        if (scenes != null) {
            advanceFrom(sceneIndex);
        }
    }

    @Override
    public final void requestNextScene(Scene scene, boolean isFromScript) {
        if (scenes != null) {
            // A scene missing from the list gives index -1, which advances to the first scene.
            advanceFrom(scenes.indexOf(scene));
        }
    }

    /**
     * Shows the scene after index at once, cancelling its pending auto-advance; after the last
     * scene the screen closes.
     */
    public final void advanceFrom(int index) {
        int next = index + 1;
        if (next < scenes.size()) {
            CancellationTokenSource timer = (CancellationTokenSource) timers.remove(next);
            if (timer != null) {
                timer.cancel();
            }
            showSceneAt(next, scenes);
        } else {
            runOnView(view -> ((CongratsView) view).close());
        }
    }

    @Override
    public final boolean canShowScene() {
        return hasView();
    }

    @Override
    public final void onSceneRemoved(
        final Screen screen,
        final Scene scene) {
        Task.callInBackground(new CongratsSceneTask(0, this, screen, scene));
    }

    @Override
    public final void onSceneCompleted(Scene scene, boolean closedByUser) {
        // Video scenes never close on completion, a checklist closes only when it shows no close
        // button of its own, and any other scene closes. Nothing runs when the user closed the
        // scene.
        boolean closesOnCompletion = scene instanceof VideoScene ? false
            : scene instanceof HabitChecklistScene ? !((HabitChecklistScene) scene).shouldShowClose()
                : true;
        if (closesOnCompletion && !closedByUser) {
            runOnView(new TortaNoViewAction(25));
        }
    }
}
