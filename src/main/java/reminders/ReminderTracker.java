/*
 * Turns reminder actions into named analytics events, each sent through trackEventLogged with its
 * properties passed as alternating name and value arguments. Both methods send the ids, the
 * scope's enum name, the source and the coaching context's name, which is null when there is no
 * context.
 */
package reminders;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import co.sylavik.shared.data.enums.ReminderScope;
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;

import org.joda.time.LocalTime;

import origin.Origin;

/**
 * Sends the analytics events of reminders.
 */
public final class ReminderTracker {
    public final AnalyticsTracker analytics;

    public ReminderTracker(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    /** A reminder was set, from oldTime to newTime. */
    public void trackReminderSet(LocalTime oldTime, LocalTime newTime, ReminderScope scope, Origin.Source source,
                                 CoachingContext coachingContext, String parentId, String reminderId) {
        // String.valueOf turns a null time into the text "null" rather than throwing, but a null
        // scope or source throws before anything is sent.
        analytics.trackEventLogged("Reminder Set", new Analytics.EventProperties(
                "Id", reminderId, "ParentId", parentId, "Type", scope.name(), "Source", source.name,
                "OldTime", String.valueOf(oldTime), "Time", String.valueOf(newTime),
                "ParentName", coachingContext == null ? null : coachingContext.garviDexName()));
    }

    /** event: 1 created, 2 removed, 3 changed. */
    public void trackReminderEvent(int event, String parentId, String reminderId, ReminderScope scope, String source,
                                   CoachingContext coachingContext) {
        String name;
        // Only codes 1 to 3 are valid. Any other code throws before an event is sent; for example,
        // 4 gives "Unknown reminder event: 4".
        switch (event) {
            case 1:
                name = "Reminder Created";
                break;
            case 2:
                name = "Reminder Removed";
                break;
            case 3:
                name = "Reminder Changed";
                break;
            default:
                throw new IllegalArgumentException("Unknown reminder event: " + event);
        }
        // Unlike trackReminderSet, source arrives as a ready string, and no times are sent.
        analytics.trackEventLogged(name, new Analytics.EventProperties(
                "Id", reminderId, "ParentId", parentId, "Type", scope.name(), "Source", source,
                "ParentName", coachingContext == null ? null : coachingContext.garviDexName()));
    }
}
