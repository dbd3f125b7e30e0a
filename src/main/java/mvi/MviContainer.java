/*
 * Holds a state value and two subscriber maps, one for states and one for side effects, each
 * guarded by its own lock. updateState applies a Reducer and, when the state changes, posts
 * delivery on the UI-thread executor and waits for it. postSideEffect delivers on the UI thread,
 * or queues the effect while no side-effect subscriber exists. observe registers listeners and
 * replays the current state and any queued effects. subscribe runs StateObserver work on the
 * background executor, and subscribe, postSideEffect and updateState all pass a token from
 * disposables, so cancelling that source reaches every task they start.
 */
package mvi;

import app.store.MultiCaseCallable;

import app.inappmessage.BackgroundTask;

import app.callbacks4.ActionHandler;
import app.callbacks4.JournalActionHandler;

import app.circles.data.TabCollector;

import co.sylavik.shared.Ln;
import co.sylavik.shared.task.TaskCancelledException;
import co.sylavik.shared.util.RuntimeAssert;

import dailycheck.TaskResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantLock;

import app.share2.ShareTaskCallback;

import cancellation.CancellationTokenSource;
import tasks.Task;

public final class MviContainer<STATE, SIDE_EFFECT> implements MviBase<STATE, SIDE_EFFECT> {
    public final STATE initialState;
    /**
     * Declared volatile so that observe, which reads it outside any lock, sees the latest value
     * written by updateState.
     */
    public volatile STATE state;
    /**
     * Keyed by Subscription, which defines no equals or hashCode of its own, so each handle is a
     * distinct key. The map is guarded by stateLock.
     */
    public final HashMap<Subscription, Listener<STATE>> stateSubscribers = new HashMap<>();
    public final HashMap<Subscription, Listener<SIDE_EFFECT>> sideEffectSubscribers = new HashMap<>();
    /**
     * Side effects that arrived while there was no side-effect subscriber; observe hands them to
     * the next listener and empties the list.
     */
    public final ArrayList<SIDE_EFFECT> sideEffectQueue = new ArrayList<>();
    /**
     * MviPresenter.dispose cancels this source.
     */
    public final CancellationTokenSource disposables = new CancellationTokenSource();
    // Lock required for subscribers
    public final ReentrantLock stateLock = new ReentrantLock();
    /**
     * Guards sideEffectSubscribers and sideEffectQueue, separately from stateLock, so state
     * registration and side-effect delivery never wait on each other.
     */
    public final ReentrantLock sideEffectLock = new ReentrantLock();
    /**
     * Read by onAllStateSubscribersRemoved when the last state subscriber leaves.
     */
    public final ArrayList<CallbackPair> callbacks = new ArrayList<>();

    private static final String TAG = "MviContainer";

    /**
     * A TaskCancelledException is expected once tasks are cancelled and is ignored. Any other
     * exception logs message as a warning and is passed to RuntimeAssert.crashInDebug with
     * crashMessage.
     */
    public static void logError(Exception e, String crashMessage, String message) {
        if (e instanceof TaskCancelledException) {
            // Nothing to do
        } else {
            Ln.w(TAG, message);
            RuntimeAssert.crashInDebug(e, crashMessage);
        }
    }

    /**
     * state and initialState start as the same object.
     */
    public MviContainer(STATE initialState) {
        state = initialState;
        this.initialState = initialState;
    }

    /**
     * Runs the observer once on the background executor, handing it this container. The outcome is
     * then handled on the background executor as well, by JournalActionHandler and
     * TaskResultCallback.
     */
    public final void subscribe(final StateObserver<STATE, SIDE_EFFECT> stateObserver) {
        final Task task = Task
                .call(() -> {
                    stateObserver.onChange(MviContainer.this);
                    return null;
                }, Task.BACKGROUND_EXECUTOR, disposables.getToken());
        task.handle(new JournalActionHandler(8),
                new TaskResultCallback(19, this, task), Task.BACKGROUND_EXECUTOR);
    }

    public static final class CallbackPair {
        public final Runnable onSuccess;
        public final Runnable onError;

        public CallbackPair(Runnable onSuccess, Runnable onError) {
            this.onSuccess = onSuccess;
            this.onError = onError;
        }
    }

    /**
     * Delivery to the side-effect subscribers, or queueing while there are none, runs on the UI
     * thread executor under sideEffectLock. The follow-up handler runs
     * on the background executor.
     */
    public final void postSideEffect(final SIDE_EFFECT sideEffect) {
        final Task task = Task
                .call(new MultiCaseCallable(24, this, sideEffect), Task.UI_THREAD_EXECUTOR, disposables.getToken());

        task.handle(
                new ActionHandler(10),
                new ShareTaskCallback(sideEffect, 7),
                Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Being synchronized, reductions run one at a time, and each reducer sees the state left by
     * the previous one. The reducer must return a non-null value, because equals is called on its
     * result. A result equal to the current state is dropped with no notification; for example, a
     * reducer that returns an equal copy leaves both the state and the subscribers untouched.
     */
    public final synchronized void updateState(final Reducer<STATE> reducer) {
        STATE newState = reducer.reduce2(this.state);
        if (!newState.equals(this.state)) {
            this.state = newState;
            try {
                // The caller waits for the UI-thread task, so updateState returns only after the
                // post has run. If the wait is interrupted, the error is reported but the new
                // state stays set.
                Task
                        .call(new BackgroundTask(this, 17), Task.UI_THREAD_EXECUTOR, disposables.getToken())
                        // Block until the state has been posted
                        .waitForCompletion();
            } catch (InterruptedException e) {
                RuntimeAssert.crashInDebug(e, "Error posting state - this should never happen");
            }
        }
    }

    /**
     * Adds a subscriber: stateListener gets the current state at once and then each new state;
     * sideEffectListener gets the side effects queued while nobody listened, then each new one.
     * The returned Subscription's unsubscribe removes both.
     */
    public final Subscription observe(Listener<STATE> stateListener, Listener<SIDE_EFFECT> sideEffectListener) {
        Subscription subscription = new Subscription();
        stateLock.lock();
        try {
            stateSubscribers.put(subscription, stateListener);
        } finally {
            stateLock.unlock();
        }
        // Called outside stateLock on the caller's thread, so a new listener receives the current
        // state even if no update ever follows.
        stateListener.accept(state);
        // Registration and draining happen under one lock. A side effect posted at the same moment
        // therefore either sits in the copied queue or reaches the new listener, and is never
        // dropped between the two.
        sideEffectLock.lock();
        try {
            sideEffectSubscribers.put(subscription, sideEffectListener);
            // The queue is copied before it is cleared, so the listener calls run over a fixed
            // list.
            ArrayList<SIDE_EFFECT> queued = new ArrayList<>(sideEffectQueue);
            sideEffectQueue.clear();
            for (SIDE_EFFECT sideEffect : queued) {
                sideEffectListener.accept(sideEffect);
            }
        } finally {
            sideEffectLock.unlock();
        }
        return subscription;
    }

    public final class Subscription {

        public final void unsubscribe() {
            stateLock.lock();
            try {
                // If the map held one entry before this removal, the last state subscriber is gone
                // and the callbacks are triggered. That call runs while stateLock is still held.
                if (stateSubscribers.size() == 1) {
                    stateSubscribers.remove(this);
                    onAllStateSubscribersRemoved();
                } else {
                    stateSubscribers.remove(this);
                }
            } finally {
                stateLock.unlock();
            }

            sideEffectLock.lock();
            try {
                // The side-effect listener is removed under its own lock, and any queued effects
                // stay where they are.
                sideEffectSubscribers.remove(this);
            } finally {
                sideEffectLock.unlock();
            }
        }

        private void onAllStateSubscribersRemoved() {
            // The callbacks are handed on as a snapshot, so later changes to the list do not
            // affect this run. When none are registered, nothing is scheduled.
            final ArrayList<CallbackPair> tmpCallbacks = new ArrayList<>(callbacks);
            if (tmpCallbacks.isEmpty()) {
                return;
            }
            // Going through subscribe makes the TabCollector run on the background executor with
            // the same cancellation token as the other tasks.
            subscribe(new TabCollector(tmpCallbacks, 1));
        }
    }
}
