/*
 * Runs on a background thread and logs a "Coaching Consumed" analytics event for a piece of
 * coaching content, but only when the consumed duration reaches a minimum. The minimum starts at 3
 * and is replaced by the configured minimum for the coaching type when the tracker's config
 * repository has one. When the context carries a parent series uid, it sums one long value per
 * item in that series to report a total series duration. It reads all its collaborators through
 * the CoachingTracker it is given, and every path returns NotificationEvent.INSTANCE.
 */
package app.coaching.tracking;

import analytics.Analytics;
import coaching.CoachingPresenterBase.CoachingTrigger;
import app.repository.LongIdExtractor;
import co.sylavik.shared.data.CoachingConfig;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;
import events.NotificationEvent;

import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.Callable;

public final class CoachingConsumedTask implements Callable {
    public final CoachingTracker tracker;
    public final long duration;
    public final DailyCoachingType type;
    public final CoachingContext context;
    public final String id;
    public final String name;
    public final CoachingTrigger source;
    public final long totalDuration;

    public CoachingConsumedTask(CoachingTracker tracker, long duration, DailyCoachingType type, CoachingContext context, String id, String name, CoachingTrigger source, long totalDuration) {
        this.tracker = tracker;
        this.duration = duration;
        this.type = type;
        this.context = context;
        this.id = id;
        this.name = name;
        this.source = source;
        this.totalDuration = totalDuration;
    }

    @Override
    public Object call() {
        NotificationEvent result;

        String id = this.id;
        String name = this.name;

        // Default threshold, in the same unit as duration. It is replaced only when a config
        // exists for this type and its minimum is non-null, so with no config a duration of 2 is
        // skipped and a duration of 3 is logged.
        long minDuration = 3;
        Optional<CoachingConfig> coachingConfig = this.tracker.configRepository.getConfig(this.type);
        if (coachingConfig.isPresent()) {
            if (coachingConfig.get().getMinTrackingDuration() != null) {
                minDuration = coachingConfig.get().getMinTrackingDuration().intValue();
            }
        }

        // Content consumed for too short a time produces no event, but the task still returns the
        // same value as the logged path.
        if (this.duration < minDuration) {
            result = NotificationEvent.INSTANCE;
        } else {

            // Stays 0 when the context has no parent series uid, and that 0 is still sent as
            // TotalSeriesDuration.
            long totalSeriesDuration = 0;
            if (this.context.garviDexUid() != null) {
                String seriesId = this.context.garviDexUid();
                // Sums the long that LongIdExtractor takes from each item stored under this series
                // id; an empty result sums to 0.
                totalSeriesDuration = this.tracker.coachingRepository.getBySeriesId(seriesId).stream()
                                .mapToLong(new LongIdExtractor()).sum();
            }

            String source = this.source.label;
            // Percentage of the total that was consumed. For example, duration 30 with
            // totalDuration 120 gives 25.0, which is sent as "25.0%". Floating-point division
            // means a totalDuration of 0 produces Infinity or NaN instead of throwing.
            double progress = ((double)this.duration / this.totalDuration) * 100;
            // Locale.ROOT keeps a dot as the decimal separator whatever the device locale, so the
            // value has the same format on every device.
            Analytics.EventProperties properties = new Analytics.EventProperties("Id", id, "Source", source, "Name", name, "Type", this.type.name(), "Duration", this.duration, "TotalDuration",
                    this.totalDuration, "TotalSeriesDuration", totalSeriesDuration, "Progress", new StringBuilder().append(String.format(Locale.ROOT, "%.1f",
                            progress)).append("%").toString());
            // The parent fields are added only when they are non-null, so events for content
            // outside a series omit them.
            if (this.context.garviDexUid() != null) {
                properties.put("ParentId", this.context.garviDexUid());
            }
            if (this.context.garviDexName() != null) {
                properties.put("ParentName", this.context.garviDexName());
            }
            this.tracker.analytics.trackEventLogged("Coaching Consumed", properties);
            result = NotificationEvent.INSTANCE;
        }

        return result;
    }
}
