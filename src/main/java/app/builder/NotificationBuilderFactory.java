package app.builder;

import android.app.Notification;
import android.content.Context;

import app.animation2.ResourceUtils;
import app.notification.compose.NotificationChannels;
import app.notification.compose.NotificationComposer;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.ruleengine.data.NotificationContent;

/**
 * Starts a ritual reminder notification from its content: the review phase posts on the plain
 * "notification" channel, other reminders on "alarms". Callers add the intents and post it.
 */
public final class NotificationBuilderFactory {

    public final Context context;

    public NotificationBuilderFactory(Context context) {
        this.context = context;
    }

    public NotificationComposer create(Reminder reminder, boolean isReviewPhase, int requestCode, NotificationContent content) {
        NotificationChannels.ensureChannel(context, isReviewPhase ? "notification" : "alarms");
        NotificationComposer composer = new NotificationComposer();
        composer.setId(requestCode);
        composer.tag = "ritual";
        composer.setContentTitle(content.getTitle());
        composer.setContentText(content.getBody());
        composer.setOnlyAlertOnce();
        composer.setLargeIcon(ResourceUtils.getImageResource(reminder.getRitual().getImage()));
        composer.setAutoCancel();
        composer.builder.setCategory(isReviewPhase ? Notification.CATEGORY_REMINDER : Notification.CATEGORY_ALARM);
        return composer;
    }
}
