/*
 * Performs one ritual check-in as a Callable and packs what changed into a
 * RitualDataSource.SyncResult. call() first records the action through the check-in processor. It
 * then reads the habit's lock state and, depending on that state, fills the LordeRen, DravoVio and
 * SkillLevel holders; when no next skill can be found it posts a card and schedules a full sync
 * instead. Next it deletes, cancels or schedules reminders and notifications for the ritual, marks
 * the habit done in the day group matching the action's date, and stores the action, that day
 * group and the alarm flag. Every ValueHolder comes from the caller and is written here, then read
 * back into the returned result.
 */
package app.ritual2;

import analytics.Analytics;
import java.util.ArrayList;
import app.dailycheck.ReminderManager;
import app.dailycheck.SkillManager;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.util.ImmutablePair;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import app.days.DayItem;

import tasks.ValueHolder;

import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;
import app.datetime.DateTimes;

public final class RitualCompletionCallable implements Callable<RitualDataSource.SyncResult> {
    /**
     * Supplies every store, manager and scheduler that call() reaches.
     */
    public final RitualDataSource dataSource;
    public final UserHabit userHabit;
    public final Ritual ritual;
    public final DateTime date;

    /**
     * Output holders. lordeRen and lockState are set for COMPLETED and IN_PROGRESS. dravoVio,
     * skillLevel and nextSkill are set only on the COMPLETED path, each in its own branch.
     */
    public final ValueHolder<LordeRen> lordeRenSource;
    public final ValueHolder<LockState> lockStateSource;
    public final ValueHolder<DravoVio> dravoVioSource;
    public final ValueHolder<SkillLevel> skillLevelSource;
    public final ValueHolder<SkillLevel> nextSkillSource;
    /**
     * Searched in order for the first entry on the same day as the recorded action; that entry's
     * habit list is modified in place.
     */
    public final List<DayItem> dayGroups;
    public final ValueHolder<UserAction> userActionSource;
    public final ValueHolder<DayItem> dayGroupSource;
    public final ValueHolder<Boolean> shouldShowSource;

    public RitualCompletionCallable(RitualDataSource dataSource,
                                 UserHabit userHabit,
                                 Ritual ritual,
                                 DateTime date,

                                 ValueHolder<LordeRen> lordeRenSource,
                                 ValueHolder<LockState> lockStateSource,
                                 ValueHolder<DravoVio> dravoVioSource,
                                 ValueHolder<SkillLevel> skillLevelSource,
                                 ValueHolder<SkillLevel> nextSkillSource,

                                 List<DayItem> dayGroups,
                                 ValueHolder<UserAction> userActionSource,
                                 ValueHolder<DayItem> dayGroupSource,
                                 ValueHolder<Boolean> shouldShowSource) {
        this.dataSource = dataSource;
        this.userHabit = userHabit;
        this.ritual = ritual;
        this.date = date;

        this.lordeRenSource = lordeRenSource;
        this.lockStateSource = lockStateSource;
        this.dravoVioSource = dravoVioSource;
        this.skillLevelSource = skillLevelSource;
        this.nextSkillSource = nextSkillSource;
        this.dayGroups = dayGroups;
        this.userActionSource = userActionSource;
        this.dayGroupSource = dayGroupSource;
        this.shouldShowSource = shouldShowSource;
    }

    /**
     * The returned UserAction feeds the later steps: its date drives the same-day test and the
     * day-group search, and its action type decides between cancelling and scheduling
     * notifications.
     */
    @Override
    public RitualDataSource.SyncResult call() {
        final UserHabit userHabit = this.userHabit;
        Ritual ritual = this.ritual;
        DateTime date = this.date;


        final RitualDataSource dataSource = this.dataSource;
        // The action is recorded as HABIT_COMPLETE, but the type checked further down is read from
        // the returned UserAction, not from this argument.
        UserAction userAction = dataSource.dravoVioStore
                .checkIn(userHabit, ritual, ActionType.HABIT_COMPLETE, date, null);

        SkillManager dravoVioRepository = dataSource.dravoVioRepo;
        // first is the lock state and second the LordeRen. States other than COMPLETED and
        // IN_PROGRESS leave all five progress holders untouched.
        ImmutablePair<LockState, LordeRen> progress = dravoVioRepository.getProgress(userHabit, date);
        ValueHolder<LordeRen> lordeRenSource = this.lordeRenSource;
        ValueHolder<LockState> lockStateSource = this.lockStateSource;
        ValueHolder<DravoVio> dravoVioSource = this.dravoVioSource;
        SkillLevel skillLevel;

        ValueHolder<SkillLevel> skillLevelSource = this.skillLevelSource;
        ValueHolder<SkillLevel> nextSkillSource = this.nextSkillSource;

        if (progress.first == LockState.COMPLETED) {

            // Looked up by the current id. A null result sends the flow to the next-skill branch,
            // just as an incomplete track does.
            DravoVio track = dataSource.dailyStore.findByUid(dravoVioRepository.getCurrentDravoVioId());

            LordeRen lordeRen = progress.second;
            lordeRenSource.set(lordeRen);

            lockStateSource.set(progress.first);

            // Update dravoVio if completed
            if (track != null && track.isCompleted()) {
                dravoVioSource.set(track);
            } else {
                skillLevel = dataSource.skillRepo.findActiveGoal(lordeRen.getUid());
                skillLevelSource.set(skillLevel);

                SkillLevel upcomingSkill;
                String dravoVioUid = dravoVioRepository.getCurrentDravoVioId();
                // The next skill is the one directly after the active goal within the current
                // DravoVio: for an active skill at position 3 the lookup asks for position 4.
                int nextPosition = skillLevel.getSkill().getPosition() + 1;

                Skill skill = dataSource.skillStore.findByPositionAndUid(nextPosition, dravoVioUid);
                if(skill != null) {
                     upcomingSkill = dataSource.skillRepo.findContentGoal(skill.getUid());
                }

                else {
                    upcomingSkill = null;
                }
                
                // Both a missing skill at the next position and a skill without a content goal
                // reach this branch. The INTERNET_REQUIRED card setting is saved, the post is
                // tracked, a full sync of the current DravoVio is scheduled, and nextSkillSource
                // stays unset.
                if (upcomingSkill == null) {
                    CardType internetRequired = CardType.INTERNET_REQUIRED;
                    dataSource.sessionStore.upsertSetting(internetRequired);
                    Analytics.trackCardPosted(internetRequired, null, null);
                    dataSource.feedbackLogger.scheduleFullDravoVioSync2(dravoVioRepository.getCurrentDravoVioId());
                } else {
                    nextSkillSource.set(upcomingSkill);
                }
            }
        } else if (progress.first == LockState.IN_PROGRESS) {
            // In progress only reports the state and the LordeRen; no DravoVio or skill lookup is
            // made.
            lockStateSource.set(progress.first);
            lordeRenSource.set(progress.second);
        }

        AppDateTime.create();
        // The current time, adjusted to its day by AppDateTime, is compared with the action's date
        // to decide at the end whether reminders are rescheduled.
        DateTime now = AppDateTime.adjustToDay(DateTimes.now());
        DateTime userActionDate = userAction.getDate();

        // getClass() dereferences dateHelper, so a null dateHelper stops the run here with a
        // NullPointerException.
        dataSource.dateHelper.getClass();

        boolean isSameDay = DateTimeComparisons.isSameDay(userActionDate, now);

        ReminderManager reminderScheduler = dataSource.reminderScheduler;
        // When reminderScheduler.preferences has no entries for this ritual, the reminders listed
        // with the ritual as owner are passed to deleteReminders.
        if (reminderScheduler.preferences.findByRitual(ritual.getId()).size() == 0) {
            reminderScheduler.deleteReminders(reminderScheduler.reminderRepository.listForOwner(ritual));
        }

        // A RITUAL_COMPLETE action deletes notifications and bip reminders and calls cancelRitual
        // and dismissRitual. Any other type reschedules the ritual with a new ArrayList copy of
        // its entries from ritualStore.
        if (userAction.getActionType() == ActionType.RITUAL_COMPLETE) {
            reminderScheduler.deleteNotifications(ritual);
            reminderScheduler.deleteBipReminders(ritual);
            dataSource.notificationScheduler.cancelRitual(ritual);
            dataSource.notificationScheduler.dismissRitual(ritual);
        } else {
            dataSource.notificationScheduler.scheduleRitualWithDisablers(ritual, new ArrayList<>(dataSource.ritualStore.findByRitual(ritual.getId())));
        }

        DateTime userActionDateCopy = userAction.getDate();

        Optional<DayItem> dayGroupOptional;
        Iterator<DayItem> iterator;
        // Linear search: if no day matches, dayGroupOptional stays empty and no day group is
        // changed.
        iterator = this.dayGroups.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                dayGroupOptional = Optional.empty();
                break;
            }
            DayItem dayGroup = iterator.next();
            if (DateTimeComparisons.isSameDay(dayGroup.date, userActionDateCopy)) {
                dayGroupOptional = Optional.of(dayGroup);
                break;
            }
        }


        // Mark the habit as done in the day group of the action
        Optional<DayItem> updatedDayGroupOptional = Optional.empty();
        if (dayGroupOptional.isPresent()) {
            DayItem dayGroup = dayGroupOptional.get();
            int i;
            // i stops at the first habit whose id equals the completed habit's id. That slot is
            // replaced by a pair whose second value is true, changing the DayItem inside dayGroups
            // in place.
            for (i = 0; i < dayGroup.habits.size(); i++) {
                if (((UserHabit) dayGroup.habits.get(i).first).getId() == userHabit.getId()) {
                    break;
                }
            }
            dayGroup.habits.set(i, new ImmutablePair(userHabit, true));
            updatedDayGroupOptional = Optional.of(dayGroup);
        }

        ValueHolder<UserAction> userActionSource = this.userActionSource;
        userActionSource.set(userAction);

        ValueHolder<DayItem> dayGroupSource = this.dayGroupSource;
        // Null when no day group matched the action's date.
        dayGroupSource.set(updatedDayGroupOptional.orElse(null));

        // Reminders are rescheduled only when the action falls on the current adjusted day.
        if (isSameDay) {
            reminderScheduler.rescheduleReminders(ritual);
        }

        // The hasActiveAlarm result becomes the shouldShow value of the result.
        Boolean hasExpired = dataSource.userStore.hasActiveAlarm(ritual);

        ValueHolder<Boolean> shouldShowSource = this.shouldShowSource;
        shouldShowSource.set(hasExpired);

        // Values are read back from the holders rather than from locals, so any holder not set in
        // this run returns whatever it held before.
        return new RitualDataSource.SyncResult(userActionSource.get(), dayGroupSource.get(), lockStateSource.get(), dravoVioSource.get(), lordeRenSource.get(), skillLevelSource.get(), nextSkillSource.get(), shouldShowSource.get());
    }
}
