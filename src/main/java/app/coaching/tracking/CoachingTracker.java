/*
 * Logs coaching analytics events. Completions are logged at once on the calling thread.
 * Consumption is handed to a CoachingConsumedTask, which runs in the background and reads this
 * tracker's analytics and repositories through its public fields.
 */
package app.coaching.tracking;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import coaching.CoachingPresenterBase.CoachingTrigger;
import app.repository.CoachingItemRepository;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;
import app.coaching.config.CoachingConfigRepository;
import reflect.Strings;
import tasks.Task;

public final class CoachingTracker {
    public final AnalyticsTracker analytics;
    public final CoachingItemRepository coachingRepository;
    public final CoachingConfigRepository configRepository;

    public CoachingTracker(AnalyticsTracker analytics, CoachingItemRepository coachingRepository, CoachingConfigRepository configRepository) {
        this.analytics = analytics;
        this.coachingRepository = coachingRepository;
        this.configRepository = configRepository;
    }

    public void trackCompletion(int id, String contentId, String contentName, DailyCoachingType type, String source, CoachingContext coachingContext) {
        // A fulfilled context logs the parent uid and name under an event name built from id.
        // Otherwise the coaching type is logged in their place, under the unfulfilled event name.
        if (coachingContext.isFullfilled()) {
            this.analytics.trackEventLogged(Strings.fulfilledEventName(id),
                    new Analytics.EventProperties("Id", contentId, "Source", source, "ParentId", coachingContext.garviDexUid(),
                    "ParentName", coachingContext.garviDexName(), "Name", contentName));
        } else {
            Analytics.EventProperties properties = new Analytics.EventProperties("Id", contentId, "Source", source, "Name", contentName, "Type", type.name());
            this.analytics.trackEventLogged(Strings.unfulfilledEventName(id), properties);
        }
    }

    public void trackConsumed(long duration, long totalDuration, DailyCoachingType type, CoachingTrigger source, CoachingContext coachingContext, String id, String name) {
        // The constructor takes its arguments in a different order from this method (id, name,
        // source, totalDuration come last). Returns at once, and the task's result is not observed
        // here.
        Task.callInBackground(new CoachingConsumedTask(this, duration, type, coachingContext, id, name, source, totalDuration));
    }
}
