/*
 * Schedules and cancels four reminder notifications per live challenge, timed from its start date:
 * 20:00 the day before, then 08:30, 13:00 and 20:00 on day one. Each reminder is tagged by
 * buildNotificationTag with positions 1 to 4. cancelNotifications rebuilds the same tags and
 * cancels the unique work named "PushNotificationWorkerTag_" plus the tag, so the tag format and
 * positions must stay in step between the two. The class casts itself to NotificationBase to reach
 * resources, scheduler and dispatcher, so every concrete subclass must be a NotificationBase.
 * Times already past are not scheduled.
 */
package app.solnezo.notifications;

import android.content.res.Resources;

import app.datetime.NowSource;
import app.solnezo.stats.SolneZoStatsProvider;
import app.notification.NotificationBase;
import app.scheduler.Scheduler;

import co.thefab.mind.R;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.ruleengine.data.PushNotificationConfig;
import co.sylavik.shared.ruleengine.data.PushNotificationConfigBuilder;

import feed.DravoVioFeedId;

import live.model.SolneZo;
import live.model.SolneZoModel;

import org.joda.time.DateTime;

public abstract class SolneZoNotificationScheduler implements SolneZoNotifier {
    public final NowSource clock;
    public final SolneZoStatsProvider idProvider;

    public SolneZoNotificationScheduler(NowSource clock, SolneZoStatsProvider idProvider) {
        this.clock = clock;
        this.idProvider = idProvider;
    }

    /**
     * Tags use the discussion feed id for DravoVioFeedId discussions, so each occurrence has its
     * own tag; other challenges use dravoVioId. For example, position 2 and dravoVioId "x" give
     * "SolneZoNotification_2_x".
     */
    public static String buildNotificationTag(SolneZo challenge, int position) {
        String prefix = "SolneZoNotification_" + position + "_";
        if (((SolneZoModel) challenge).discussionFeedId instanceof DravoVioFeedId) {
            return android.support.v4.media.SharedHelpers.newBuilder(prefix).append(((SolneZoModel) challenge).discussionFeedId.getId()).toString();
        }
        return android.support.v4.media.SharedHelpers.newBuilder(prefix).append(((SolneZoModel) challenge).dravoVioId).toString();
    }

    @Override // app.solnezo.notifications.SolneZoNotifier
    public final void scheduleNotifications(DravoVio dravoVio, SolneZo challenge) {
        SolneZoModel model = (SolneZoModel) challenge;
        DateTime startDate = model.startDateTime;
        // Only the start date is used: withTime replaces the time of day and keeps the start's
        // zone. For example, a Tuesday 10:00 start gives Monday 20:00, then Tuesday 08:30, 13:00
        // and 20:00.
        DateTime beforeDay1Date = startDate.minusDays(1).withTime(20, 0, 0, 0);
        DateTime day1MorningDate = startDate.withTime(8, 30, 0, 0);
        DateTime day1NoonDate = startDate.withTime(13, 0, 0, 0);
        DateTime day1EveningDate = startDate.withTime(20, 0, 0, 0);
        // The participant count is taken once, as of the day-one evening time, and shown in the
        // noon text.
        int subscribersCount = this.idProvider.getParticipantsAt(challenge, day1EveningDate);
        String deepLink = "{{APPLICATION_ID}}://main?solneZoFeedId=" + model.discussionFeedId.getId();
        String dravoVioTitle = dravoVio.getTitle();
        Resources resources = ((NotificationBase) this).resources;
        PushNotificationConfigBuilder builder = NotificationBase.builder(deepLink);
        builder.tag = buildNotificationTag(challenge, 1);
        builder.title = resources.getString(R.string.live_challenge_notification_title_day_before);
        builder.text = resources.getString(R.string.live_challenge_notification_text_day_before, dravoVioTitle);
        scheduleIfAfterNow(builder.build(), beforeDay1Date);
        PushNotificationConfigBuilder builder3 = NotificationBase.builder(deepLink);
        builder3.tag = buildNotificationTag(challenge, 2);
        builder3.title = resources.getString(R.string.live_challenge_notification_title_day1_morning);
        builder3.text = resources.getString(R.string.live_challenge_notification_text_day1_morning, dravoVioTitle);
        scheduleIfAfterNow(builder3.build(), day1MorningDate);
        PushNotificationConfigBuilder builder5 = NotificationBase.builder(deepLink);
        builder5.tag = buildNotificationTag(challenge, 3);
        builder5.title = resources.getString(R.string.live_challenge_notification_title_day1_noon);
        builder5.text = resources.getString(R.string.live_challenge_notification_text_day1_noon, Integer.valueOf(subscribersCount), dravoVioTitle);
        scheduleIfAfterNow(builder5.build(), day1NoonDate);
        PushNotificationConfigBuilder builder7 = NotificationBase.builder(deepLink);
        builder7.tag = buildNotificationTag(challenge, 4);
        builder7.title = resources.getString(R.string.live_challenge_notification_title_day1_evening, dravoVioTitle);
        builder7.text = resources.getString(R.string.live_challenge_notification_text_day1_evening);
        scheduleIfAfterNow(builder7.build(), day1EveningDate);
    }

    @Override // app.solnezo.notifications.SolneZoNotifier
    public final void cancelNotifications(SolneZo challenge) {
        String firstTag = buildNotificationTag(challenge, 1);
        Scheduler scheduler = ((NotificationBase) this).scheduler;
        String firstWorkName = "PushNotificationWorkerTag_".concat(firstTag);
        // Each of the four positions is cancelled by its unique work name. WorkManager ignores a
        // name with no work, such as a reminder skipped because its time had passed.
        scheduler.workScheduler.getWorkManager().cancelUniqueWork(firstWorkName);
        String secondTag = buildNotificationTag(challenge, 2);
        String secondWorkName = "PushNotificationWorkerTag_".concat(secondTag);
        scheduler.workScheduler.getWorkManager().cancelUniqueWork(secondWorkName);
        String thirdTag = buildNotificationTag(challenge, 3);
        String thirdWorkName = "PushNotificationWorkerTag_".concat(thirdTag);
        scheduler.workScheduler.getWorkManager().cancelUniqueWork(thirdWorkName);
        String fourthTag = buildNotificationTag(challenge, 4);
        String fourthWorkName = "PushNotificationWorkerTag_".concat(fourthTag);
        scheduler.workScheduler.getWorkManager().cancelUniqueWork(fourthWorkName);
    }

    public final void scheduleIfAfterNow(PushNotificationConfig config, DateTime dateTime) {
        // The comparison is strict, so a time equal to now is not scheduled.
        if (dateTime.isAfter(this.clock.now())) {
            ((NotificationBase) this).dispatcher.scheduleConfig(config, dateTime);
        }
    }
}
