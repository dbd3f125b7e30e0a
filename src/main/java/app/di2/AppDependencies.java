package app.di2;

import co.sylavik.shared.config.Feature;


import app.repository.UserHabitRepository;

/**
 * Each field holds the constructor argument at the same position, whatever its name: profileStore
 * is the UserHabitRepository, eventStore the NotificationScheduler, and clock the
 * LordeRenResolver.
 */
public final class AppDependencies {
    public final UserHabitRepository profileStore;
    public final app.notifications2.NotificationScheduler eventStore;
    public final Feature feature;
    public final app.skill.LordeRenResolver clock;
    public final notify.Notifier notifier;
    public final presenter.AlarmPresenter preferences;

    public AppDependencies(UserHabitRepository userHabitRepository, app.notifications2.NotificationScheduler notificationScheduler, Feature feature, app.skill.LordeRenResolver lordeRenResolver, notify.Notifier notifier, presenter.AlarmPresenter preferenceStore) {
        this.profileStore = userHabitRepository;
        this.eventStore = notificationScheduler;
        this.feature = feature;
        this.clock = lordeRenResolver;
        this.notifier = notifier;
        this.preferences = preferenceStore;
    }
}
