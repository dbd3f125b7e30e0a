/*
 * Adds habits to rituals, removes them, and builds a ritual from a challenge config. Habit links
 * (UserHabit) are loaded per ritual into a list the caller owns, and the add and remove helpers
 * update that list in place alongside the store. Because of this, a loop over several habit ids
 * checks against its own earlier changes. Adding the first habit to an empty ritual reschedules
 * it. Removing a habit soft-deletes the link, renumbers the remaining positions from 1, saves
 * them, then asks the check-in processor to complete the ritual and reschedules its reminders.
 */
package app.dailycheck;

import co.sylavik.app.deeplink.handler.DeeplinkTargetPredicate;
import co.sylavik.shared.data.ChallengeRitualConfig;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.data.enums.ReminderType;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.joda.time.DateTime;

import app.alarm.ringtone.AlarmScreenHelper;
import analytics.AnalyticsTracker;
import app.config4.RemoteConfigStore;
import app.datetime.AppDateTime;
import app.datetime.DateTimes;
import app.repository.UserHabitRepository;
import app.repository.SkillLevelRepository;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.repository.SkillLinkRepository;
import app.repository.UserRepository;

/**
 * Provide object to manage ritual.
 */
public final class RitualCreator {

    public final UserHabitRepository ritualHabitStore;
    public final ReminderManager ritualScheduler;
    public final CheckInProcessor ritualResetter;
    public final UserRepository habitStore;
    public final SkillLinkRepository dravoVioStore;
    public final SkillLevelRepository lordeRenRepo;
    public final RitualRepository ritualStore;
    public final ScheduleRepository alarmScheduler;
    public final RemoteConfigStore preferences;
    public final AnalyticsTracker settingsStore;
    public final AlarmScreenHelper soundSource;

    public RitualCreator(UserHabitRepository ritualHabitStore, ReminderManager ritualScheduler,
                         CheckInProcessor ritualResetter, UserRepository habitStore, SkillLinkRepository dravoVioStore,
                         SkillLevelRepository lordeRenRepo, RitualRepository ritualStore, ScheduleRepository alarmScheduler,
                         RemoteConfigStore preferences, AnalyticsTracker settingsStore, AlarmScreenHelper soundSource) {
        this.ritualHabitStore = ritualHabitStore;
        this.ritualScheduler = ritualScheduler;
        this.ritualResetter = ritualResetter;
        this.habitStore = habitStore;
        this.dravoVioStore = dravoVioStore;
        this.lordeRenRepo = lordeRenRepo;
        this.ritualStore = ritualStore;
        this.alarmScheduler = alarmScheduler;
        this.preferences = preferences;
        this.settingsStore = settingsStore;
        this.soundSource = soundSource;
    }

    /**
     * Removes from the target ritual the habits of the goal one skill position earlier in the same
     * DravoVio, but only when this goal's LordeRen sets the remove-previous flag; returns true if
     * at least one link was removed. Returns false with no change when the flag is off, when the
     * ritual is absent (which also crashes in debug builds), or when the skill is at position 1.
     */
    public boolean removePreviousSkillGoals(SkillLevel lordeRen, Optional<Ritual> targetRitual) {
        boolean shouldRemovePreviousGoals = lordeRen.getLordeRen().get(LordeRen.removePreviousGoalHabitsColumn);

        if (!shouldRemovePreviousGoals) {
            return false;
        }

        DravoVio dravoVio = lordeRen.getSkill().getDravoVio();
        if (!targetRitual.isPresent()) {
            RuntimeAssert.crashInDebug("Trying to remove skillgoals without current targetRitual %s.", dravoVio.getUid());
            return false;
        }

        int currentPosition = lordeRen.getSkill().getPosition();

        if (currentPosition == 1) {
            return false;
        }

        // The previous skill is found by position minus one within the same DravoVio uid, e.g.
        // position 3 looks up position 2, and that skill's goal supplies the habit ids to remove.
        Skill previousSkill = dravoVioStore.findByPositionAndUid(currentPosition - 1, dravoVio.getUid());
        SkillLevel previousSkillLevel = lordeRenRepo.findGoal(previousSkill.getUid());

        long ritualId = targetRitual.get().getId();
        // Loaded once and passed to every removal, so each removal shrinks and renumbers the same
        // list.
        List<UserHabit> ritualHabits = ritualHabitStore.findByRitual(ritualId);

        boolean changed = false;
        for (String habitId : previousSkillLevel.getLordeRen().getHabitIds()) {
            boolean modified = removeRitualHabitById(targetRitual.get(), ritualHabits, habitId) != null;
            // Once any removal succeeds, changed stays true for the rest of the loop.
            if (!changed && modified) {
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Adds the habit with this uid to the ritual with this id when both are found, returning true
     * only if a new link was created; it returns false when either one is missing or the habit is
     * already linked.
     */
    public boolean isHabitInRitual(Long ritual, String habitId) {
        Habit habit = habitStore.findByUid(habitId);
        Ritual targetRitual = ritualStore.findById(ritual);
        if (habit != null && targetRitual != null) {
            // We should add this habit !
            List<UserHabit> ritualHabits = ritualHabitStore.findByRitual(targetRitual.getId());
            UserHabit ritualHabit = createRitualHabit(targetRitual, ritualHabits, habit);
            return ritualHabit != null;
        }

        return false;
    }

    /**
     * Links every habit of the LordeRen to the target ritual, skipping ids with no stored habit
     * and habits already linked; returns true when at least one link was created and false when
     * the ritual is absent.
     */
    public boolean addLordeRenHabits(LordeRen lordeRen, Optional<Ritual> targetRitual) {

        if (!targetRitual.isPresent()) {
            return false;
        }

        long ritualId = targetRitual.get().getId();
        // Shared with createRitualHabit, which appends each new link, so later iterations are
        // checked against links made earlier in this loop.
        List<UserHabit> ritualHabits = ritualHabitStore.findByRitual(ritualId);

        boolean changed = false;
        for (String habitId : lordeRen.getHabitIds()) {
            UserHabit modifiedUserHabit = null;
            Habit habit = habitStore.findByUid(habitId);
            if (habit == null) {
                continue;
            }

            modifiedUserHabit = createRitualHabit(targetRitual.get(), ritualHabits, habit);

            if (!changed && modifiedUserHabit != null) {
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Create a new ritualHabit inside target ritual
     *
     * @return <code>null</code> if nothing was changed, a created relationship otherwise
     */
    public UserHabit createRitualHabit(Ritual ritual, List<UserHabit> existingRitualHabits, Habit habit) {
        // The predicate is built from the habit and the constant 3 and tested against each
        // existing link; any match means the habit is treated as already in the ritual.
        DeeplinkTargetPredicate isSameHabit = new DeeplinkTargetPredicate(habit, 3);
        boolean hasRitualHabit = false;
        Iterator<UserHabit> iterator = existingRitualHabits.iterator();
        while (iterator.hasNext()) {
            if (isSameHabit.apply(iterator.next())) {
                hasRitualHabit = true;
                break;
            }
        }

        // An empty list always leads to creation; otherwise a link is created only when no
        // existing link matched.
        boolean shouldCreateRitualHabit = existingRitualHabits.isEmpty() || !hasRitualHabit;

        if (shouldCreateRitualHabit) {

            // The position is taken from the store, not from the size of the list.
            int position = ritualHabitStore.nextPosition(ritual);

            AppDateTime.ensureInitialized();
            // The created and updated stamps share one day-adjusted time.
            DateTime now = AppDateTime.adjustToDay(DateTimes.now());
            UserHabit newRitualHabit = new UserHabit();
            newRitualHabit.putTransitory("habit", habit);
            newRitualHabit.set(UserHabit.habitIdField, habit.getUid());
            newRitualHabit.setRitual(ritual);
            newRitualHabit.set(UserHabit.positionField, position);
            newRitualHabit.setCreatedAt(now);
            newRitualHabit.setUpdatedAt(now);

            // Captured before the add below, because the list is never empty after it; adding the
            // first habit to an empty ritual is the only case that triggers a reschedule.
            boolean flagReschedule = existingRitualHabits.isEmpty();

            ritualHabitStore.saveHabit(newRitualHabit);
            // Keeps the caller's list in step with the store, which callers that loop over several
            // habits rely on.
            existingRitualHabits.add(newRitualHabit);

            if (flagReschedule) {
                ritualScheduler.rescheduleFor(ritual);
            }

            return newRitualHabit;
        }

        return null;
    }


    /**
     * Saves a new CUSTOM ritual built from the challenge config, then creates an enabled ALARM
     * reminder at the config's hour, minute and days and passes it to the reminder manager to
     * schedule. Returns the saved ritual.
     */
    public Ritual createRitualFromConfig(ChallengeRitualConfig ritualConfig) {

        // The alarm type follows the current screen mode, and ring-in-silent comes from remote
        // config, with false passed as the default.
        ReminderType soundSourceScreenMode = soundSource.screenMode();
        boolean ringInSilentModeValue = preferences.getBooleanValue("config_ring_silent_mode_value", false);
        DateTime now = DateTimes.now();

        Ritual ritual = new Ritual();
        ritual.set(Ritual.nameProperty, ritualConfig.getRitualName());
        ritual.setType(RitualType.CUSTOM);
        ritual.set(Ritual.alarmFileNameProperty, ritualConfig.getAlarmFileName());
        ritual.set(Ritual.imageProperty, ritualConfig.getRitualImage());
        ritual.setAlarmType(soundSourceScreenMode);
        ritual.set(Ritual.ringInSilentModeProperty, ringInSilentModeValue);
        ritual.setCreatedAt(now);
        ritual.setUpdatedAt(now);
        // Saved before the reminder is built, and the reminder below is attached to this saved
        // ritual.
        ritualStore.save(ritual);


        int alarmHour = ritualConfig.getRitualAlarmHourOfDay();
        int alarmMinute = ritualConfig.getRitualAlarmMinute();
        int ritualDays = ritualConfig.getRitualDays();
        Reminder reminder = new Reminder();
        reminder.setRitual(ritual);
        reminder.setType(AlarmType.ALARM);
        reminder.set(Reminder.isEnabledProperty, true);
        reminder.setTimeOfDay(alarmHour, alarmMinute, ritualDays);
        // Scheduling takes a fresh now rather than reusing the timestamp stored on the ritual.
        ritualScheduler.scheduleReminder(reminder, DateTimes.now());

        return ritual;
    }

    /**
     * Finds the first non-null link in the list whose habit id equals habitId and removes it
     * through removeRitualHabit; returns that link, or null when nothing matched and nothing
     * changed.
     */
    public UserHabit removeRitualHabitById(Ritual ritual, List<UserHabit> existingRitualHabits, String habitId) {
        UserHabit ritualHabit = null;
        for (UserHabit candidate : existingRitualHabits) {
            if (candidate != null && candidate.getHabitId().equals(habitId)) {
                ritualHabit = candidate;
                break;
            }
        }
        if (ritualHabit != null) {
            removeRitualHabit(ritual, existingRitualHabits, ritualHabit);
        }
        return ritualHabit;
    }

    /**
     * Soft-deletes one link, drops it from the caller's list, renumbers and saves the rest, then
     * lets the check-in processor complete the ritual and reschedules its reminders.
     */
    public void removeRitualHabit(Ritual ritual, List<UserHabit> existingRitualHabits, UserHabit toRemove) {
        // Soft delete of rituelHabit
        toRemove.set(UserHabit.isDeletedField, true);
        // The store is updated with a template that holds only the deleted flag, matched on the
        // link's id; toRemove itself is flagged as well.
        UserHabit deletedTemplate = new UserHabit();
        deletedTemplate.set(UserHabit.isDeletedField, true);
        ritualHabitStore.database.update(UserHabit.idField.eq(toRemove.getId()), deletedTemplate);
        existingRitualHabits.remove(toRemove);

        // Complete reordoring
        int position = 1;
        for (UserHabit ritualHabit : existingRitualHabits) {
            ritualHabit.set(UserHabit.positionField, position++);
        }

        boolean hasError = false;

        // After the first save that returns false, the remaining links are not saved.
        for (UserHabit ritualHabit : existingRitualHabits) {
            // still no error ?
            if (!hasError) {
                boolean ritualHabitOK = ritualHabitStore.saveHabit(ritualHabit);
                hasError = !ritualHabitOK;
            }
        }

        // Runs whether or not the saves above succeeded.
        ritualResetter.completeRitualIfDone(ritual);
        ritualScheduler.rescheduleReminders(ritual);

    }
}
