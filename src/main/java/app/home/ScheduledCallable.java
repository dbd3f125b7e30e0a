/*
 * Callable whose kind picks one of two jobs that share the same five fields, with the enabled flag
 * meaning something different in each. Kind 0 creates a notification-type reminder for the
 * reminder item's skill level at the given time through the presenter's ritual store, and when
 * enabled it also schedules that level with the event tracker. Every other kind passes the
 * request, the optional and the flag to an OnboardingActionTask of kind 4, which runs on the
 * presenter's view. Both paths return null.
 */
package app.home;

import feed.FeedId;
import app.onboarding2.OnboardingActionTask;
import app.ritual6.AlneVel;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.AlarmType;
import home.items.ReminderItem;
import mvp.BasePresenter;
import org.joda.time.DateTime;

import java.util.Optional;
import java.util.concurrent.Callable;

/**
 * Kind 0 expects a TodayPresenter, a ReminderItem and a DateTime. Any other kind expects a
 * AlneVel, an ActionRequest and an Optional.
 */
public final class ScheduledCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final BasePresenter owner;
    public final boolean enabled;

    public ScheduledCallable(BasePresenter basePresenter, Object first, Object second, boolean enabled, int kind) {
        this.kind = kind;
        this.owner = basePresenter;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        boolean enabled = this.enabled;
        Object second = this.second;
        Object first = this.first;
        BasePresenter basePresenter = this.owner;
        switch (kind) {
            case 0:
                TodayPresenter todayPresenter = (TodayPresenter) basePresenter;
                ReminderItem reminderItem = (ReminderItem) first;
                DateTime dateTime = (DateTime) second;
                todayPresenter.getClass();
                SkillLevel skillLevel = reminderItem.skillLevel;
                todayPresenter.ritualStore.createSkillReminder(skillLevel, dateTime, AlarmType.NOTIFICATION);
                // The reminder above is created either way; the flag gates only the tracker call.
                if (enabled) {
                    todayPresenter.eventTracker.scheduleSkillLevel(skillLevel);
                    return null;
                }
                return null;
            default:
                AlneVel alneVel = (AlneVel) basePresenter;
                // The owner must be an AlneVel and the first object a FeedId, or these casts throw
                // ClassCastException.
                FeedId request = (FeedId) first;
                Optional optional = (Optional) second;
                alneVel.getClass();
                alneVel.runOnView(new OnboardingActionTask(request, optional, enabled, 4));
                return null;
        }
    }
}
