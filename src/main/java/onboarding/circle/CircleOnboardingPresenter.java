/*
 * Drives circle onboarding: it loads suggested circles, keeps the set of circle ids the user
 * picks, and saves that set when a join check allows it. start marks the discover step done, logs
 * that the screen was shown, and passes suggestions on the UI executor to a kind 0
 * CircleOnboardingObserver. addCircle and removeCircle change selectedCircles on the UI thread and
 * ask the view to redraw. checkCanJoin and checkCircles run a check whose Boolean reaches
 * JoinStateObserver, which either calls saveSelection or, for kind 0, sends a view command.
 */
package onboarding.circle;

import analytics.AnalyticsTracker;

import app.circles.data.CircleRepository;

import app.circles2.ArchiveConcurrency;
import app.circles2.SyncJoinedCirclesDependencies;

import auth.ForceSignOutTask;
import auth.UserAuthManager;

import co.sylavik.shared.util.RuntimeAssert;

import app.ui.dialogs.TaskDispatcher;

import errors.PresenterErrorHandler;

import app.onboarding2.DispatchCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import onboarding.OnboardingStep2;
import onboarding.OnboardingStore;

import state.ViewStateCommand;


import tasks.Task;
import tasks.Continuation;
import tasks.ValueHolder;

import viewactions.SelectionViewAction;

public final class CircleOnboardingPresenter extends CircleOnboardingBase {
    public final AnalyticsTracker analytics;
    public final UserAuthManager circleApi;
    public final CircleRepository host;
    public final SyncJoinedCirclesDependencies repository;
    public final OnboardingStore stepTracker;
    /**
     * Circle ids the user picked. Adding the same id twice keeps one entry, and saveState and
     * restoreState carry the set through a map.
     */
    public final HashSet selectedCircles = new HashSet<>();
    /**
     * Stays -1 until it is set; CircleOnboardingObserver compares the selection size with it to
     * decide whether next is enabled.
     */
    public int maxCircles = -1;

    public CircleOnboardingPresenter(CircleRepository host, SyncJoinedCirclesDependencies syncJoinedCirclesDependencies, UserAuthManager circleApi, AnalyticsTracker analyticsTracker, OnboardingStore circleOnboardingStepTracker) {
        this.host = host;
        this.repository = syncJoinedCirclesDependencies;
        this.circleApi = circleApi;
        this.analytics = analyticsTracker;
        this.stepTracker = circleOnboardingStepTracker;
    }

    @Override
    public final void start() {
        this.stepTracker.markStepDone(OnboardingStep2.STEP_DISCOVER);
        this.analytics.trackNamedEvent("Circle Onboarding Shown");
        this.host.getSuggestions().continueWith(new TaskDispatcher(this, 21), Task.UI_THREAD_EXECUTOR).handle(new CircleOnboardingObserver(this, 0));
    }

    @Override
    public final void checkCircles() {
        Task.call(new ForceSignOutTask(this.circleApi, 2)).onSuccess((Continuation) completed -> { new JoinStateObserver(this, 1).accept(completed.getResult()); return null; });
    }

    public final void saveSelection() {
        // A view state command goes out before the save chain starts. The chain ends in
        // CircleOnboardingObserver kind 2 on success or in PresenterErrorHandler on failure.
        runOnView(new ViewStateCommand(1));
        HashSet hashSet = this.selectedCircles;
        SyncJoinedCirclesDependencies syncJoinedCirclesDependencies = this.repository;
        syncJoinedCirclesDependencies.getClass();
        // The holder starts at 0 and is shared by two steps of the chain: the dispatcher step and
        // the ArchiveConcurrency success step.
        ValueHolder taskCompletionSource2 = new ValueHolder<>(0);
        syncJoinedCirclesDependencies.circleRepository.getCirclesByIds(hashSet).onSuccessTask(new DispatchCallback(syncJoinedCirclesDependencies, 9)).continueWithTask(new onboarding3.TaskDispatcher(3, syncJoinedCirclesDependencies, hashSet, taskCompletionSource2)).onSuccess(new ArchiveConcurrency(taskCompletionSource2, 0)).handle(new CircleOnboardingObserver(this, 2), new PresenterErrorHandler(this, 17));
    }

    @Override
    public final Map<String, Object> saveState() {
        HashSet hashSet = this.selectedCircles;
        if (hashSet.isEmpty()) {
            // An empty selection yields the shared empty map rather than a new HashMap.
            return Collections.emptyMap();
        }
        HashMap hashMap = new HashMap(hashSet.size());
        int i = 0;
        for (String str : (HashSet<String>) hashSet) {
            // Keys follow set iteration order, e.g. ids a and b become JOINED_CIRCLE_0 and
            // JOINED_CIRCLE_1. restoreState reads only the values, so that order does not matter.
            hashMap.put("JOINED_CIRCLE_" + i, str);
            i++;
        }
        return hashMap;
    }

    @Override
    public final void restoreState(HashMap hashMap) {
        HashSet hashSet = this.selectedCircles;
        // Clearing first makes a restore replace the selection rather than merge into it; values
        // that are not Strings are skipped.
        hashSet.clear();
        Iterator<Object> it = hashMap.values().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof String) {
                hashSet.add((String) next);
            }
        }
    }

    @Override
    public final void addCircle(String str) {
        // Both edits assert the UI thread, because selectedCircles is a plain HashSet that the
        // view actions read.
        RuntimeAssert.assertOnUiThread();
        this.selectedCircles.add(str);
        runOnView(new CircleOnboardingObserver(this, 1));
    }

    @Override
    public final void checkCanJoin() {
        Task.call(new ForceSignOutTask(this.circleApi, 1)).onSuccess((Continuation) completed -> { new JoinStateObserver(this, 0).accept(completed.getResult()); return null; });
    }

    @Override
    public final void removeCircle(String str) {
        RuntimeAssert.assertOnUiThread();
        this.selectedCircles.remove(str);
        runOnView(new SelectionViewAction(this, 10));
    }
}
