/*
 * Runs one deferred job chosen by caseId, using five untyped argument slots that run() casts to
 * the types that case expects. Case 0 handles an alarm broadcast. It maps the intent action to
 * stop, snooze, dismiss-simple or handle-reminder. For a reminder it picks a path by the
 * reminder's transitory data and type, then finishes the broadcast's PendingResult and releases
 * the wake lock. Case 1 shows an onboarding tip on a habit's done button, and case 2 forwards to a
 * tutorial step handler. Case 3 and every other caseId append Today items: daily coaching, or
 * editorial cards read from remote config.
 */
package app.background;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.PowerManager;
import android.view.View;

import co.thefab.mind.R;
import co.sylavik.app.alarm.AlarmHeadService;
import co.sylavik.app.alarm.AlarmReceiver;
import co.sylavik.app.alarm.AlarmService;
import co.sylavik.app.android.LorviTroService;
import co.sylavik.app.ui.screen.CurrentActivityTracker;
import co.sylavik.app.ui.screen.alarm.FullScreenAlarmActivity;
import co.sylavik.app.ui.screen.alarm.PopupAlarmActivity;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.screen.draridor.DrariDorActivity;
import co.sylavik.app.ui.screen.draridor.DrariDorFragment;
import co.sylavik.app.ui.screen.training.TrainingActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.data.enums.ReminderType;
import co.sylavik.shared.feature.today.sections.data.TodaySectionConfigJson;
import co.sylavik.shared.feature.today.sections.data.ZenraTorConfigJson;
import co.sylavik.shared.feature.journal.config.data.model.JournalMappingFunction;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import co.sylavik.shared.ruleengine.data.editorial.EditorialTodayConfig;
import co.sylavik.shared.util.JsonConverter;
import co.sylavik.app.ui.dialogs.RuleDateTime;
import co.sylavik.shared.util.RuntimeAssert;
import co.sylavik.shared.util.TaskUtils;

import kotlin.jvm.internal.Intrinsics;

import onboarding3.OnboardingTips;
import onboarding3.TipClickListener;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import presenter.AlarmPresenter;

import home.items.ItemFactory;
import home.items.TodayEditorialBigCardsItem;
import home.items.TodayEditorialFullImageFooterItem;
import home.items.TodaySectionType;

import org.joda.time.DateTime;

import app.dailycheck.ReminderManager;

import app.repository.SwitchFunction;
import app.repository.UserHabitRepository;

import databinding.FragmentRitualDetailBinding;

import callbacks.IntCallback;
import app.config4.RemoteConfigStore;
import app.di2.AppDependencies;
import app.list.ItemListFilter;
import reflect.FeatureFlags;
import editorial3.EditorialMapper;
import app.journal.util.FieldExtractor;
import app.ui.model.CardType;
import app.notifications2.NotificationScheduler;
import ritual2.RitualLoadCallback;
import ritual2.AlneVelImpl;
import services.ServiceUtils;
import text.StringUtils;
import app.animation4.TipViewBuilder;
import app.today5.RitualPeriod;
import app.today5.TodayItemsUseCase;
import app.tutorial.shape.TutorialStepHandler;
import app.tutorial.shape.TutorialStepListener;
import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;
import app.datetime.DateTimes;
import app.config4.ConfigProvider;
import co.sylavik.shared.util.Action;
import app.today4.EditorialTodayConfigSpec;

// Runs one of several deferred actions, chosen by caseId, on the captured arguments.
public final class DispatchRunnable implements Runnable {
    /**
     * The five slots have no fixed meaning; each case reads them in order first to fifth and casts
     * them, so a caller must put objects of exactly the types that case expects in each slot, or
     * run() throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Only 0, 1, 2 and 3 have their own branch; any other value, negative ones included, runs the
     * editorial Today branch in the default case.
     */
    public final int caseId;

    /**
     * Stores the arguments as given with no checks; a null slot only fails when the chosen case
     * dereferences it.
     */
    public DispatchRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so exactly one job runs per call.
        switch (this.caseId) {
            case 0: {
                // Alarm broadcast handling. The first slot supplies the receiver's repositories,
                // schedulers and helpers, and the fourth and fifth are the PendingResult and wake
                // lock released at the end of this case.
                AlarmReceiver alarmReceiver = (AlarmReceiver) this.first;
                Context context = (Context) this.second;
                Intent intent = (Intent) this.third;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.fourth;
                PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.fifth;
                String action = intent.getAction();
                Ln.v("AlarmReceiver", Intrinsics.stringPlus("onHandleIntent action ", action));
                int i;
                // Turns the action into an index: 0 stop, 1 snooze, 2 dismiss a simple alarm, 3
                // handle a reminder, -1 anything else. A null action makes the string switch throw
                // NullPointerException.
                switch (action) {
                    case "co.thefab.mind.alarm.AlarmWakefulService.StopAlarm":
                        i = 0;
                        break;
                    case "co.thefab.mind.alarm.AlarmWakefulService.SnoozeAlarm":
                        i = 1;
                        break;
                    case "co.thefab.mind.alarm.AlarmWakefulService.DismissSimpleAlarm":
                        i = 2;
                        break;
                    case "co.thefab.mind.alarm.AlarmWakefulService.HandleReminder":
                        i = 3;
                        break;
                    default:
                        i = -1;
                        break;
                }
                // The nested checks run inverted: i == 0 reaches the outermost else (stop), i == 1
                // the next else (snooze), i == 2 the innermost else (dismiss simple), 3 the
                // reminder path and -1 the assert.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                // An unknown action is reported through crashInDebug and, if that
                                // returns, control goes on to finish the broadcast and release the
                                // lock.
                                RuntimeAssert.crashInDebug("Unhandled AlarmReceiver action: ".concat(action));
                            } else {
                                long longValue = Integer.parseInt(intent.getData().toString().replace("custom://", ""));
                                // -1 marks a missing id; it is logged and nothing else is done for
                                // this broadcast.
                                if (longValue == -1L) {
                                    Ln.e("AlarmReceiver", "onHandleIntent() called with: reminderId = -1");
                                } else {
                                    Reminder findById = alarmReceiver.reminderRepository.findById(longValue);
                                    // When the reminder no longer exists the error is logged and
                                    // the scheduler's onSchedulerTick is told about the id, so the
                                    // scheduler can react to the stale alarm.
                                    if (findById == null) {
                                        Ln.e("AlarmReceiver", "Reminder can not be null. Reminder ID: %d", Long.valueOf(longValue));
                                        alarmReceiver.ritualScheduler.alarmScheduler.onSchedulerTick(longValue);
                                    } else {
                                        DateTime now2 = alarmReceiver.reminderNotifier.now();
                                        Ln.d("AlarmReceiver", "handleReminder() called with: reminder = [" + findById + "], now = [" + now2 + "]");
                                        // A disabled reminder is ignored entirely: no handling and
                                        // no rescheduling.
                                        if (findById.getEnabled()) {
                                            // Three mutually exclusive paths, tried in order: a
                                            // "reminder" transitory marks a dismiss reminder built
                                            // below for full-screen alarms; otherwise a reminder
                                            // with a ritual goes through the type switch;
                                            // otherwise a "skillLevel" transitory is handled. A
                                            // reminder matching none of these does nothing.
                                            if ((findById.hasTransitory("reminder") ? (Reminder) findById.getTransitory("reminder") : null) != null) {
                                                // Only a due DISMISS_ALARM acts. It turns the source
                                                // reminder's alarm into its review-phase
                                                // notification, stops the ritual's alarm service and
                                                // closes a full-screen alarm that is still in front.
                                                if (findById.getType() == AlarmType.DISMISS_ALARM && alarmReceiver.shouldFireAlarm(context, findById, now2)) {
                                                    alarmReceiver.alarmStore.cancelRitual(findById.getRitual());
                                                    alarmReceiver.alarmStore.scheduleReminderHabits(findById.hasTransitory("reminder")
                                                            ? (Reminder) findById.getTransitory("reminder") : null, true, new ArrayList<>());
                                                    AlarmService.requestStopAlarm(context, findById.getRitualId(), true);
                                                    CurrentActivityTracker activityHolder = CurrentActivityTracker.Holder.instance;
                                                    if (activityHolder.hasActivity()) {
                                                        Reference activityRef = activityHolder.activityRef;
                                                        Activity activity = activityRef != null ? (Activity) activityRef.get() : null;
                                                        if (activity instanceof FullScreenAlarmActivity) {
                                                            alarmReceiver.mainHandler.post(new androidx.activity.PostedAction(activity, 12));
                                                        }
                                                    }
                                                }
                                                // Whether or not the dismiss fired, the reminder is
                                                // rescheduled. A repeating reminder without a ritual
                                                // is based on the start of today, anything else on
                                                // now; for example, at 14:30 a repeating ritual-less
                                                // reminder is scheduled from 00:00 of that day.
                                                ReminderManager reminderManager = alarmReceiver.ritualScheduler;
                                                DateTime now3 = reminderManager.clock.now();
                                                reminderManager.scheduleReminder(findById, findById.getRitual() == null && findById.isRepeating()
                                                        ? now3.withTimeAtStartOfDay() : now3);
                                            } else if (findById.getRitual() != null) {
                                                // A deleted ritual skips all type handling but still
                                                // reaches the rescheduleReminder call after the
                                                // switch.
                                                if (!findById.getRitual().get(Ritual.isDeletedProperty).booleanValue()) {
                                                    switch (findById.getType()) {
                                                        // A habit snooze only acts when shouldFireAlarm
                                                        // agrees at now2.
                                                        case USERHABIT_SNOOZE:
                                                            if (alarmReceiver.shouldFireAlarm(context, findById, now2)) {
                                                                Ritual ritual3 = findById.getRitual();
                                                                Ln.d("AlarmReceiver", "isRitualInProgress() called with: ritual = [" + ritual3 + "]");
                                                                CurrentActivityTracker activityHolder2 = CurrentActivityTracker.Holder.instance;
                                                                boolean ritualInProgress;
                                                                // The ritual counts as in progress when
                                                                // LorviTroActivity is in front on this ritual id,
                                                                // or else when LorviTroService is running on it.
                                                                // The service is asked only when the activity check
                                                                // fails.
                                                                inProgressCheck: {
                                                                    if (activityHolder2.hasActivity()) {
                                                                        Reference activityRef2 = activityHolder2.activityRef;
                                                                        Activity activity2 = activityRef2 != null ? (Activity) activityRef2.get() : null;
                                                                        if (activity2 instanceof LorviTroActivity
                                                                                && ((LorviTroActivity) activity2).lastRitualTimestamp == ritual3.getId()) {
                                                                            ritualInProgress = true;
                                                                            break inProgressCheck;
                                                                        }
                                                                    }
                                                                    ritualInProgress = ServiceUtils.isServiceRunning(context, LorviTroService.class)
                                                                            && LorviTroService.currentRitualId == ritual3.getId();
                                                                }
                                                                // While the user is still doing this ritual, the
                                                                // alarm is pushed back by a new USERHABIT_SNOOZE
                                                                // reminder 1800 seconds (30 minutes) from a fresh
                                                                // now, and nothing is dismissed.
                                                                if (ritualInProgress) {
                                                                    alarmReceiver.ritualScheduler.createReminder(findById.getRitual(),
                                                                            alarmReceiver.reminderNotifier.now().plusSeconds(1800), AlarmType.USERHABIT_SNOOZE);
                                                                    break;
                                                                }
                                                                // Otherwise the ritual is dismissed and rescheduled
                                                                // with its active habits in sorted order, unless its
                                                                // state for the day from AppDateTime.adjustToDay is
                                                                // already RITUAL_COMPLETE.
                                                                DateTime adjustToDay = AppDateTime.adjustToDay(now2);
                                                                if (alarmReceiver.alarmRepository.getRitualState(findById.getRitual().getId(), adjustToDay) != ActionType.RITUAL_COMPLETE) {
                                                                    alarmReceiver.alarmStore.dismissRitual(findById.getRitual());
                                                                    alarmReceiver.alarmStore.rescheduleRitualWithDisablers(findById.getRitual(), alarmReceiver.userHabitRepository.findSortedActive(findById.getRitual()));
                                                                }
                                                            }
                                                            break;
                                                        // A bip that should fire cancels the ritual's
                                                        // notifications and reschedules them with all of the
                                                        // ritual's habits, passing true as the second
                                                        // argument.
                                                        case ALARM_BIP:
                                                            if (alarmReceiver.shouldFireAlarm(context, findById, now2)) {
                                                                List<UserHabit> findByRitual = alarmReceiver.userHabitRepository.findByRitual(findById.getRitual().getId());
                                                                alarmReceiver.alarmStore.cancelRitual(findById.getRitual());
                                                                alarmReceiver.alarmStore.rescheduleReminderHabits(findById, true, findByRitual);
                                                            }
                                                            break;
                                                        case ALARM:
                                                        case ALARM_SNOOZE: {
                                                            // The same-day test uses a fresh now4, while
                                                            // shouldFireAlarm uses now2 from the start of
                                                            // handling. The alarm is skipped when the ritual's
                                                            // last completion falls on the adjusted current day,
                                                            // and in that case no follow-up reminder is created
                                                            // either.
                                                            DateTime now4 = alarmReceiver.reminderNotifier.now();
                                                            DateTime adjustToDay2 = AppDateTime.adjustToDay(now4);
                                                            if (alarmReceiver.shouldFireAlarm(context, findById, now2)
                                                                    && !DateTimeComparisons.isSameDay(adjustToDay2, findById.getRitual().getLastDone())) {
                                                                AppDependencies appDependencies = alarmReceiver.appComponent;
                                                                Ln.d("AlarmReceiver", "startAlarm() called with: reminder = [" + findById + "]");
                                                                Ritual ritual4 = findById.getRitual();
                                                                // getRitual() was already non-null to enter this
                                                                // branch; this guard throws IllegalStateException if
                                                                // that ever fails to hold.
                                                                if (ritual4 == null) {
                                                                    throw new IllegalStateException("ritual shouldn't be null");
                                                                }
                                                                AlarmPresenter alarmPresenter = appDependencies.preferences;
                                                                CurrentActivityTracker activityHolder3 = CurrentActivityTracker.Holder.instance;
                                                                // Decides whether to show the alarm. With
                                                                // LorviTroActivity in front it is never shown, and
                                                                // the presenter's handleAlarmStart runs only when
                                                                // that activity is on another ritual. With
                                                                // TrainingActivity in front it is shown only when
                                                                // TrainingActivity.ritualId is -1; otherwise
                                                                // handleAlarmStart runs only for a different ritual.
                                                                // With any other activity in front it is shown. With
                                                                // none, it is shown unless LorviTroService is
                                                                // running.
                                                                boolean showAlarm;
                                                                if (activityHolder3.hasActivity()) {
                                                                    Reference activityRef3 = activityHolder3.activityRef;
                                                                    Activity activity3 = activityRef3 != null ? (Activity) activityRef3.get() : null;
                                                                    if (activity3 instanceof LorviTroActivity) {
                                                                        if (((LorviTroActivity) activity3).lastRitualTimestamp != ritual4.getId()) {
                                                                            alarmPresenter.handleAlarmStart(findById, ritual4);
                                                                        }
                                                                        showAlarm = false;
                                                                    } else if (!(activity3 instanceof TrainingActivity)) {
                                                                        showAlarm = true;
                                                                    } else {
                                                                        long trainingRitualId = TrainingActivity.ritualId;
                                                                        if (trainingRitualId == -1L) {
                                                                            showAlarm = true;
                                                                        } else {
                                                                            if (trainingRitualId != ritual4.getId()) {
                                                                                alarmPresenter.handleAlarmStart(findById, ritual4);
                                                                            }
                                                                            showAlarm = false;
                                                                        }
                                                                    }
                                                                } else if (!ServiceUtils.isServiceRunning(context, LorviTroService.class)) {
                                                                    showAlarm = true;
                                                                } else {
                                                                    // The running-service case is logged at error level
                                                                    // as a statistic; handleAlarmStart again runs only
                                                                    // when the service is on a different ritual.
                                                                    Ln.e("ShowAlarmMissedNotification", "Not an error, added as statistics. Ritual IDs: %s, %s",
                                                                            Long.valueOf(LorviTroService.currentRitualId), Long.valueOf(ritual4.getId()));
                                                                    if (LorviTroService.currentRitualId != ritual4.getId()) {
                                                                        alarmPresenter.handleAlarmStart(findById, ritual4);
                                                                    }
                                                                    showAlarm = false;
                                                                }
                                                                // The labelled block lets the challenge path skip
                                                                // the alarm-type switch while still reaching the
                                                                // follow-up scheduling after the block.
                                                                notifyAlarm: {
                                                                    if (showAlarm) {
                                                                        Feature feature = appDependencies.feature;
                                                                        // With the "immersive_action_for_challenge_reminder"
                                                                        // flag off, a ritual whose active skill level has a
                                                                        // skill and a challenge gets a skill-level reminder
                                                                        // instead of the normal alarm. With the flag on,
                                                                        // challenges use the regular alarm below.
                                                                        boolean evaluateFlag = feature.evaluateFlag("immersive_action_for_challenge_reminder");
                                                                        NotificationScheduler notificationScheduler = appDependencies.eventStore;
                                                                        UserHabitRepository userHabitRepository = appDependencies.profileStore;
                                                                        if (!evaluateFlag) {
                                                                            SkillLevel findSkillLevel = appDependencies.clock.findActiveSkill(ritual4);
                                                                            if (findSkillLevel != null && findSkillLevel.getSkill() != null
                                                                                    && findSkillLevel.getDravoVio().isChallenge()) {
                                                                                List<UserHabit> challengeHabits = userHabitRepository.findByRitual(ritual4.getId());
                                                                                notificationScheduler.cancelRitual(ritual4);
                                                                                appDependencies.eventStore.scheduleReminderForSkillLevel(findById, ritual4.getId(), challengeHabits, findSkillLevel);
                                                                                break notifyAlarm;
                                                                            }
                                                                        }
                                                                        // The call-mode check changes what FULL_SCREEN and
                                                                        // HALF_SCREEN do; SIMPLE ignores it.
                                                                        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
                                                                        // MODE_IN_CALL or MODE_IN_COMMUNICATION
                                                                        boolean inCall = audioManager.getMode() == 2 || audioManager.getMode() == 3;
                                                                        ReminderType ritualAlarmType = ritual4.getAlarmType();
                                                                        switch (ritualAlarmType) {
                                                                            case FULL_SCREEN: {
                                                                                // Outside a call a full-screen alarm starts
                                                                                // FullScreenAlarmActivity in a cleared new task with
                                                                                // the reminder id, ritual id and ritual image.
                                                                                // During a call only the alarm head overlay starts.
                                                                                if (!inCall) {
                                                                                    long longValue4 = findById.getId();
                                                                                    long longValue5 = ritual4.getId();
                                                                                    String image2 = ritual4.getImage();
                                                                                    Ln.d("FullScreenAlarmActivity",
                                                                                            androidx.activity.MergedHelpers.appendAndBuild(new StringBuilder("getShowIntent() called with: context = [")
                                                                                                    .append(context)
                                                                                                    .append("], reminderId = [").append(longValue4)
                                                                                                    .append("], ritualId = [").append(longValue5)
                                                                                                    .append("], ritualImage = ["), image2, "]"));
                                                                                    Intent showIntent = new Intent(context, FullScreenAlarmActivity.class);
                                                                                    showIntent.putExtra("reminderId", longValue4);
                                                                                    showIntent.putExtra("ritualId", longValue5);
                                                                                    showIntent.putExtra("ritualImage", image2);
                                                                                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                                                                                    showIntent.setFlags(268468224);
                                                                                    context.startActivity(showIntent);
                                                                                    long longValue6 = findById.getId();
                                                                                    // The wake lock lives in a static holder and is
                                                                                    // created and acquired only when that holder is
                                                                                    // null, so a second alarm while one is held reuses
                                                                                    // the same lock rather than taking another.
                                                                                    if (WakeLockHolder.wakeLock == null) {
                                                                                        // 1 = PARTIAL_WAKE_LOCK
                                                                                        (WakeLockHolder.wakeLock = ((PowerManager) context.getSystemService("power"))
                                                                                                .newWakeLock(1, "co.thefab.mind"))
                                                                                                .acquire();
                                                                                    }
                                                                                    // AlarmService is started with the startAlarm action
                                                                                    // and the reminder id, after the activity launch and
                                                                                    // wake lock.
                                                                                    Intent intent2 = new Intent(context, AlarmService.class);
                                                                                    intent2.putExtra("reminderId", longValue6);
                                                                                    intent2.setAction("co.thefab.mind.core.AlarmService.startAlarm");
                                                                                    ServiceUtils.startService(context, intent2);
                                                                                } else {
                                                                                    AlarmHeadService.startAlarmHead(context, findById.getId());
                                                                                }
                                                                                // In both the call and no-call cases the ritual's
                                                                                // notifications are replaced by one built from this
                                                                                // reminder and all of the ritual's habits.
                                                                                List<UserHabit> habits = userHabitRepository.findByRitual(ritual4.getId());
                                                                                notificationScheduler.cancelRitual(ritual4);
                                                                                // Full-screen alarms get the alarm notification with
                                                                                // the ritual's habits, while half-screen and simple
                                                                                // ones get the simple alarm notification.
                                                                                notificationScheduler.scheduleReminderHabits(findById, false, habits);
                                                                                break;
                                                                            }
                                                                            case HALF_SCREEN: {
                                                                                // The half-screen popup needs both no call and the
                                                                                // "alarm_half_notification_for_simple" flag; without
                                                                                // either only the notification below is posted.
                                                                                if (!inCall && feature.evaluateFlag("alarm_half_notification_for_simple")) {
                                                                                    long longValue2 = findById.getId();
                                                                                    long longValue3 = findById.getRitualId();
                                                                                    String image = ritual4.getImage();
                                                                                    Ln.d("PopupAlarmActivity",
                                                                                            androidx.activity.MergedHelpers.appendAndBuild(new StringBuilder("getShowIntent() called with: context = [")
                                                                                                    .append(context)
                                                                                                    .append("], reminderId = [").append(longValue2)
                                                                                                    .append("], ritualId = [")
                                                                                                    .append(longValue3)
                                                                                                    .append("], ritualImage = ["), image, "]"));
                                                                                    Intent popupIntent = new Intent(context, PopupAlarmActivity.class);
                                                                                    popupIntent.putExtra("reminderId", longValue2);
                                                                                    popupIntent.putExtra("ritualId", longValue3);
                                                                                    popupIntent.putExtra("ritualImage", image);
                                                                                    popupIntent.setFlags(268468224);
                                                                                    context.startActivity(popupIntent);
                                                                                }
                                                                                List<UserHabit> habits = userHabitRepository.findByRitual(ritual4.getId());
                                                                                notificationScheduler.cancelRitual(ritual4);
                                                                                notificationScheduler.rescheduleReminderHabits(findById, false, habits);
                                                                                break;
                                                                            }
                                                                            // A simple alarm never opens a screen; it only
                                                                            // replaces the ritual's notifications.
                                                                            case SIMPLE: {
                                                                                List<UserHabit> habits = userHabitRepository.findByRitual(ritual4.getId());
                                                                                notificationScheduler.cancelRitual(ritual4);
                                                                                notificationScheduler.rescheduleReminderHabits(findById, false, habits);
                                                                                break;
                                                                            }
                                                                            // Any other ritual alarm type throws
                                                                            // IllegalArgumentException out of run().
                                                                            default:
                                                                                throw new IllegalArgumentException(String.format("unexpected alarmType value %s", ritualAlarmType));
                                                                        }
                                                                    }
                                                                }
                                                                // Follow-up scheduling depends only on the ritual's
                                                                // alarm type, so it also runs when showAlarm was
                                                                // false or the challenge path was taken.
                                                                ReminderType alarmType = findById.getRitual().getAlarmType();
                                                                switch (alarmType) {
                                                                    case FULL_SCREEN: {
                                                                        ReminderManager reminderManager2 = alarmReceiver.ritualScheduler;
                                                                        // 15 minutes
                                                                        DateTime dismissTime = alarmReceiver.reminderNotifier.now().plus(900000L);
                                                                        AlarmType dismissType = AlarmType.DISMISS_ALARM;
                                                                        Reminder dismissReminder = new Reminder();
                                                                        dismissReminder.setType(dismissType);
                                                                        dismissReminder.setSchedule(dismissTime.getYear(), dismissTime.getMonthOfYear(),
                                                                                dismissTime.getDayOfMonth(), dismissTime.getHourOfDay(),
                                                                                dismissTime.getMinuteOfHour());
                                                                        dismissReminder.putTransitory("reminder", findById);
                                                                        Long l1 = findById.getId();
                                                                        dismissReminder.set(Reminder.reminderIdProperty, l1);
                                                                        Long l2 = findById.getRitualId();
                                                                        dismissReminder.set(Reminder.ritualIdProperty, l2);
                                                                        if (!reminderManager2.scheduleReminder(dismissReminder, DateTimes.now())) {
                                                                            break;
                                                                        }
                                                                        dismissReminder.getId();
                                                                        break;
                                                                    }
                                                                    case HALF_SCREEN:
                                                                    case SIMPLE: {
                                                                        Ritual ritual5 = findById.getRitual();
                                                                        // Half-screen and simple alarms get an ALARM_BIP
                                                                        // reminder 10 minutes (600000 ms) later, but only
                                                                        // when the ritual has at least one habit.
                                                                        if (alarmReceiver.userHabitRepository.countHabits(ritual5.getId()) >= 1) {
                                                                            // 10 minutes
                                                                            alarmReceiver.ritualScheduler.createReminder(ritual5, alarmReceiver.reminderNotifier.now().plus(600000L),
                                                                                    AlarmType.ALARM_BIP);
                                                                        }
                                                                        break;
                                                                    }
                                                                    default:
                                                                        throw new IllegalArgumentException(String.format("unexpected alarmType value %s", alarmType));
                                                                }
                                                            }
                                                            break;
                                                        }
                                                        // A plain notification reminder just shows the
                                                        // ritual.
                                                        case NOTIFICATION:
                                                            alarmReceiver.alarmStore.showRitual(findById.getRitual());
                                                            break;
                                                        // An unexpected type is reported through
                                                        // crashInDebug and then treated like any handled
                                                        // type.
                                                        default:
                                                            RuntimeAssert.crashInDebug(Intrinsics.stringPlus("AlarmReceiver",
                                                                    String.format("wrong reminder type %s", findById.getType().toString())));
                                                            break;
                                                    }
                                                }
                                                // Every reminder with a ritual, including one whose
                                                // ritual is deleted, is rescheduled against that
                                                // ritual after its type handling.
                                                alarmReceiver.ritualScheduler.rescheduleReminder(findById, findById.getRitual());
                                            } else if ((findById.hasTransitory("skillLevel") ? (SkillLevel) findById.getTransitory("skillLevel") : null) != null) {
                                                // Only a NOTIFICATION reminder shows the skill-level
                                                // notification; any skill-level reminder is then
                                                // rescheduled with the same start-of-day rule as the
                                                // dismiss path.
                                                if (findById.getType() == AlarmType.NOTIFICATION) {
                                                    alarmReceiver.alarmStore.scheduleSkillLevel(findById.hasTransitory("skillLevel")
                                                            ? (SkillLevel) findById.getTransitory("skillLevel") : null);
                                                }
                                                ReminderManager reminderManager3 = alarmReceiver.ritualScheduler;
                                                DateTime now6 = reminderManager3.clock.now();
                                                reminderManager3.scheduleReminder(findById, findById.getRitual() == null && findById.isRepeating()
                                                        ? now6.withTimeAtStartOfDay() : now6);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Dismissing a simple alarm deletes the ritual's bip reminders. The
                            // ritual id comes from the "ritualId" extra, -1 when absent, and
                            // whatever findById returns is passed on without a null check.
                            long longExtra = intent.getLongExtra("ritualId", -1L);
                            Ritual findById2 = alarmReceiver.ritualRepository.findById(longExtra);
                            alarmReceiver.ritualScheduler.deleteBipReminders(findById2);
                        }
                    } else {
                        // Snooze loads the ritual from the "ritualId" extra and continues with an
                        // IntCallback holding the "snoozeValueInMinutes" extra (5 when absent).
                        // waitFor blocks this thread until the task ends; any exception is logged
                        // and swallowed, so the broadcast is still finished.
                        long longExtra2 = intent.getLongExtra("ritualId", -1L);
                        int intExtra = intent.getIntExtra("snoozeValueInMinutes", 5);
                        try {
                            AlneVelImpl alneVelImpl = alarmReceiver.playbackController;
                            TaskUtils.waitFor(alneVelImpl.ritualSession.observeById(longExtra2)
                                    .continueWith(new IntCallback(intExtra, 1, alneVelImpl)));
                        } catch (Exception e2) {
                            Ln.e("AlarmReceiver", e2, "alarmPresenter.doSnoozeRitual failed");
                        }
                    }
                } else {
                    // Stop looks up the reminder from the "reminderId" extra. When it exists, the
                    // reminder's ritual is loaded and a RitualLoadCallback runs, with the wait
                    // blocking as for snooze. An unknown id does nothing, and failures are logged
                    // and swallowed.
                    long longExtra3 = intent.getLongExtra("reminderId", -1L);
                    Reminder findById4 = alarmReceiver.reminderRepository.findById(longExtra3);
                    if (findById4 != null) {
                        try {
                            AlneVelImpl alneVelImpl = alarmReceiver.playbackController;
                            long longValue13 = findById4.getRitualId();
                            TaskUtils.waitFor(alneVelImpl.ritualSession.observeById(longValue13)
                                    .continueWith(new RitualLoadCallback(alneVelImpl, 0)));
                        } catch (Exception e3) {
                            Ln.e("AlarmReceiver", e3, "alarmPresenter.doRitualQuit failed");
                        }
                    }
                }
                // Finishes the async broadcast before releasing the lock. The isHeld check is
                // needed because WakeLock.release() throws when the lock is no longer held.
                pendingResult.finish();
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                return;
            }
            case 1: {
                // Onboarding tip case: the fourth slot is the callback that also receives clicks,
                // and the fifth is the view handed to it when no tip can be shown.
                DrariDorFragment drariDorFragment = (DrariDorFragment) this.first;
                DrariDorActivity drariDorActivity = (DrariDorActivity) this.second;
                String str = (String) this.third;
                OnboardingTips.TipViewCallback tipViewCallback = (OnboardingTips.TipViewCallback) this.fourth;
                View view = (View) this.fifth;
                FragmentRitualDetailBinding binding = drariDorFragment.getBinding();
                Integer habitsListTag = R.id.today_habits_list;
                // The habits list is found by a tag equal to the boxed id R.id.today_habits_list,
                // since findViewWithTag compares tags with equals, and the done button is looked
                // up inside it.
                View habitsList = binding.recyclerView.findViewWithTag(habitsListTag);
                View findViewById = habitsList != null ? habitsList.findViewById(R.id.habitDoneButton) : null;
                // Without a done button the tip is skipped, and onTipClick is called directly with
                // the given view so the onboarding flow still moves on.
                if (findViewById != null) {
                    TipViewBuilder tipViewBuilder = new TipViewBuilder(drariDorActivity);
                    tipViewBuilder.target = findViewById;
                    // The tip highlights the button with radius 40, takes clicks itself, waits a
                    // delay of 1000 before showing, and forwards clicks to the callback through
                    // TipClickListener.
                    tipViewBuilder.targetRadius = 40;
                    tipViewBuilder.catchClicks = true;
                    tipViewBuilder.text = str;
                    tipViewBuilder.delay = 1000;
                    tipViewBuilder.callback = new TipClickListener(tipViewCallback);
                    tipViewBuilder.build().show(drariDorActivity);
                } else {
                    Ln.e("TodayAdapter", "Cannot find Habit Done Button when showing Onboarding Tip, skipping");
                    tipViewCallback.onTipClick(view);
                }
                return;
            }
            case 2: {
                TutorialStepHandler tutorialStepHandler = (TutorialStepHandler) this.first;
                CardType cardType = (CardType) this.second;
                String str2 = (String) this.third;
                TutorialStepListener tutorialStepListener = (TutorialStepListener) this.fourth;
                Action ruleDateTime = (Action) this.fifth;
                // Tutorial case: the five slots are passed unchanged to findAndShowStep.
                tutorialStepHandler.findAndShowStep(cardType, str2, tutorialStepListener, ruleDateTime);
                return;
            }
            case 3: {
                TodayItemsUseCase todayItemsUseCase = (TodayItemsUseCase) this.first;
                TodaySectionConfigJson todaySectionConfigJson = (TodaySectionConfigJson) this.second;
                ZenraTorConfigJson zenraTorConfigJson = (ZenraTorConfigJson) this.third;
                ArrayList arrayList = (ArrayList) this.fourth;
                RitualPeriod ritualPeriod = (RitualPeriod) this.fifth;
                // Daily coaching case: the section id call's result is unused. The header flag,
                // titles and introduction come from the section config, and the title color from
                // the second config. Items go into the list in slot four, for the period in slot
                // five.
                todaySectionConfigJson.getSectionId();
                todayItemsUseCase.addDailyCoaching(todaySectionConfigJson.shouldShowHeader(), todaySectionConfigJson.getTitle(),
                        todaySectionConfigJson.getLongTitle(), todaySectionConfigJson.getIntroduction(),
                        zenraTorConfigJson.getTitleColor(), arrayList, ritualPeriod);
                return;
            }
            default: {
                // Editorial case: slot four is the list of Today items to append to, and slot five
                // collects the ids of editorial configs that produced items.
                TodayItemsUseCase todayItemsUseCase2 = (TodayItemsUseCase) this.first;
                TodaySectionConfigJson todaySectionConfigJson2 = (TodaySectionConfigJson) this.second;
                ZenraTorConfigJson zenraTorConfigJson2 = (ZenraTorConfigJson) this.third;
                ArrayList arrayList2 = (ArrayList) this.fourth;
                List list = (List) this.fifth;
                todaySectionConfigJson2.getSectionId();
                String contentConfigKey = todaySectionConfigJson2.getContentConfigKey();
                String title3 = todaySectionConfigJson2.getTitle();
                String longTitle3 = todaySectionConfigJson2.getLongTitle();
                String introduction3 = todaySectionConfigJson2.getIntroduction();
                String titleColor = zenraTorConfigJson2.getTitleColor();
                ConfigProvider editorialConfigProvider = todayItemsUseCase2.routineFilter;
                // The remote config key is "config_" plus the section's content key, for example
                // "morning" gives "config_morning"; Kotlin's stringPlus turns a null key into
                // "config_null".
                String configKey = Intrinsics.stringPlus("config_", contentConfigKey);
                RemoteConfigStore remoteConfigStore = editorialConfigProvider.remoteConfig;
                JsonConverter jsonConverter = editorialConfigProvider.serializer;
                Optional<EditorialTodayConfig> load = new EditorialTodayConfigSpec(remoteConfigStore, jsonConverter, configKey).get();
                // With no parsable config at that key nothing is appended, no id is recorded and
                // no items are filtered.
                if (load.isPresent()) {
                    EditorialTodayConfig editorialTodayConfig = load.get();
                    ArrayList arrayList3 = new ArrayList<>();
                    // Collections are handled in the order collateCollections returns them, and
                    // each one's type ordinal picks how it is built. Ordinals 4, 5 and any above 7
                    // are skipped.
                    for (EditorialCardCollectionConfig editorialCardCollectionConfig : editorialTodayConfig.collateCollections()) {
                        int collectionType = editorialCardCollectionConfig.getType().ordinal();
                        ItemFactory itemFactory = todayItemsUseCase2.cardItemFactory;
                        switch (collectionType) {
                            // Ordinals 0 and 1 each give at most one big-cards item with INSIDE
                            // action style; they differ only in the function mapping the built
                            // collection. An empty result adds nothing.
                            case 0: {
                                boolean shouldShowSubtitlesInInferredCards = editorialTodayConfig.shouldShowSubtitlesInInferredCards();
                                boolean shouldShowButtonInBigChallengeCards = editorialTodayConfig.shouldShowButtonInBigChallengeCards();
                                boolean shouldShowLabelsInInferredCards = editorialTodayConfig.shouldShowLabelsInInferredCards();
                                String id = editorialTodayConfig.getId();
                                // When the config has no id, "today_editorial" is the id passed to
                                // the collection builder.
                                String orElse = id != null ? id : "today_editorial";
                                TodayEditorialBigCardsItem bigCardsItem = (TodayEditorialBigCardsItem) itemFactory.tabHelper.buildCollection(editorialCardCollectionConfig,
                                        EditorialFullBleedActionStyle.INSIDE, orElse, shouldShowSubtitlesInInferredCards,
                                        shouldShowButtonInBigChallengeCards, shouldShowLabelsInInferredCards)
                                        .map(new FieldExtractor(21)).orElse(null);
                                if (bigCardsItem != null) {
                                    arrayList3.add(bigCardsItem);
                                }
                                break;
                            }
                            case 1: {
                                boolean shouldShowSubtitlesInInferredCards2 = editorialTodayConfig.shouldShowSubtitlesInInferredCards();
                                boolean shouldShowButtonInBigChallengeCards2 = editorialTodayConfig.shouldShowButtonInBigChallengeCards();
                                boolean shouldShowLabelsInInferredCards2 = editorialTodayConfig.shouldShowLabelsInInferredCards();
                                String id2 = editorialTodayConfig.getId();
                                String orElse2 = id2 != null ? id2 : "today_editorial";
                                TodayEditorialBigCardsItem carouselItem = (TodayEditorialBigCardsItem) itemFactory.tabHelper.buildCollection(editorialCardCollectionConfig,
                                        EditorialFullBleedActionStyle.INSIDE, orElse2, shouldShowSubtitlesInInferredCards2,
                                        shouldShowButtonInBigChallengeCards2, shouldShowLabelsInInferredCards2)
                                        .map(new JournalMappingFunction(27))
                                        .orElse(null);
                                if (carouselItem != null) {
                                    arrayList3.add(carouselItem);
                                }
                                break;
                            }
                            // Ordinals 2 and 3 use the config's own full-bleed action style and
                            // can add several items; an empty result adds none.
                            case 2: {
                                boolean shouldShowSubtitlesInInferredCards3 = editorialTodayConfig.shouldShowSubtitlesInInferredCards();
                                boolean shouldShowButtonInBigChallengeCards3 = editorialTodayConfig.shouldShowButtonInBigChallengeCards();
                                boolean shouldShowLabelsInInferredCards3 = editorialTodayConfig.shouldShowLabelsInInferredCards();
                                EditorialFullBleedActionStyle fullBleedActionStyle = editorialTodayConfig.getFullBleedActionStyle();
                                String id3 = editorialTodayConfig.getId();
                                String orElse3 = id3 != null ? id3 : "today_editorial";
                                arrayList3.addAll((List) itemFactory.tabHelper.buildCollection(editorialCardCollectionConfig, fullBleedActionStyle, orElse3,
                                        shouldShowSubtitlesInInferredCards3, shouldShowButtonInBigChallengeCards3,
                                        shouldShowLabelsInInferredCards3)
                                        .map(new JournalMappingFunction(28))
                                        .orElse(Collections.emptyList()));
                                break;
                            }
                            case 3: {
                                boolean shouldShowSubtitlesInInferredCards4 = editorialTodayConfig.shouldShowSubtitlesInInferredCards();
                                boolean shouldShowButtonInBigChallengeCards4 = editorialTodayConfig.shouldShowButtonInBigChallengeCards();
                                boolean shouldShowLabelsInInferredCards4 = editorialTodayConfig.shouldShowLabelsInInferredCards();
                                EditorialFullBleedActionStyle fullBleedActionStyle2 = editorialTodayConfig.getFullBleedActionStyle();
                                String id4 = editorialTodayConfig.getId();
                                String orElse4 = id4 != null ? id4 : "today_editorial";
                                arrayList3.addAll((List) itemFactory.tabHelper.buildCollection(editorialCardCollectionConfig, fullBleedActionStyle2, orElse4,
                                        shouldShowSubtitlesInInferredCards4, shouldShowButtonInBigChallengeCards4,
                                        shouldShowLabelsInInferredCards4).map(new app.notification.feed.FieldExtractor(24))
                                        .orElse(Collections.emptyList()));
                                // For ordinal 3, a footer item follows that collection's cards
                                // only when FeatureFlags.isEnabled() and the footer text is not
                                // empty.
                                if (FeatureFlags.isEnabled()) {
                                    TodayEditorialFullImageFooterItem todayEditorialFullImageFooterItem;
                                    if (!StringUtils.isEmpty(editorialCardCollectionConfig.getFooter())) {
                                        String footer = editorialCardCollectionConfig.getFooter();
                                        todayEditorialFullImageFooterItem = new TodayEditorialFullImageFooterItem(footer);
                                    } else {
                                        todayEditorialFullImageFooterItem = null;
                                    }
                                    if (todayEditorialFullImageFooterItem != null) {
                                        arrayList3.add(todayEditorialFullImageFooterItem);
                                    }
                                }
                                break;
                            }
                            case 6: {
                                String id5 = editorialTodayConfig.getId();
                                boolean shouldShowLabelsInInferredCards5 = editorialTodayConfig.shouldShowLabelsInInferredCards();
                                String orElse6 = id5 != null ? id5 : "today_editorial";
                                // Ordinal 6 always uses BELOW action style and turns off subtitles
                                // and buttons, keeping only the labels setting from the config.
                                arrayList3.addAll((List) itemFactory.tabHelper.buildCollection(editorialCardCollectionConfig, EditorialFullBleedActionStyle.BELOW, orElse6,
                                        false, false, shouldShowLabelsInInferredCards5).map(new EditorialMapper(28))
                                        .orElse(Collections.emptyList()));
                                break;
                            }
                            case 7: {
                                boolean shouldShowSubtitlesInInferredCards5 = editorialTodayConfig.shouldShowSubtitlesInInferredCards();
                                boolean shouldShowButtonInBigChallengeCards5 = editorialTodayConfig.shouldShowButtonInBigChallengeCards();
                                boolean shouldShowLabelsInInferredCards6 = editorialTodayConfig.shouldShowLabelsInInferredCards();
                                EditorialFullBleedActionStyle fullBleedActionStyle3 = editorialTodayConfig.getFullBleedActionStyle();
                                String id6 = editorialTodayConfig.getId();
                                String orElse5 = id6 != null ? id6 : "today_editorial";
                                // Each ordinal-7 collection gets a fresh counter starting at 1,
                                // handed to the mapping function.
                                AtomicInteger statusSwitch = new AtomicInteger(1);
                                arrayList3.addAll((List) itemFactory.tabHelper.buildCollection(editorialCardCollectionConfig, fullBleedActionStyle3, orElse5,
                                        shouldShowSubtitlesInInferredCards5, shouldShowButtonInBigChallengeCards5,
                                        shouldShowLabelsInInferredCards6).map(new SwitchFunction(statusSwitch, 12))
                                        .orElse(Collections.emptyList()));
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    // A header, when the title is non-empty, then the built cards are appended
                    // only if some collection produced items. The config's raw id is then
                    // recorded, so a config without id records null rather than the fallback.
                    if (!arrayList3.isEmpty()) {
                        if (StringUtils.isNotEmpty(title3)) {
                            arrayList2.add(todayItemsUseCase2.cardItemFactory.createTabSection(TodaySectionType.EDITORIAL, title3, longTitle3, introduction3, titleColor, null));
                        }
                        arrayList2.addAll(arrayList3);
                        list.add(editorialTodayConfig.getId());
                    }
                    ItemListFilter itemListFilter = todayItemsUseCase2.sphereSource;
                    // Runs even when no cards were added: values are gathered from every
                    // collection's contents, filtered, and if any remain, the matching repository
                    // items are fetched by uid, filtered and mapped again, then passed to
                    // filterItems.
                    List list2 = (List) android.support.v4.media.session.FilterAndHoldoutHelpers.filter(21,
                            Arrays.stream(editorialTodayConfig.collateCollections())
                                    .flatMap(new JournalMappingFunction(15))
                                    .map(new FieldExtractor(9))).collect(Collectors.toList());
                    if (!list2.isEmpty()) {
                        itemListFilter.filterItems((List) android.support.v4.media.session.FilterAndHoldoutHelpers.filter(20, itemListFilter.repository.getByUids(list2).stream())
                                .map(new EditorialMapper(20)).collect(Collectors.toList()));
                    }
                }
                return;
            }
        }
    }
}
