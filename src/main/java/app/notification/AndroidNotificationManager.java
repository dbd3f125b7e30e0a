/*
 * Builds and posts Android notifications for ritual alarms, missed and resumed rituals, snoozed
 * habits, skill-level reminders and server-configured pushes, and queues push configs as one-time
 * WorkManager work for a later date. Most show methods follow one path: build a PendingIntent
 * whose request code comes from an id, ensure a channel, fill a NotificationComposer and call
 * build().show(). When the content carries a custom image, they divert to showCustomNotification,
 * which loads the image through Picasso on the main thread and posts once the load returns. Every
 * notification is addressed by a tag plus an int id, such as "ritual" with the ritual id or
 * "remote_notification_tag" with the push id's absolute hash, so each cancel method must rebuild
 * the exact pair its show method used. The NotificationScheduler overrides at the end forward to
 * these methods.
 */
package app.notification;

import app.animation2.ResourceInfo;
import app.animation2.ResourceUtils;
import app.builder.NotificationBuilderFactory;
import app.coaching4.ScriptedTask;
import app.config4.RemoteConfigStore;
import app.datetime.DateTimes;
import app.deeplink3.DeeplinkUrlResolver;
import app.image.ImageLoader;
import app.keyword.KeywordResolver;
import app.keyword.MapKeywordResolver;
import app.notifications2.NotificationScheduler;
import app.notification.compose.BackgroundImageBuilder;
import app.notification.compose.NotificationChannels;
import app.notification.compose.NotificationComposer;
import app.lorvitro.LorviTroOutcome;
import lormeren.RitualReminderDisabler;
import app.schedule.AvailableItemFilter;
import app.schedule.FilterBundle;
import app.schedule.FilterWrapper;
import app.scheduler.Scheduler;
import app.scheduler.WorkScheduler;
import app.shake.CommonUtils;
import app.storage2.UserStorage;
import text.StringUtils;
import app.support3.TaskRunnable;
import app.task.ConfigRunnable;
import app.ui.util.ColorUtils;
import app.validation.ResourceChecks;
import content2.NotificationContentManager;
import result.Result;
import script.ScriptFailureHandler;
import value.LongValue;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;
import androidx.work.OneTimeWorkRequest;

import co.thefab.mind.R;
import co.sylavik.app.alarm.AlarmReceiver;
import co.sylavik.app.notification.NotificationActionService;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.screen.draridor.DrariDorActivity;
import co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity;
import co.sylavik.app.work.worker.ScheduledNotificationWorker;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;
import co.sylavik.shared.ruleengine.data.NotificationContent;
import co.sylavik.shared.ruleengine.data.PushNotificationConfig;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.RuntimeAssert;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import kotlin.Pair;

import org.joda.time.DateTime;

/**
 * Central class for displaying a notification for a ritual.
 */

public final class AndroidNotificationManager implements NotificationScheduler, ImageLoader {

    private static final String TAG = "AndroidNotificationManager";
    /**
     * Bound to the main looper. cancelConfig reposts itself here when it is called from another
     * thread, and image loads and their results are also posted here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Context             context;
    public final UserStorage         userRepository;
    public final KeywordResolver     textProcessor;
    public final DeeplinkUrlResolver deeplinkResolver;
    public final RemoteConfigStore   remoteConfig;
    public final Picasso picasso;
    /**
     * Fetched from the system service in the constructor. The "ritual", "remote_notification_tag"
     * and "reminder_" notifications are cancelled through it.
     */
    public final android.app.NotificationManager notificationManager;
    /**
     * Supplies both the JSON serializer and the WorkScheduler. scheduleConfig uses them to queue
     * work, and removePendingRitualReminderDisablerNotification uses the same WorkScheduler to
     * cancel it.
     */
    public final Scheduler                       pushWorkScheduler;
    /**
     * Reads the ritual-reminder script from config and runs it inside buildNotificationContent.
     */
    public final NotificationContentManager      scriptRunner;
    public final NotificationBuilderFactory notificationBuilderFactory;
    /**
     * Gives a ritual's user habits and a filter with its own clock. The id of the first habit
     * available now goes into the ritual launch intent.
     */
    public final FilterWrapper              ritualHabitsProvider;
    public       HashSet                         pendingIds;

    /**
     * Stores the collaborators as given. The only derived field is notificationManager, taken from
     * the context.
     */
    public AndroidNotificationManager(Context context, UserStorage userRepository, KeywordResolver textProcessor,
                                      DeeplinkUrlResolver deeplinkResolver, RemoteConfigStore remoteConfig,
                                      Picasso picasso, NotificationContentManager scriptRunner,
                                      Scheduler pushWorkScheduler, NotificationBuilderFactory notificationBuilderFactory,
                                      FilterWrapper ritualHabitsProvider
    ) {
        this.context = context;
        this.userRepository = userRepository;
        this.textProcessor = textProcessor;
        this.deeplinkResolver = deeplinkResolver;
        this.remoteConfig = remoteConfig;
        this.picasso = picasso;
        this.notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.pushWorkScheduler = pushWorkScheduler;
        this.scriptRunner = scriptRunner;
        this.notificationBuilderFactory = notificationBuilderFactory;
        this.ritualHabitsProvider = ritualHabitsProvider;
    }

    /**
     * Cancels the queued "disable reminder" push for a ritual. The work name must match the one
     * scheduleConfig builds: scheduleAt gives the config the id "disable_reminder_<ritualId>", and
     * scheduleConfig prefixes it with "PushNotificationWorkerTag_". Ritual 42 therefore gives
     * "PushNotificationWorkerTag_disable_reminder_42". Only queued work is cancelled, so a
     * notification already on screen stays.
     */
    public void removePendingRitualReminderDisablerNotification(Ritual ritual) {
        Ln.d(TAG, "removePendingRitualReminderDisablerNotification() for %d", ritual.getId());
        String tag = "disable_reminder_" + ritual.getId();
        String workName = "PushNotificationWorkerTag_".concat(tag);
        WorkScheduler workScheduler = pushWorkScheduler.workScheduler;
        workScheduler.getWorkManager().cancelUniqueWork(workName);
    }

    /**
     * Posts a "ritual missed" notification whose tap and play action open the ritual screen. The
     * int-cast ritual id serves as both the notification id and the PendingIntent request code,
     * under tag "ritual", so hideRitualNotification and cancelRitualNotification can remove it.
     */
    public void showRitualMissedNotification(Reminder normalReminder, String source) {
        final long ritualId = normalReminder.getRitual().getId();
        final Intent intent = LorviTroActivity.intentForRitualId(ritualId, context, source, true);
        // The back stack adds the parent activities declared for the ritual screen, so pressing
        // back from it goes up through them.
        final androidx.core.app.TaskStackBuilder stackBuilder = androidx.core.app.TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        // The cast keeps only the low 32 bits of the id. Ritual 4294967297 becomes 1, and ids past
        // Integer.MAX_VALUE can turn negative.
        final int notificationId = (int) ritualId;
        // With FLAG_UPDATE_CURRENT, a later notification for the same ritual replaces the extras
        // of the earlier PendingIntent instead of making a second one. FLAG_IMMUTABLE stops the
        // receiving side from filling in its contents.
        final PendingIntent resume = stackBuilder.getPendingIntent(
                notificationId,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationChannels.ensureChannel(context, "notification");
        final NotificationComposer composer = new NotificationComposer();
        composer.setId(notificationId);
        composer.tag = "ritual";
        composer.setContentTitle(normalReminder.getRitual().getName());
        composer.setBigContentTitle(String.format(context.getString(R.string.notification_ritual_missed), normalReminder.getRitual().getName()));
        composer.setContentText(context.getString(R.string.notification_resumed));
        composer.setOnlyAlertOnce();
        composer.setLargeIcon(ResourceUtils.getImageResource(normalReminder.getRitual().getImage()));
        composer.setAutoCancel();
        composer.addAction(R.drawable.ic_launch_ritual_white, R.string.play, resume);
        // The content tap and the play action both fire the same resume intent. Auto-cancel
        // removes the notification once it is tapped.
        androidx.core.app.NotificationCompat.Builder builder = composer.builder;
        builder.setContentIntent(resume);
        builder.setAutoCancel(true);
        builder.setCategory(Notification.CATEGORY_ALARM);
        composer.build().show();
    }

    /**
     * Removes every notification this app has posted, whatever its tag or id. Work already queued
     * by scheduleConfig is not touched.
     */
    @Override
    public void cancelAll() {
        notificationManager.cancelAll();
    }

    /**
     * Wraps the disabler in a PushNotificationConfig with id "disable_reminder_<ritualId>", the
     * summary as text and every other field null or false, then hands it to scheduleConfig. A date
     * already past is dropped there, and nothing is queued.
     */
    @Override
    public void scheduleAt(RitualReminderDisabler ritualReminderDisabler, Ritual ritual, DateTime when) {
        Ln.d(TAG, "scheduleRitualReminderDisablerNotification() for %d, %s", ritual.getId(), ritualReminderDisabler.getSummary());

        // A null title becomes an empty string before it goes into the config.
        String title = ritualReminderDisabler.getTitle();
        PushNotificationConfig pushNotificationConfig = PushNotificationConfig.newInstance(
                "disable_reminder_" + ritual.getId(),
                ritualReminderDisabler.getSummary(),
                title == null ? "" : title,
                null, null, null, null, null, null, null, null, false);

        scheduleConfig(pushNotificationConfig, when);
    }

    /**
     * Removes the notification posted under tag "ritual" with the int-cast ritual id. The missed,
     * resumed and alarm notifications all use that pair, so this clears whichever of them is
     * showing; hideRitualNotification does the same.
     */
    public void cancelRitualNotification(Ritual normalReminder) {
        int notifyId = (int) normalReminder.getId();
        notificationManager.cancel("ritual", notifyId);
    }

    /**
     * Serializes the config to JSON and enqueues one unique work request for
     * ScheduledNotificationWorker at scheduleDate. The JSON goes in the input data under the key
     * "NOTIFICATION_KEY".
     */
    @Override
    public void scheduleConfig(PushNotificationConfig pushNotificationConfig, DateTime scheduleDate) {
        Ln.d(TAG, "schedule() called with: "
                + "scheduleDate=[" + scheduleDate + "], pushNotification=[" + pushNotificationConfig + "]");

        // A date before now only logs and returns, so no work is queued. isBefore is strict, so a
        // date equal to now still gets scheduled.
        if (scheduleDate.isBefore(DateTimes.now())) {
            Ln.d(TAG, "schedule() called with scheduleDate before now: schedule of [ " + pushNotificationConfig.getId() + " ] cancelled");
            return;
        }

        String id = pushNotificationConfig.getId();
        try {
            String json = pushWorkScheduler.jsonSerializer.toJson(pushNotificationConfig, PushNotificationConfig.class);
            // The per-id tag lets one push's work be found by its id, and the shared tag groups
            // all push work together.
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(ScheduledNotificationWorker.class)
                    .addTag("PushNotificationWorkerTag_".concat(id))
                    .addTag("PushNotificationWorkerTag");
            WorkScheduler workScheduler = pushWorkScheduler.workScheduler;
            // The same config id always gives the same name, so
            // removePendingRitualReminderDisablerNotification can cancel the work by rebuilding
            // it.
            String workName = "PushNotificationWorkerTag_".concat(id);
            Map inputData = kotlin.collections.MapsKt.mapOf(new Pair<>("NOTIFICATION_KEY", json));
            workScheduler.enqueueUniqueWork(workName, requestBuilder, new WorkScheduler.ScheduleParams(inputData, scheduleDate));
        } catch (JSONStructureException e) {
            Ln.e("ScheduledNotificationManager", e,
                    "scheduleNotification failed with error : " + e.getMessage());
        }
    }

    /**
     * Replaces any "ritual" notification for this ritual with one that resumes it. The intent
     * carries a LorviTroState that holds the ritual id and asks to go home afterwards and to
     * resume from storage.
     */
    public void showRitualResumedNotification(Ritual ritual) {
        long ritualId = ritual.getId();
        LorviTroState lorviTroState = new LorviTroState.Builder()
                .setRitualIdentifier(new LongValue(ritualId))
                .setShouldNavigateToHome(true)
                .setResumeFromStorage(true)
                .build();
        Intent intent = new Intent(context, LorviTroActivity.class);
        intent.putExtra("lorviTroState", lorviTroState);

        int requestCode = (int) ritualId;

        // The PendingIntent opens the activity directly, with no parent back stack, unlike the
        // missed-ritual notification.
        PendingIntent resume = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Cancels the earlier notification under the same "ritual" tag and id before the resumed
        // one is posted.
        hideRitualNotification(ritual);
        NotificationChannels.ensureChannel(context, "notification");

        final NotificationComposer notificationBuilder = new NotificationComposer();
        notificationBuilder.tag = "ritual";
        notificationBuilder.setId(requestCode);
        long currentTimeMillis = System.currentTimeMillis();
        // The current time is positive on any clock set after the epoch, so this throws only if
        // the clock reads at or before it.
        if (currentTimeMillis <= 0L) {
            throw new IllegalArgumentException("Timestamp should be greater than 0");
        }
        androidx.core.app.NotificationCompat.Builder builder = notificationBuilder.builder;
        builder.setWhen(currentTimeMillis);
        notificationBuilder.setContentTitle(ritual.getName());
        // The string id is checked before it is read. The text is read through the
        // NotificationChannels instance's context and also kept in the composer's message field.
        ResourceChecks.checkResourceId(R.string.notification_resumed);
        builder.setContentText(notificationBuilder.message = NotificationChannels.instance.context.getResources().getString(R.string.notification_resumed));
        notificationBuilder.setBigContentTitle(context.getString(R.string.notification_resumed));
        notificationBuilder.setOnlyAlertOnce();
        notificationBuilder.setAutoCancel();
        notificationBuilder.addAction(R.drawable.ic_resume_ritual, R.string.resume, resume);
        builder.setContentIntent(resume);
        builder.setAutoCancel(true);
        builder.setCategory(Notification.CATEGORY_EVENT);
        notificationBuilder.build().show();
    }

    /**
     * Posts the main ritual alarm. The tap opens the ritual starting from the first habit the
     * filter counts as available now, marked EXTRA_FROM_ALARM. Deleting the notification sends
     * AlarmReceiver a stop-alarm broadcast carrying the reminder id. Content that carries a custom
     * image takes the custom-view path instead.
     */
    @SuppressLint("MissingPermission")
    public void showAlarmNotification(Reminder reminder, boolean isReviewPhase, List<UserHabit> snoozedHabits) {
        long ritualId = reminder.getRitual().getId();

        FilterBundle filterBundle = ritualHabitsProvider.filter;
        final List<UserHabit> userHabits = filterBundle.contentSource.findByRitual(ritualId);
        AvailableItemFilter filter = filterBundle.filter;
        String habitId = CommonUtils.getFirstId(filter.filterAvailable(userHabits, filter.clock.now()));
        final Intent intent = BaseActivity.enrichNotificationIntent(
                LorviTroActivity.intentForRitualId(ritualId, context, habitId, true)
        );
        intent.putExtra("EXTRA_FROM_ALARM", true);

        // The activity and broadcast PendingIntents share this request code but do not collide,
        // because PendingIntents of different kinds are kept apart.
        int requestCode = (int) ritualId;
        PendingIntent resume = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        long reminderId = reminder.getId();
        Intent stopAlarmIntent = new Intent(context, AlarmReceiver.class);
        stopAlarmIntent.setAction("co.thefab.mind.alarm.AlarmWakefulService.StopAlarm");
        stopAlarmIntent.putExtra("reminderId", reminderId);
        PendingIntent dismiss = PendingIntent.getBroadcast(context, requestCode, stopAlarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Comes from buildNotificationContent, which may run a remote script when this is not the
        // review phase.
        NotificationContent notificationContent = buildNotificationContent(isReviewPhase, reminder.getRitual(), snoozedHabits);

        // The custom path skips the channel choice and the expanded title below, and
        // showCustomNotification always posts on the "notification" channel.
        if (notificationContent.getCustomImage() != null) {
            showCustomNotification(resume, dismiss, requestCode, notificationContent.getTitle(), notificationContent.getBody(), notificationContent.getCustomImage());
            return;
        }
        // The review phase posts on the ordinary "notification" channel, and every other alarm on
        // "alarms".
        NotificationChannels.ensureChannel(context, isReviewPhase ? "notification" : "alarms");

        final NotificationComposer composer = new NotificationComposer();
        composer.setId(requestCode);
        composer.tag = "ritual";
        // The expanded title is formatted with the ritual name, while the collapsed title and text
        // come from the built content.
        composer.setBigContentTitle(String.format(context.getString(R.string.notification_ritual_to_complete), reminder.getRitual().getName()));
        composer.setContentTitle(notificationContent.getTitle());
        composer.setBigText(notificationContent.getBody());
        composer.setContentText(notificationContent.getBody());
        composer.setOnlyAlertOnce();
        composer.setLargeIcon(ResourceUtils.getImageResource(reminder.getRitual().getImage()));
        composer.setAutoCancel();
        composer.addAction(R.drawable.ic_launch_ritual_white, R.string.play, resume);
        androidx.core.app.NotificationCompat.Builder builder = composer.builder;
        builder.setContentIntent(resume);
        builder.setDeleteIntent(dismiss);
        builder.setOnlyAlertOnce(true);
        // High priority applies on devices before Android O. From O on, the channel's importance
        // decides instead.
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setCategory(Notification.CATEGORY_ALARM);
        composer.build().show();
    }

    /**
     * Builds and posts a push notification from a PushNotificationConfig, but only on the main
     * thread. Off it, the config is reposted to mainHandler and the method returns. The tap goes
     * to NotificationActionService with the resolved deep link, and deleting sends a dismiss
     * action with the same push id. With a large image, a custom background layout tinted with the
     * config color is used.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void cancelConfig(PushNotificationConfig pushNotificationConfig) {
        Ln.d(TAG, "showNotification() called with: pnConfig=[" + pushNotificationConfig + "]");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            final String deeplink = pushNotificationConfig.getDeeplink();
            String resolvedDeepLink = deeplinkResolver.resolve(deeplink);
            // An empty push id is replaced by "remote_notification_id". The request code is the
            // absolute hash of the id, the same formula cancelById uses, so both reach the same
            // notification.
            String pushId = StringUtils.isEmpty(pushNotificationConfig.getId()) ? "remote_notification_id" : pushNotificationConfig.getId();
            int requestCode = Math.abs(pushId.hashCode());

            // The interstitial flag is true only when the resolved deep link equals the
            // main-screen link. Any other link sends false.
            Intent intentClick = new Intent(context, NotificationActionService.class)
                    .setAction("co.thefab.mind.android.NotificationActionReceiver.ClickPush")
                    .setData(Uri.parse(resolvedDeepLink))
                    .putExtra("pushId", pushId)
                    .putExtra("pushAllowInterstitial", "co.thefab.mind://main".equals(resolvedDeepLink))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            PendingIntent resume = PendingIntent
                    .getService(context, requestCode, intentClick, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // The dismiss intent shares the request code with the click intent. The two differ by
            // action, so each keeps its own PendingIntent.
            Intent intentDismiss = new Intent(context, NotificationActionService.class)
                    .setAction("co.thefab.mind.android.NotificationActionReceiver.DismissPush")
                    .putExtra("pushId", pushId);
            PendingIntent dismiss = PendingIntent
                    .getService(context, requestCode, intentDismiss, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // The custom path passes the title and summary as they are, without keyword resolution
            // or the app-name fallback used below.
            if (pushNotificationConfig.getCustomImage() != null) {
                showCustomNotification(resume, dismiss, requestCode, pushNotificationConfig.getTitle(), pushNotificationConfig.getSummary(), pushNotificationConfig.getCustomImage());
            } else {
                NotificationChannels.ensureChannel(context, "notification");
                final NotificationComposer notificationBuilder = new NotificationComposer();
                // The "remote_notification_tag" tag together with requestCode is the pair
                // cancelById rebuilds.
                notificationBuilder.tag = "remote_notification_tag";
                notificationBuilder.setId(requestCode);
                androidx.core.app.NotificationCompat.Builder builder = notificationBuilder.builder;
                builder.setGroup("REMOTE");
                notificationBuilder.setOnlyAlertOnce();
                notificationBuilder.setAutoCancel();
                builder.setContentIntent(resume);
                builder.setDeleteIntent(dismiss);
                // The composer's localOnly value is handed to BackgroundImageBuilder below when an
                // image is present.
                notificationBuilder.localOnly = false;

                String title = pushNotificationConfig.getTitle();
                // An empty title falls back to the app name. Any other title has its keywords
                // resolved first.
                notificationBuilder.setContentTitle(StringUtils.isEmpty(title) ? context.getString(R.string.app_name) : textProcessor.resolve(title));

                // The text is set only for a non-empty summary, and the same resolved string fills
                // both the collapsed and expanded views.
                if (!StringUtils.isEmpty(pushNotificationConfig.getSummary())) {
                    String text = textProcessor.resolve(pushNotificationConfig.getSummary());
                    notificationBuilder.setContentText(text);
                    notificationBuilder.setBigText(text);
                }
                // The call-to-action button appears only when text is given, and it fires the same
                // click intent as tapping the notification.
                if (!StringUtils.isEmpty(pushNotificationConfig.getCta())) {
                    builder.addAction(
                            R.drawable.ic_launch_ritual_white,
                            textProcessor.resolve(pushNotificationConfig.getCta()),
                            resume
                    );
                }

                String largeIcon = pushNotificationConfig.getLargeIcon();
                Optional<Integer> largeIconResource;
                if (StringUtils.isEmpty(largeIcon)) {
                    largeIconResource = Optional.empty();
                } else {
                    // look the icon up in the known resources first, then by name, then by the lookup fallback
                    ResourceInfo resourceInfo = ResourceUtils.find(largeIcon);
                    int resourceId;
                    if (resourceInfo != null) {
                        resourceId = resourceInfo.resourceId;
                    } else {
                        resourceId = 0;
                    }
                    // A missing ResourceInfo and a non-positive id both count as not found. A name
                    // the first two lookups miss falls to findAsync, and an empty Optional there
                    // leaves the notification with no large icon.
                    if (resourceId <= 0) {
                        resourceId = ResourceUtils.getResourceId(context, largeIcon, false);
                    }
                    if (resourceId <= 0) {
                        largeIconResource = ResourceUtils.findAsync(largeIcon).map(info -> info.resourceId);
                    } else {
                        largeIconResource = Optional.of(resourceId);
                    }
                }
                if (largeIconResource.isPresent()) {
                    notificationBuilder.setLargeIcon(largeIconResource.get());
                }

                // Without an image, the plain composed notification is posted. With one, the
                // background-image layout below is built instead.
                if (StringUtils.isEmpty(pushNotificationConfig.getImage())) {
                    notificationBuilder.build().show();
                } else {
                    // The default color comes from resources. A config color replaces it only when
                    // it parses; a parse failure is logged and the default stays.
                    int color = ContextCompat.getColor(context, R.color.notification_text_background);
                    if (pushNotificationConfig.getColor() != null) {
                        try {
                            color = ColorUtils.parseColor(0, pushNotificationConfig.getColor());
                        } catch (IllegalArgumentException iae) {
                            Ln.e(TAG, "Cannot parse a color %s for the notification id %s", pushNotificationConfig.getColor(), pushNotificationConfig.getId());
                        }
                    }
                    // An invalid small icon throws here, on the main thread, before any image work
                    // starts.
                    if (!ResourceChecks.isValidResource(notificationBuilder.smallIcon)) {
                        throw new IllegalArgumentException("This is required. Notifications with an invalid icon resource will not be shown.");
                    }
                    // Takes over the composer's builder, id, texts, icon, tag and localOnly value.
                    // Setting this object as imageLoader sends the image fetch through load()
                    // below.
                    BackgroundImageBuilder backgroundBuilder = new BackgroundImageBuilder(notificationBuilder.builder,
                            notificationBuilder.notificationId, notificationBuilder.title, notificationBuilder.message,
                            notificationBuilder.smallIcon, notificationBuilder.tag, notificationBuilder.localOnly);
                    backgroundBuilder.imageLoader = this;
                    String image = pushNotificationConfig.getImage();
                    // Each check that fails throws before the path is stored, so a blank or null
                    // image path never reaches the builder.
                    if (ResourceChecks.isValidResource(0)) {
                        throw new IllegalStateException("Background Already Set!");
                    }
                    if (backgroundBuilder.imagePath != null) {
                        throw new IllegalStateException("Background Already Set!");
                    }
                    if (image == null) {
                        throw new IllegalArgumentException("Path Must Not Be Null!");
                    }
                    if (image.trim().length() == 0) {
                        throw new IllegalArgumentException("Path Must Not Be Empty!");
                    }
                    if (backgroundBuilder.imageLoader == null) {
                        throw new IllegalStateException("You have to set an ImageLoader!");
                    }
                    backgroundBuilder.imagePath = image;
                    RemoteViews remoteViews = backgroundBuilder.remoteViews;
                    // Fills the content area with the color, makes the bottom gradient visible (0
                    // is View.VISIBLE), sets its drawable and tints it the same color.
                    remoteViews.setInt(R.id.notification_content_information, "setBackgroundColor", color);
                    remoteViews.setViewVisibility(R.id.notification_img_bottom_gradient, 0);
                    remoteViews.setImageViewResource(R.id.notification_img_bottom_gradient, R.drawable.img_notif_gradient);
                    remoteViews.setInt(R.id.notification_img_bottom_gradient, "setColorFilter", color);
                    backgroundBuilder.show();
                }
            }
        } else {
            // Called from another thread, nothing is built here; the same config is posted to
            // mainHandler inside a ConfigRunnable.
            mainHandler.post(new ConfigRunnable(15, this, pushNotificationConfig));
        }
    }

    /**
     * Removes a push posted by cancelConfig, using the same tag and absolute-hash id. A push
     * posted with an empty id was filed under "remote_notification_id", so that string must be
     * passed here to remove it.
     */
    @Override
    public void cancelById(String notificationId) {
        final int id = Math.abs(notificationId.hashCode());
        notificationManager.cancel("remote_notification_tag", id);
    }

    /**
     * Posts a one-time skill-level reminder that opens SkillLevelActivity with its parent back
     * stack. In the reminder text, {{NAME}} is replaced by "@" followed by the user's display
     * name.
     */
    public void showOneTimeReminderNotification(SkillLevel skillLevel) {
        Ln.i(TAG, "showOneTimeReminderNotification call skillLevelId: " + skillLevel.getUid());

        Intent intent = SkillLevelActivity.createIntent(context, skillLevel);
        androidx.core.app.TaskStackBuilder stackBuilder = androidx.core.app.TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        PendingIntent resume = stackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String userName = "@" + userRepository.getDisplayName();
        String onetimeReminderText = textProcessor.withKeyword("{{NAME}}", userName).resolve(context.getString(R.string.notification_one_time_reminder));

        NotificationChannels.ensureChannel(context, "notification");
        NotificationComposer composer = new NotificationComposer();
        // The tag built from the uid and the id from the position are the pair
        // cancelOneTimeReminderNotification rebuilds.
        composer.tag = "reminder_" + skillLevel.getUid();
        composer.setId(skillLevel.getPosition());
        composer.setContentTitle(skillLevel.getContentTitle());
        composer.setContentText(onetimeReminderText);
        composer.setBigText(onetimeReminderText);
        composer.setOnlyAlertOnce();
        composer.setAutoCancel();
        androidx.core.app.NotificationCompat.Builder builder = composer.builder;
        builder.setContentIntent(resume);
        builder.setAutoCancel(true);
        composer.build().show();
    }

    /**
     * Posts an alarm from a composer made by the factory. With no snoozed habits, the tap opens
     * DrariDorActivity in a new cleared task, shows "add habit" text, and deleting sends nothing.
     * Otherwise the tap plays the ritual from its first available habit, and deleting sends
     * DismissSimpleAlarm with the ritual and reminder ids. A custom image takes the custom path in
     * either case.
     */
    public void showSimpleAlarmNotification(Reminder reminder, boolean isReviewPhase, List<UserHabit> snoozedHabits) {
        long ritualId = reminder.getRitual().getId();
        NotificationContent notificationContent = buildNotificationContent(isReviewPhase, reminder.getRitual(), snoozedHabits);

        int requestCode = (int) ritualId;

        NotificationComposer composer = notificationBuilderFactory.create(reminder, isReviewPhase, requestCode, notificationContent);
        androidx.core.app.NotificationCompat.Builder builder = composer.builder;

        if (snoozedHabits.isEmpty()) {
            final Intent intent = BaseActivity.enrichNotificationIntent(DrariDorActivity.createIntent(context, ritualId, false, false));
            // NEW_TASK together with CLEAR_TASK drops any existing task, so the opened screen
            // starts a fresh one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PendingIntent resume = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (notificationContent.getCustomImage() != null) {
                // No dismiss intent is passed, and the body is replaced by the add-habit string
                // instead of the built content.
                showCustomNotification(resume, null, requestCode, notificationContent.getTitle(), context.getString(R.string.notification_add_habit), notificationContent.getCustomImage());
                return;
            } else {
                composer.setContentText(context.getString(R.string.notification_add_habit));
                builder.setContentIntent(resume);
                builder.setAutoCancel(true);
            }
        } else {
            // Picks the habit the same way showAlarmNotification does. The id read here equals
            // ritualId above.
            long reminderRitualId = reminder.getRitual().getId();
            FilterBundle filterBundle = ritualHabitsProvider.filter;
            final List<UserHabit> userHabits = filterBundle.contentSource.findByRitual(reminderRitualId);
            AvailableItemFilter filter = filterBundle.filter;
            String habitId = CommonUtils.getFirstId(filter.filterAvailable(userHabits, filter.clock.now()));
            Intent intent = BaseActivity.enrichNotificationIntent(
                    LorviTroActivity.intentForRitualId(reminder.getRitual().getId(), context, habitId, true)
            );
            intent.putExtra("EXTRA_FROM_ALARM", true);
            PendingIntent resume = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            long reminderId = reminder.getId();
            Intent dismissIntent = new Intent(context, AlarmReceiver.class);
            dismissIntent.setAction("co.thefab.mind.alarm.AlarmWakefulService.DismissSimpleAlarm");
            dismissIntent.putExtra("ritualId", ritualId);
            dismissIntent.putExtra("reminderId", reminderId);
            PendingIntent dismiss = PendingIntent.getBroadcast(context, requestCode, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (notificationContent.getCustomImage() != null) {
                showCustomNotification(resume, dismiss, requestCode, notificationContent.getTitle(), notificationContent.getBody(), notificationContent.getCustomImage());
                return;
            }
            composer.setBigText(notificationContent.getBody());
            composer.addAction(R.drawable.ic_launch_ritual_white, R.string.play, resume);
            builder.setContentIntent(resume);
            builder.setDeleteIntent(dismiss);
        }
        // Reached by both branches whenever no custom image was shown.
        composer.build().show();
    }

    /**
     * Cancels the same "ritual" tag and int-cast id as cancelRitualNotification.
     */
    public void hideRitualNotification(Ritual ritual) {
        int notifyId = (int) ritual.getId();
        notificationManager.cancel("ritual", notifyId);
    }

    /**
     * Cancels the snoozed-habits notification, "userhabit_reminder" with the ritual id. It fetches
     * the manager from the channels' context; "notification" is the value of
     * Context.NOTIFICATION_SERVICE.
     */
    public void cancelUserHabitNotification(Ritual ritual) {
        NotificationChannels channels = NotificationChannels.ensureChannel(context, "notification");
        int notifyId = (int) ritual.getId();
        ((NotificationManager) channels.context.getSystemService("notification")).cancel("userhabit_reminder", notifyId);
    }

    /**
     * Refreshes the snoozed-habits notification only if one is on screen. At the first active
     * notification tagged "userhabit_reminder", it cancels this ritual's one and reposts it when
     * the list is non-empty, then stops. The match is on the tag alone, while the cancel and
     * repost use the given ritual's id.
     */
    public void updateUserHabitNotification(Ritual ritual, ArrayList<UserHabit> arrayList) {
        //no notification is visible
        StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        if (activeNotifications == null || activeNotifications.length <= 0) {
            return;
        }

        for (StatusBarNotification notification : activeNotifications) {
            // A null tag is compared as empty, so notifications without a tag never match.
            String tag = StringUtils.nullToEmpty(notification.getTag());
            if (tag.equals("userhabit_reminder")) {
                if (arrayList.isEmpty()) {
                    cancelUserHabitNotification(ritual);//cancel user habit notification
                } else {
                    cancelUserHabitNotification(ritual); //cancel user habit notification and show new content
                    showSnoozedHabitsNotification(ritual, arrayList);
                }
                return;
            }
        }
    }

    /**
     * Rebuilds the tag and id used by showOneTimeReminderNotification so that reminder is removed.
     */
    public void cancelOneTimeReminderNotification(SkillLevel skillLevel) {
        String tag = "reminder_" + skillLevel.getUid();
        notificationManager.cancel(tag, (int) skillLevel.getPosition());
    }

    /**
     * Posts one group-summary notification per ritual under "userhabit_reminder", with the ritual
     * id as its id; an empty list posts nothing. The tap opens the ritual with outcome
     * PLAY_SNOOZED, carrying the alarm file name of the first habit's ritual.
     */
    public void showSnoozedHabitsNotification(Ritual ritual, ArrayList<UserHabit> userHabits) {
        int habitsCount = userHabits.size();
        if (habitsCount == 0) {
            return;
        }
        UserHabit firstHabit = userHabits.get(0);

        NotificationChannels.ensureChannel(context, "notification");
        NotificationComposer composer = new NotificationComposer();
        composer.tag = "userhabit_reminder";
        composer.setId((int) ritual.getId());
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis <= 0L) {
            throw new IllegalArgumentException("Timestamp should be greater than 0");
        }
        androidx.core.app.NotificationCompat.Builder builder = composer.builder;
        builder.setWhen(currentTimeMillis);
        composer.setOnlyAlertOnce();
        composer.setLargeIcon(ResourceUtils.getImageResource(ritual.getImage()));
        composer.setAutoCancel();
        builder.setAutoCancel(true);
        builder.setGroup("group_userhabits_resume");
        builder.setGroupSummary(true);
        builder.setCategory(Notification.CATEGORY_REMINDER);

        LorviTroState lorviTroState = new LorviTroState.Builder()
                .setRitualIdentifier(new LongValue(ritual.getId()))
                .setAlarmFileName(firstHabit.getRitual().getAlarmFileName())
                .setShouldNavigateToHome(false)
                .setOutcome(LorviTroOutcome.PLAY_SNOOZED)
                .build();
        final Intent target = new Intent(context, LorviTroActivity.class);
        target.putExtra("lorviTroState", lorviTroState);

        PendingIntent intent;
        // One habit: the title names it, and FLAG_UPDATE_CURRENT refreshes the earlier
        // PendingIntent's extras.
        if (habitsCount == 1) {
            //resume session for the snoozed habit
            final androidx.core.app.TaskStackBuilder stackBuilder = androidx.core.app.TaskStackBuilder.create(context);
            stackBuilder.addNextIntentWithParentStack(target);
            intent = stackBuilder.getPendingIntent((int) ritual.getId(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            composer.setContentTitle(firstHabit.getName());
            composer.setContentText(context.getString(R.string.notification_resumed));
            composer.setBigContentTitle(String.format(context.getString(R.string.notification_habit_resumed), firstHabit.getName()));
            builder.addAction(R.drawable.ic_launch_ritual_white, context.getString(R.string.resume), intent);
            builder.setContentIntent(intent);
        } else {
            //resume session for all the snoozed habits
            final androidx.core.app.TaskStackBuilder stackBuilder = androidx.core.app.TaskStackBuilder.create(context);
            stackBuilder.addNextIntentWithParentStack(target);
            // Several habits: FLAG_CANCEL_CURRENT drops the earlier PendingIntent and makes a new
            // one, and the old notification is cancelled before reposting.
            intent = stackBuilder.getPendingIntent((int) ritual.getId(), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            cancelUserHabitNotification(ritual);
            // Only the first two names are shown; the count covers the rest. Two habits give "A"
            // and "B" joined by the delimiter string. Three give "A, B" plus the one-more suffix.
            // Five give "A, B" plus the plural suffix formatted with 3.
            List<String> habitNames = new ArrayList<>();
            habitNames.add(userHabits.get(0).getName());
            habitNames.add(userHabits.get(1).getName());

            composer.setContentTitle(context.getString(R.string.notification_group_snoozed_habits_title, habitsCount));
            composer.setContentText(habitsCount == 2 ? StringUtils.join(habitNames, context.getString(R.string.notification_group_snoozed_delimiter)) : habitsCount == 3 ? StringUtils.join(habitNames, ", ") + context.getString(R.string.notification_group_snoozed_habit_content) : StringUtils.join(habitNames, ", ") + context.getString(R.string.notification_group_snoozed_habits_content, habitsCount - 2));
            composer.setBigContentTitle(context.getString(R.string.notification_habits_resumed));
            builder.addAction(R.drawable.ic_launch_ritual_white, context.getString(R.string.resume), intent);
            builder.setContentIntent(intent);
        }
        composer.build().show();
    }

    /**
     * Cancels the notification tagged "content_" plus the skill level uid, with the position as
     * its id.
     */
    public void cancelContentNotification(SkillLevel skillLevel) {
        NotificationChannels channels = NotificationChannels.ensureChannel(context, "notification");
        String tag = "content_" + skillLevel.getUid();
        int id = skillLevel.getPosition();
        ((NotificationManager) channels.context.getSystemService("notification")).cancel(tag, id);
    }

    /**
     * Posts a skill-level alarm that always uses the non-review path, so the reminder script is
     * tried. The request code is skillLevelId cast to int. The tap opens SkillLevelActivity, and
     * the dismiss broadcast carries skillLevelId under the "ritualId" extra.
     */
    public void showSkillLevelAlarmNotification(Reminder reminder, long skillLevelId, List<UserHabit> userHabits, SkillLevel skillLevel) {

        boolean isReviewPhase = false;

        NotificationContent notificationContent = buildNotificationContent(isReviewPhase, reminder.getRitual(), userHabits);
        int requestCode = (int) skillLevelId;
        NotificationComposer composer = notificationBuilderFactory.create(reminder, isReviewPhase, requestCode, notificationContent);

        Intent intent = SkillLevelActivity.createIntent(context, skillLevel);
        PendingIntent resume = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long reminderId = reminder.getId();
        Intent dismissIntent = new Intent(context, AlarmReceiver.class);
        dismissIntent.setAction("co.thefab.mind.alarm.AlarmWakefulService.DismissSimpleAlarm");
        dismissIntent.putExtra("ritualId", skillLevelId);
        dismissIntent.putExtra("reminderId", reminderId);
        PendingIntent dismiss = PendingIntent.getBroadcast(context, requestCode, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (notificationContent.getCustomImage() != null) {
            showCustomNotification(resume, dismiss, requestCode, notificationContent.getTitle(), notificationContent.getBody(), notificationContent.getCustomImage());
            return;
        }
        composer.setBigText(notificationContent.getBody());
        composer.addAction(R.drawable.ic_launch_ritual_white, R.string.lets_go, resume);
        androidx.core.app.NotificationCompat.Builder builder = composer.builder;
        builder.setContentIntent(resume);
        builder.setDeleteIntent(dismiss);
        composer.build().show();
    }

    /**
     * Outside the review phase, runs the remote RITUAL_REMINDER script if one is configured. It
     * returns that result only when both title and body are non-empty. Any exception is logged,
     * and it then falls back to local content. The fallback title is the ritual name. The body is
     * the resumed string in the review phase. With no override template, it is the resumed string
     * or "<first habit>, <display name>". With a template, {{RITUAL}} and {{HABIT}} are filled in:
     * "Do {{HABIT}} for {{RITUAL}}" with ritual Morning and habit Water gives "Do Water for
     * Morning".
     */
    public NotificationContent buildNotificationContent(boolean isReviewPhase, Ritual ritual, List<UserHabit> userHabits) {
        if (!isReviewPhase) {
            RemoteConfigStore.ScriptName scriptName = RemoteConfigStore.ScriptName.RITUAL_REMINDER;
            DateTime fireDate = DateTimes.now();
            NotificationContentManager contentManager = this.scriptRunner;
            Optional<NotificationContent> optionalPushNotification = Optional.empty();
            try {
                Optional<String> script = contentManager.readConfigValue(scriptName);
                if (script.isPresent()) {
                    String scriptSource = script.get();
                    // Failures inside the task are recovered by ScriptFailureHandler before get()
                    // is called. An exception that still escapes is caught below, leaving the
                    // Optional empty.
                    optionalPushNotification = Optional.of((NotificationContent) Result.attempt(new ScriptedTask(contentManager, scriptName, fireDate, ritual, scriptSource, 5))
                            .recover(new ScriptFailureHandler(scriptName, 4)).get());
                }
            } catch (Exception e) {
                Ln.w("NotificationContentManager", "Error in Script", e);
            }

            if (optionalPushNotification.isPresent()) {
                // a notification needs both a title and a body
                boolean scriptingApiFoundInvalidTitle = StringUtils.isEmpty(optionalPushNotification.get().getTitle());
                boolean scriptingApiFoundInvalidBody = StringUtils.isEmpty(optionalPushNotification.get().getBody());
                if (!scriptingApiFoundInvalidTitle && !scriptingApiFoundInvalidBody) {
                    return optionalPushNotification.get();
                } else {
                    Ln.v(TAG, "Received invalid NotificationContent for [ritual=%s, userHabits=[%s]]", ritual.toString(), StringUtils.join(userHabits, ", "));
                    // Reports the empty title or body through RuntimeAssert, then the method
                    // continues to the default content below.
                    RuntimeAssert.crashInDebugAndLogWtf("%s returned invalid NotificationContent. Both title & body should not be empty: [title=%s, body=%s]. Falling back to default notification contents.", "script_ritual_reminder", optionalPushNotification.get().getTitle(), optionalPushNotification.get().getBody());
                }
            }
        }

        String title = ritual.getName();
        String customNotificationOverrideString = remoteConfig.getString("config_alarm_notification_message");
        String body;

        if (isReviewPhase) {
            body = context.getString(R.string.notification_resumed);
        } else if (StringUtils.isEmpty(customNotificationOverrideString)) {
            if (userHabits.isEmpty()) {
                body = context.getString(R.string.notification_resumed);
            } else {
                body = userHabits.get(0).getName() + ", " + userRepository.getDisplayName();
            }
        } else {
            KeywordResolver resolver = textProcessor.withKeyword("{{RITUAL}}", ritual.getName());
            if (!userHabits.isEmpty()) {
                String habitName = userHabits.get(0).getName();
                // {{HABIT}} is bound only when there is at least one habit, and it always takes
                // the first habit's name.
                resolver = new MapKeywordResolver(resolver, "{{HABIT}}", habitName);
            }
            body = resolver.resolve(customNotificationOverrideString);
        }

        // The custom image and other fields are null, so fallback content never takes the
        // custom-image path.
        return new NotificationContent(title, body, null, null, null, false, null, null, null);
    }

    /**
     * Builds small and large custom views with the title and body and puts them on a builder for
     * the "notification" channel. Nothing is posted until the image load returns. On success,
     * NotificationImageUpdater is posted to the main thread with both views and the builder. On
     * failure, the plain builder is posted instead. A null dismiss is allowed and leaves no delete
     * intent.
     */
    @SuppressLint("MissingPermission")
    public void showCustomNotification(PendingIntent resume, PendingIntent dismiss, int id, String title, String body, String imageUrl) {
        androidx.core.app.NotificationManagerCompat target = androidx.core.app.NotificationManagerCompat.from(context);
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_custom_notification_small);
        RemoteViews contentViewLarge = new RemoteViews(context.getPackageName(), R.layout.layout_custom_notification_large);
        contentView.setTextViewText(R.id.body, body);
        contentViewLarge.setTextViewText(R.id.body, body);

        contentView.setTextViewText(R.id.title, title);
        contentViewLarge.setTextViewText(R.id.title, title);

        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, "notification");
        builder.setColor(context.getColor(R.color.dls_notifications_color));
        builder.setSmallIcon(R.drawable.ic_launch_ritual_white);
        builder.setCustomContentView(contentView);
        builder.setCustomBigContentView(contentViewLarge);
        builder.setStyle(new androidx.core.app.NotificationCompat.DecoratedCustomViewStyle());
        builder.setAutoCancel(true);
        builder.setContentIntent(resume);

        if (dismiss != null) {
            builder.setDeleteIntent(dismiss);
        }

        Target job = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The bitmap goes onto both views on the main thread, through the same
                // NotificationManagerCompat and id.
                mainHandler.post(new NotificationImageUpdater(contentView, bitmap, contentViewLarge, target, id, builder));
            }

            // On a load failure the notification is posted without the image.
            @Override
            public void onBitmapFailed(Exception e, final Drawable errorDrawable) {
                Ln.e(TAG, e, "Custom notification image failed to load: " + imageUrl);
                // Posted by id alone, with no tag.
                mainHandler.post(() -> target.notify(id, builder.build()));
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        // The fetch goes through the same TaskRunnable posting that load() uses, with this Target
        // receiving the result.
        mainHandler.post(new TaskRunnable(1, this, imageUrl, job));
    }

    /**
     * The ImageLoader entry point handed to BackgroundImageBuilder. It posts the fetch of the path
     * into the given Target on the main thread.
     */
    @Override
    public void load(String path, Target target) {
        mainHandler.post(new TaskRunnable(1, this, path, target));
    }

    // NotificationScheduler, each method handed to the method above whose body does its job; the
    // ones nothing calls and no body here matches throw, naming themselves.

    @Override
    public void scheduleRitual(Ritual ritual) {
        throw new IllegalStateException("No notification of this class does NotificationScheduler.scheduleRitual");
    }

    @Override
    public void scheduleReminder(Reminder reminder, String reminderTitle) {
        // The reminder title argument reaches the ritual intent as its source value.
        showRitualMissedNotification(reminder, reminderTitle);
    }

    @Override
    public void cancelRitual(Ritual ritual) {
        cancelRitualNotification(ritual);
    }

    /** Called when a ritual's reminder is deleted or rescheduled: the pending "disable reminder" push goes. */
    @Override
    public void rescheduleRitual(Ritual ritual) {
        removePendingRitualReminderDisablerNotification(ritual);
    }

    @Override
    public void scheduleReminderHabits(Reminder reminder, boolean flag, List<UserHabit> maybeUserHabits) {
        // The flag is the review-phase switch: true selects the "notification" channel and the
        // resumed text.
        showAlarmNotification(reminder, flag, maybeUserHabits);
    }

    @Override
    public void rescheduleReminderHabits(Reminder reminder, boolean flag, List<UserHabit> maybeUserHabits) {
        // An empty habit list gives the add-habit variant with no dismiss intent.
        showSimpleAlarmNotification(reminder, flag, maybeUserHabits);
    }

    @Override
    public void showRitual(Ritual ritual) {
        showRitualResumedNotification(ritual);
    }

    /** A completed ritual also loses its snoozed-habits notification. */
    @Override
    public void dismissRitual(Ritual ritual) {
        cancelUserHabitNotification(ritual);
    }

    @Override
    public void scheduleRitualWithDisablers(Ritual ritual, ArrayList disablers) {
        // The cast does not check elements. A list holding anything other than UserHabit fails
        // later, when an element is read as one.
        updateUserHabitNotification(ritual, (ArrayList<UserHabit>) disablers);
    }

    @Override
    public void rescheduleRitualWithDisablers(Ritual ritual, ArrayList disablers) {
        // An empty list returns without posting anything.
        showSnoozedHabitsNotification(ritual, (ArrayList<UserHabit>) disablers);
    }

    @Override
    public void scheduleSkillLevel(SkillLevel skillLevel) {
        showOneTimeReminderNotification(skillLevel);
    }

    @Override
    public void cancelSkillLevel(SkillLevel skillLevel) {
        cancelOneTimeReminderNotification(skillLevel);
    }

    @Override
    public void rescheduleSkillLevel(SkillLevel skillLevel) {
        throw new IllegalStateException("No notification of this class does NotificationScheduler.rescheduleSkillLevel");
    }

    @Override
    public void scheduleReminderForSkillLevel(Reminder reminder, long reminderId, List<UserHabit> userHabits, SkillLevel skillLevel) {
        // The reminderId argument is passed as skillLevelId, so it becomes both the request code
        // and the "ritualId" extra.
        showSkillLevelAlarmNotification(reminder, reminderId, userHabits, skillLevel);
    }
}
