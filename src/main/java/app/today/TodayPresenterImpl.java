/*
 * Drives the today screen: loadRituals chains the challenge gate check, a background ritual and
 * tab lookup, the summary build in TodayPresenterAction kind 0, and a UI-thread step that receives
 * the summaries and the shared showMmf holder. The fields are read by those continuations and by
 * RitualTimeFilter, which write hasRituals and enabled back. While a view is attached the
 * presenter listens for tab changes; it listens for sync events only after a lookup found no
 * rituals, and drops that listener on the first event or on detach.
 */
package app.today;

import app.cyvonia.ActionDispatcher;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import app.async.UseCaseContinuation;

import app.challenge5.ChallengeGate;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.SyncEvent;

import app.onboarding3.OnboardingTask;

import app.datetime.AppDateTime;
import app.datetime.NowSource;

import app.dispatch3.MultiModeAdapter;

import app.schedule.FallbackItemFilter;

import app.callbacks4.MultiActionHandler;

import app.repository.RepositoryProvider;

import app.settings2.SettingsComparator;

import app.storage2.DayEndProperty;

import sync.SyncListeners;
import tabs.TabsProvider;
import tasks.Task;
import tasks.ValueHolder;

public final class TodayPresenterImpl extends TodayPresenter implements SyncListeners.SyncListener, TabsProvider.Listener {
    public final RepositoryProvider repositoryProvider;
    public final DayEndProperty userSettings;
    public final SettingsComparator reminderComparator;
    public final Feature feature;
    public final SyncListeners eventBus;
    public final ChallengeGate challengeGate;
    public final NowSource clock;
    public final TabsProvider taskRunner;
    public final AnalyticsTracker analyticsTracker;
    public final FallbackItemFilter itemFilter;
    public final AppDateTime timeUtils;
    /**
     * Set from the ritual lookup in TodayStateTask kind 0 and forced true by the first sync event.
     */
    public boolean hasRituals = false;
    /**
     * Result of the challenge gate check; false when that check faults.
     */
    public boolean enabled = false;

    public TodayPresenterImpl(RepositoryProvider repositoryProvider, DayEndProperty dayEndProperty, Feature feature, SyncListeners syncListeners, ChallengeGate challengeGate, NowSource nowSource, TabsProvider tabsProvider, AnalyticsTracker analyticsTracker, FallbackItemFilter fallbackItemFilter, AppDateTime appDateTime) {
        this.repositoryProvider = repositoryProvider;
        this.userSettings = dayEndProperty;
        this.feature = feature;
        this.eventBus = syncListeners;
        this.challengeGate = challengeGate;
        this.clock = nowSource;
        this.taskRunner = tabsProvider;
        this.analyticsTracker = analyticsTracker;
        this.itemFilter = fallbackItemFilter;
        this.timeUtils = appDateTime;
        this.reminderComparator = new SettingsComparator(this, 2);
    }

    @Override
    public final void onLaunchTapped() {
        Analytics.EventProperties properties = new Analytics.EventProperties("Value", "MMF");
        this.analyticsTracker.trackEventLogged("Launch Button Content Tapped", properties);
        withView(new MultiActionHandler(this, 27));
    }

    @Override
    public final void onJourneysTapped() {
        Analytics.EventProperties properties = new Analytics.EventProperties("Value", "Journeys");
        this.analyticsTracker.trackEventLogged("Launch Button Content Tapped", properties);
        withView(new MultiModeAdapter(16));
    }

    @Override
    public final void onChallengesTapped() {
        Analytics.EventProperties properties = new Analytics.EventProperties("Value", "Challenges");
        this.analyticsTracker.trackEventLogged("Launch Button Content Tapped", properties);
        withView(new ActionDispatcher(this, 23));
    }

    // Minutes since midnight; times before the configured day end count after midnight of the next day
    public final int toAdjustedMinutes(Reminder reminder) {
        int intValue = (reminder.getHour().intValue() * 60) + reminder.getMinute().intValue();
        // Example with a day end of 4: 1:30 is 90, below 240, so it becomes 1530 and sorts after
        // 23:00 (1380); 7:00 stays 420. A day end of 0 leaves every value unshifted.
        return (this.userSettings.getValue().intValue() == 0 || intValue >= this.userSettings.getValue().intValue() * 60) ? intValue : intValue + 1440;
    }

    @Override
    public final void onTabsChanged() {
        // Recomputes MMF visibility from the new tab list via TodayStateTask kind 1, then hands
        // that to OnboardingTask on the UI thread.
        this.taskRunner.getTabs().onSuccess(new TodayStateTask(this, 1)).continueWith(new OnboardingTask(this, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void onChanged(SyncEvent syncEvent) {
        this.hasRituals = true;
        // The listener is one-shot: after the first sync event it unregisters itself.
        this.eventBus.removeListener(this);
    }

    @Override
    public final void loadRituals() {
        // Written by TodayPresenterAction kind 0 on a background thread and read by the final
        // UI-thread step; starting at FALSE means it reads FALSE if the tab lookup faulted.
        ValueHolder showMmf = new ValueHolder<>(Boolean.FALSE);
        // Order matters: the gate result sets enabled, TodayStateTask kind 0 then fetches rituals
        // and tabs in the background, the summaries are built, and only the last step runs on the
        // UI thread.
        this.challengeGate.isEnabled().continueWith(new TodayStateTask(this, 2)).onSuccessTask(new TodayStateTask(this, 0), Task.BACKGROUND_EXECUTOR).continueWith(new TodayPresenterAction(0, this, showMmf), Task.BACKGROUND_EXECUTOR).continueWith(new UseCaseContinuation(21, this, showMmf), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void onViewAttached(TodayView todayView) {
        this.taskRunner.addListener(this);
    }

    @Override
    public final void onViewDetached(TodayView todayView) {
        this.taskRunner.removeListener(this);
        // Also drops the sync listener that TodayStateTask may have added, so it does not outlive
        // the view.
        this.eventBus.removeListener(this);
    }
}
