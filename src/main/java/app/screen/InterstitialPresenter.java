/*
 * Holds presenter state shared with background loaders: six collaborators fixed at construction
 * and two mutable fields. TimelineLoader reads the settings and tracker fields and writes
 * cachedItems.
 */
package app.screen;

import co.sylavik.shared.data.Ritual;

import app.dailycheck.ReminderManager;

import mvp.BasePresenter;

import app.notifications2.NotificationScheduler;

import app.repository.RitualRepository;
import app.repository.UserHabitRepository;

import ritual2.RitualNotifier;

import app.schedule.FallbackItemFilter;

public final class InterstitialPresenter extends BasePresenter {

    /**
     * Set by TimelineLoader to the first id of its date-filtered habit list; it starts null.
     */
    public String cachedItems;
    public Ritual currentItem;

    public final UserHabitRepository settings;
    public final RitualRepository store;
    public final ReminderManager navigator;
    public final NotificationScheduler analytics;
    public final RitualNotifier eventBus;
    public final FallbackItemFilter tracker;

    public InterstitialPresenter(UserHabitRepository settingsApi, RitualRepository storeApi, ReminderManager navigationAgent, NotificationScheduler analyticsAgent, RitualNotifier ritualsEventBus, FallbackItemFilter ritualPreconditionChecker) {
        this.settings = settingsApi;
        this.store = storeApi;
        this.navigator = navigationAgent;
        this.analytics = analyticsAgent;
        this.eventBus = ritualsEventBus;
        this.tracker = ritualPreconditionChecker;
    }
}
