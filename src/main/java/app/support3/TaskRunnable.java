/*
 * Packs a deferred call into a Runnable. The constructor stores a kind and three untyped
 * arguments, and run casts those arguments to the types that kind expects and makes one call. The
 * meaning of first, second and third changes with kind, so the caller must pass objects of the
 * matching types or run throws ClassCastException. InAppMessageDisplayer posts kind 0 to show a
 * message later. Other kinds load images, advance onboarding, forward player errors, hand work to
 * an executor, log performance gauges and dispatch parsed events.
 */
package app.support3;

import app.config4.StepType;
import app.notification.AndroidNotificationManager;
import app.ui.completehabit.CompleteHabitView;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.inappmessage.InAppMessage;
import executors.ExecutorWrapper;
import executors.WorkQueue;
import handlers.EventHandler;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import onboarding3.EmptyAction;
import onboarding3.EnergyOnboardingManager;
import onboarding3.OnboardingTips;
import parsing.ParsedValue;
import runnables.LambdaRunnable;

import java.util.Map;
import java.util.regex.Pattern;

// Runs one of several deferred actions, selected by kind.
public final class TaskRunnable implements Runnable {
    public final int kind;

    /**
     * Arguments are stored as given, with no checks; a null fails only later in run, when a method
     * is called on it.
     */
    public TaskRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    @Override
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ((InAppMessageDisplayer) first).displayInAppMessage((InAppMessage) second, (Map) third);
                return;
            case 1:
                AndroidNotificationManager androidNotificationManager = (AndroidNotificationManager) first;
                String str = (String) second;
                com.squareup.picasso.Target target = (com.squareup.picasso.Target) third;
                // Kind 1: the picasso of the notification manager in first loads the string in
                // second into the Picasso target in third.
                androidNotificationManager.picasso.load(str).into(target);
                return;
            case 2:
                EnergyOnboardingManager energyOnboardingManager = (EnergyOnboardingManager) first;
                MainActivity mainActivity = (MainActivity) second;
                BaseActivity baseActivity = (BaseActivity) third;
                com.google.common.collect.ImmutableList<StepType> onboardingSteps = EnergyOnboardingManager.ONBOARDING_STEPS;
                // Kind 2 marks the simple commit-to-goal step done for the main activity and shows
                // the top navigation. It then opens the embark dialog on third, which must also be
                // a MainActivity, passing the manager's user and picasso and an EmptyAction.
                energyOnboardingManager.onStepCompleted(StepType.STEP_COMMIT_TO_GOAL_SIMPLE, mainActivity);
                mainActivity.showTopNavigation();
                MainActivity mainActivity2 = (MainActivity) baseActivity;
                EmptyAction emptyAction = new EmptyAction();
                OnboardingTips.showEmbarkDialog(mainActivity2, energyOnboardingManager.user, energyOnboardingManager.picasso, emptyAction);
                return;
            case 3:
                CompleteHabitView completeHabitView = (CompleteHabitView) first;
                Skill skill = (Skill) second;
                String userName = (String) third;
                // Kind 3 shows the ritual name for the skill, together with the user name, on the
                // complete-habit view.
                completeHabitView.showRitualName(skill, userName);
                return;
            case 4:
                com.applovin.exoplayer2.b.g_2.a_2.f((com.applovin.exoplayer2.b.g_2.a_2) first,
                        (com.applovin.exoplayer2.v_2) second, (com.applovin.exoplayer2.c.h_2) third);
                return;
            case 5:
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher eventDispatcher = (com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) first;
                com.google.android.exoplayer2.drm.DrmSessionEventListener listener = (com.google.android.exoplayer2.drm.DrmSessionEventListener) second;
                Exception exception = (Exception) third;
                // Kind 5 reports a DRM session error to the listener with the dispatcher's window
                // index and media period id, which identify where the error came from.
                listener.onDrmSessionManagerError(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, exception);
                return;
            case 6:
                // No caller posts kind 6; it only read a private static of ExoPlayer's AdsMediaSource.
                throw null;
            case 7:
                ExecutorWrapper executorWrapper = (ExecutorWrapper) first;
                Runnable runnable = (Runnable) second;
                WorkQueue.Entry entry = (WorkQueue.Entry) third;
                // Kind 7 does not run second directly. It wraps second with the queue entry in a
                // kind-7 LambdaRunnable and submits that to the wrapper's executor, which decides
                // when and where it runs.
                LambdaRunnable lambdaRunnable = new LambdaRunnable(7, runnable, entry);
                executorWrapper.executor.execute(lambdaRunnable);
                return;
            // Kind 8 is firebase-perf's log step: the gauge metric goes out with the app state,
            // through the transport manager's public log.
            case 8:
                TransportManager defaults = (TransportManager) first;
                GaugeMetric snapshot = (GaugeMetric) second;
                ApplicationProcessState appState = (ApplicationProcessState) third;
                // Kind 8 passes the gauge metric and the application state to the transport
                // manager's log.
                defaults.log(snapshot, appState);
                return;
            default:
                // Every kind not listed above, negative ones included, ends here: first handles
                // the key in second together with the parsed value in third.
                EventHandler eventHandler = (EventHandler) first;
                String key = (String) second;
                ParsedValue parsedValue = (ParsedValue) third;
                eventHandler.handle(key, parsedValue);
                return;
        }
    }
    /**
     * Final, so every run of one instance makes the same call with the same objects.
     */
    public final Object first;
    public final Object second;
    public final Object third;
}
