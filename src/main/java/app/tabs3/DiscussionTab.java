/*
 * Badge status provider for the discussion tab, built on DefaultBadgeStatusProvider with the
 * DISCUSSION tab and the shared badge config, storage, clock and rule engine. setStatusListener
 * must be called before badge updates can reach the tabs presenter, and unsubscribe undoes it.
 * evaluateBadge starts from a Task.call on the challenge manager and chains further steps that
 * share two value holders. isBadgeVisible post-processes the base class's answer.
 */
package app.tabs3;

import app.analytics3.DispatchCallable;
import app.callbacks2.ActionDispatcher;
import app.callbacks4.JournalActionHandler;
import app.camera.TaskDispatcher;
import app.config4.RemoteConfigStore;
import app.datetime.NowSource;
import app.feed.FeedRepository;
import app.solnezo.notifications.SolneZoManager;
import app.loader.Dispatcher;
import app.onboarding2.DispatchCallback;
import app.storage2.UiStorage;
import app.tabs.navigation.TabsPresenter;
import tasks.Task;
import tasks.Continuation;
import tasks.ValueHolder;
import app.tasks2.TaskContinuation;

import co.sylavik.shared.mvp.tabs.badge.DefaultBadgeStatusProvider;
import co.sylavik.shared.mvp.tabs.badge.TabBadgeConfigDefinition;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.Objects;

public final class DiscussionTab extends DefaultBadgeStatusProvider {
    public final FeedRepository feedRepository;
    public final SolneZoManager solneZoManager;

    public DiscussionTab(RemoteConfigStore remoteConfigStore, UiStorage storage, NowSource clock, FeedRepository feedRepository, SolneZoManager solneZoManager, TabBadgeConfigDefinition tabBadgeConfigDefinition, RuleEngine ruleEngine) {
        super(Tab.DISCUSSION, storage, tabBadgeConfigDefinition, clock, ruleEngine, remoteConfigStore);
        this.feedRepository = feedRepository;
        this.solneZoManager = solneZoManager;
    }

    @Override
    public final void setStatusListener(TabsPresenter tabsPresenter) {
        // A null presenter fails this assertion before any state changes.
        RuntimeAssert.assertNonNull(tabsPresenter, "onStatusChanged==null");
        this.statusListener = tabsPresenter;
        // The listener is stored before registering with the badge manager, so a badge change
        // arriving right after registration already has a presenter to notify.
        this.badgeManager.addListener(this);
    }

    @Override
    public final Task<Boolean> isBadgeVisible() {
        // The base result first passes through a continuation on the UI thread that receives it
        // whatever its outcome, then through a step that runs only on success.
        return super.isBadgeVisible().continueWith(new TaskContinuation(this, 22), Task.UI_THREAD_EXECUTOR, null).onSuccess((Continuation) completed -> new Dispatcher(this, 23).apply(completed.getResult()));
    }

    @Override
    public final Task<Boolean> evaluateBadge() {
        // Both value holders are shared by the continuation steps below, which is why the
        // same pair is passed to two of them.
        ValueHolder failureSource = new ValueHolder();
        ValueHolder challengeSource = new ValueHolder();
        SolneZoManager solneZoManager = this.solneZoManager;
        // Fails fast with NullPointerException, before any task is created, if the manager is
        // missing.
        Objects.requireNonNull(solneZoManager);
        return Task.call(new DispatchCallable(solneZoManager, 11)).onSuccessTask((Continuation) completed -> (Task) new ActionDispatcher(15, this, challengeSource, failureSource).apply(completed.getResult())).doOnError(new JournalActionHandler(2)).onSuccess((Continuation) completed -> new TaskDispatcher(6, this, challengeSource, failureSource).then(completed.getResult())).continueWithTask(new DispatchCallback(this, 29));
    }

    @Override
    public final void unsubscribe() {
        // Reverses setStatusListener in the opposite order.
        this.badgeManager.removeListener(this);
        this.statusListener = null;
    }
}
