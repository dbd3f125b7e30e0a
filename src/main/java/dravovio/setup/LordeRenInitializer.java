/*
 * Runs the shared setup of a goal track and leaves five steps to subclasses: the ritual type, the
 * ritual, the skill id, the track state change and the scheduling. When its setup flags are not
 * both set, initialize first makes sure the three daily rituals and the hidden ritual exist. It
 * then fetches the goal level and lets the subclass update the track. Finally it reloads that
 * level, attaches the ritual's habits and schedules everything. It throws if the skill id has no
 * goal level.
 */
package dravovio.setup;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.SkillManager;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.repository.RepositoryProvider;
import app.repository.SkillLevelRepository;
import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.data.enums.ReminderType;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.util.RuntimeAssert;
import com.yahoo.squidb.data.SquidCursor;
import schedule.RitualTime;
import onboarding4.OnboardingStrings;
import com.yahoo.squidb.sql.Query;

import java.util.ArrayList;

import org.joda.time.DateTime;

public abstract class LordeRenInitializer {
    public final RepositoryProvider dataManager;
    public final UserStorage userPrefs;
    public final Feature feature;
    public final ReminderManager alarmScheduler;
    public final SkillManager goalManager;
    public final RitualCreator ritualFactory;
    public final NowSource timeSource;
    public final OnboardingStrings notificationFactory;
    public final BooleanProperty onboardingFlag;
    public final BooleanProperty alarmFlag;
    public final String journeyId;
    public final UserHabitInitializer habitInitializer;

    public LordeRenInitializer(RepositoryProvider dataManager,
                                UserStorage userPrefs,
                                Feature feature,
                                ReminderManager alarmScheduler,
                                SkillManager goalManager,
                                RitualCreator ritualFactory,
                                NowSource timeSource,
                                OnboardingStrings notificationFactory,
                                BooleanProperty onboardingFlag,
                                BooleanProperty alarmFlag,
                                String journeyId, UserHabitInitializer habitInitializer) {
        this.dataManager = dataManager;
        this.userPrefs = userPrefs;
        this.feature = feature;
        this.alarmScheduler = alarmScheduler;
        this.goalManager = goalManager;
        this.ritualFactory = ritualFactory;
        this.timeSource = timeSource;
        this.notificationFactory = notificationFactory;
        this.onboardingFlag = onboardingFlag;
        this.alarmFlag = alarmFlag;
        this.journeyId = journeyId;
        this.habitInitializer = habitInitializer;
    }

    /**
     * The first call asserts that this runs in the background. now is read once, and today is its
     * day-adjusted value, used both for habits and for scheduling.
     */
    public final void initialize() {
        RuntimeAssert.assertInBackground();
        AppDateTime.ensureInitialized();
        final DateTime now = timeSource.now();
        final DateTime today = AppDateTime.adjustToDay(now);
        // Read before the ritual setup so that the alarm of the matching type is the one enabled.
        RitualType ritualType = getRitualType();

        // Skipped only when both flags are true, so a later run after both are set touches no
        // rituals or alarms.
        if (!onboardingFlag.getValue() || !alarmFlag.getValue()) {
            final BaseStorage storage = userPrefs.preferences;
            final int hour = storage.getInt("onboardingHour", 0);
            final int minute = storage.getInt("onboardingMinute", 0);
            // -1 marks a weekend time that was never stored; the weekday hour and minute fall back
            // to 0 instead.
            final int hourWeekend = storage.getInt("onboardingHourWeekend", -1);
            final int minuteWeekend = storage.getInt("onboardingMinuteWeekend", -1);
            // Stored onboarding times count only when at least one weekday key exists; otherwise
            // each new alarm takes its ritual type's default time.
            final boolean enabled = storage.containsKey("onboardingHour") || storage.containsKey("onboardingMinute");
            final ReminderType alarmType = notificationFactory.getDefaultType();

            createAlarms(RitualType.MORNING, hour, minute, hourWeekend, minuteWeekend, alarmType, RitualType.MORNING == ritualType, enabled);
            // Afternoon and evening get -1 weekend values, so only the morning ritual can receive
            // a separate weekend alarm.
            createAlarms(RitualType.AFTERNOON, hour, minute, -1, -1, alarmType, RitualType.AFTERNOON == ritualType, enabled);
            createAlarms(RitualType.EVENING, hour, minute, -1, -1, alarmType, RitualType.EVENING == ritualType, enabled);

            // The hidden ritual is created once and gets no alarm.
            if (dataManager.getEventRepository().findByType(RitualType.HIDDEN) == null) {
                final Ritual hiddenRitual = new Ritual();
                hiddenRitual.set(Ritual.nameProperty, RitualType.HIDDEN.name());
                hiddenRitual.set(Ritual.imageProperty, notificationFactory.getDefaultImage(RitualType.HIDDEN));
                hiddenRitual.setType(RitualType.HIDDEN);
                hiddenRitual.setCreatedAt(timeSource.now());
                hiddenRitual.setUpdatedAt(timeSource.now());
                dataManager.getEventRepository().save(hiddenRitual);
            }
        }

        final Ritual ritual = createRitual(ritualType);
        final SkillLevel goalSkillLevel = goalManager.getSkillById(getSkillId());
        // Checked after createRitual has run, so the ritual already exists when this throws.
        if (goalSkillLevel == null) {
            throw new IllegalStateException("Missing goalSkillLevel for journey: " + getSkillId());
        }
        updateGoalState(goalSkillLevel);

        // Reload the goal skill level from the database after its track state was updated
        final SkillLevelRepository skillLevelRepository = dataManager.getReviewRepository();
        final Query query = Query.select(SkillLevel.COLUMNS);
        query.where(SkillLevel.ID.eq(goalSkillLevel.getUid()));
        final SquidCursor<SkillLevel> cursor = skillLevelRepository.database.query(SkillLevel.class, query);
        boolean loaded = false;
        try {
            // With zero rows the in-memory goal level stays as it was and its relations are not
            // loaded. The finally block closes the cursor even if reading throws.
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                goalSkillLevel.readPropertiesFromCursor(cursor);
                loaded = true;
            }
        } finally {
            cursor.close();
        }
        if (loaded) {
            skillLevelRepository.loadRelations(goalSkillLevel);
        }
        goalManager.setSkillDone(goalSkillLevel, true);

        goalManager.resolveSkill(goalSkillLevel, false);
        // Habits are attached to the ritual from createRitual before scheduling, using the same
        // day that scheduleGoal gets.
        habitInitializer.initializeHabits(today, goalSkillLevel, ritual);

        scheduleGoal(today, goalSkillLevel);
        // Runs last, after every ritual, alarm and goal change above.
        alarmScheduler.rescheduleAll();
    }

    /**
     * enabled says whether this ritual type is the target, and onboardingEnabled whether stored
     * onboarding times exist. An existing ritual only has its reminders switched and rescheduled.
     * A new ritual is saved and, with the alarm feature on, gets one or two alarms.
     */
    public final void createAlarms(RitualType type, int hourWeekDay, int minuteWeekDay, int hourWeekEnd, int minuteWeekEnd, ReminderType alarmType, boolean enabled, boolean onboardingEnabled) {
        final Ritual resultRitual = dataManager.getEventRepository().findByType(type);
        if (resultRitual == null) {
            // Create rituals
            Ritual ritual = new Ritual();
            String text = notificationFactory.getRingtone(alarmType, type);
            final RitualTime alarmDefaults = notificationFactory.getDefaultValues(type);
            String defaultText = alarmDefaults.name;
            DateTime now = timeSource.now();

            ritual.set(Ritual.nameProperty, defaultText);
            ritual.setType(type);
            ritual.set(Ritual.alarmFileNameProperty, notificationFactory.getDefaultAlarmFile(type));
            ritual.set(Ritual.imageProperty, notificationFactory.getDefaultImage(type));
            ritual.setAlarmType(alarmType);
            ritual.set(Ritual.ringInSilentModeProperty, notificationFactory.isEnabled());
            ritual.set(Ritual.alarmFileNameProperty, text);
            ritual.setCreatedAt(now);
            ritual.setUpdatedAt(now);
            dataManager.getEventRepository().save(ritual);

            if (feature.evaluateFlag("alarm_feature")) {
                // A weekend alarm is added only when both weekend values are set and differ from
                // the weekday time. Example: weekday 7:30 with weekend 9:00 gives true; weekend
                // 7:30 or -1 gives false.
                boolean weekEndTimeSet = hourWeekEnd != -1 && minuteWeekEnd != -1 && (hourWeekDay != hourWeekEnd || minuteWeekDay != minuteWeekEnd);

                // Stored times apply only to the target type when onboarding times exist. Example:
                // target MORNING with 7:30 stored gives the morning alarm 7:30, while afternoon
                // and evening keep their defaults.
                final int hour = (enabled && onboardingEnabled) ? hourWeekDay : alarmDefaults.hour;
                final int minute = (enabled && onboardingEnabled) ? minuteWeekDay : alarmDefaults.minute;
                // The third argument gets one constant when a weekend alarm follows or this type
                // is not the target, and the other constant for a lone alarm of the target type.
                int seconds = (weekEndTimeSet || !enabled) ? 69905 : 17895697;

                Reminder alarm = new Reminder();
                alarm.setRitual(ritual);
                alarm.setType(AlarmType.ALARM);
                alarm.set(Reminder.isEnabledProperty, enabled);
                alarm.setTimeOfDay(hour, minute, seconds);
                dataManager.getPreferences().database.persist(alarm);

                if (weekEndTimeSet) {
                    Reminder weekEndAlarm = new Reminder();
                    weekEndAlarm.setRitual(ritual);
                    weekEndAlarm.setType(AlarmType.ALARM);
                    weekEndAlarm.set(Reminder.isEnabledProperty, enabled);

                    // The weekend alarm carries its own third-argument constant, different from
                    // both used for the weekday alarm.
                    weekEndAlarm.setTimeOfDay(hourWeekEnd, minuteWeekEnd, 17825792);
                    dataManager.getPreferences().database.persist(weekEndAlarm);
                }
            }
        } else {
            // No alarms are created for an existing ritual; each stored reminder is enabled only
            // if this type is the target.
            final ArrayList<Reminder> alarms = dataManager.getPreferences().listForOwner(resultRitual);
            for (Reminder alarm : alarms) {
                alarm.setEnabled(enabled);
                alarmScheduler.rescheduleReminder(alarm, resultRitual);
            }
        }
    }

    /**
     * Called with the goal level before it is reloaded from the database.
     */
    public abstract void updateGoalState(SkillLevel goalSkillLevel);

    public abstract Ritual createRitual(RitualType ritualType);

    /**
     * Used both to fetch the goal level and in the exception message when none is found.
     */
    public abstract String getSkillId();

    public abstract RitualType getRitualType();

    public abstract void scheduleGoal(DateTime scheduleTime, SkillLevel goalSkillLevel);
}
