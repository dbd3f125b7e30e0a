package app.dailycoaching;

import app.coaching.config.CoachingConfigRepository;
import app.datetime.NowSource;
import app.work.NotificationRepository;
import co.sylavik.shared.data.CoachingConfig;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.ruleengine.data.PushNotificationConfig;
import coaching.CoachingSource;
import coaching.DailyCoachingNotificationContentProvider;

import java.util.Optional;

import org.joda.time.DateTime;

/**
 * The daily coachings' notifications, as pushes of the app's notification scheduler: a type's push
 * is due at the start of the first time frame of the type's coaching config, names the type's
 * coaching of today and opens the type's daily coaching. A type without a config, a time frame or a
 * stored coaching gets none.
 */
public final class PushNotificationScheduler implements NotificationScheduler {
    public final app.notifications2.NotificationScheduler pushScheduler;
    public final NotificationRepository work;
    public final CoachingConfigRepository configs;
    public final CoachingSource coachings;
    public final DailyCoachingNotificationContentProvider content;
    public final NowSource clock;

    public PushNotificationScheduler(app.notifications2.NotificationScheduler pushScheduler, NotificationRepository work,
                                     CoachingConfigRepository configs, CoachingSource coachings,
                                     DailyCoachingNotificationContentProvider content, NowSource clock) {
        this.pushScheduler = pushScheduler;
        this.work = work;
        this.configs = configs;
        this.coachings = coachings;
        this.content = content;
        this.clock = clock;
    }

    /** The push's id; the notification scheduler names its work after it. */
    private static String pushId(DailyCoachingType type) {
        return "daily_coaching_" + type.name();
    }

    @Override
    public boolean isScheduled(DailyCoachingType type) {
        return work.isWorkScheduled("PushNotificationWorkerTag_" + pushId(type));
    }

    @Override
    public void enableNotifications(DailyCoachingType type, int reason) {
        Optional<CoachingConfig> config = configs.getConfig(type);
        Optional<DailyCoaching> coaching = coachings.findCoaching(type, false);
        if (!config.isPresent() || config.get().getTimeFrames() == null || config.get().getTimeFrames().isEmpty()
                || !coaching.isPresent()) {
            return;
        }
        DateTime now = clock.now();
        DateTime due = now.withTimeAtStartOfDay().withHourOfDay(config.get().getTimeFrames().get(0).getStartHour());
        if (!due.isAfter(now)) {
            due = due.plusDays(1);
        }
        pushScheduler.scheduleConfig(PushNotificationConfig.newInstance(pushId(type), content.getTitle(coaching.get()),
                content.getSubtitle2(coaching.get()), null, null, null, null, "co.sylavik.app://dailyCoaching?type=" + type.name(),
                null, null, null, false), due);
    }

    @Override
    public void disableNotifications(DailyCoachingType type, int reason) {
        work.getWorkManager().cancelUniqueWork("PushNotificationWorkerTag_" + pushId(type));
    }
}
