/*
 * Gathers the collaborators that one ritual check-in needs and defines the result it returns. The
 * constructor takes six repositories from a RepositoryProvider and receives the remaining objects
 * as parameters. Field names differ from the provider getters, so the assignments show which
 * object each field holds. SyncResult carries one run's values out of
 * RitualCompletionCallable.call().
 */
package app.ritual2;

import app.dailycheck.CheckInProcessor;
import app.dailycheck.ReminderManager;
import app.dailycheck.SkillManager;

import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.enums.LockState;

import app.days.DayItem;

import app.repository.ChallengeRepository;
import app.repository.SkillLevelRepository;
import app.repository.RepositoryProvider;
import app.repository.ScheduleRepository;
import app.repository.SettingsRepository;
import app.repository.SkillLinkRepository;
import app.repository.UserHabitRepository;

import app.notifications2.NotificationScheduler;

import app.sync7.DravoVioSyncScheduler;

import analytics.AnalyticsTracker;

import app.datetime.AppDateTime;

/**
 * Holds the repositories and schedulers used by RitualCompletionCallable. Every field is final and
 * set once.
 */
public final class RitualDataSource {
    /**
     * Lists a ritual's entries for scheduleRitualWithDisablers when the action is not
     * RITUAL_COMPLETE.
     */
    public final UserHabitRepository ritualStore;
    /**
     * Its hasActiveAlarm answer decides the shouldShow value of each result.
     */
    public final ScheduleRepository userStore;
    /**
     * Looks up the current DravoVio by uid once the lock state is COMPLETED.
     */
    public final ChallengeRepository dailyStore;
    /**
     * Finds the skill at a given position inside a DravoVio, which is used to locate the next
     * skill.
     */
    public final SkillLinkRepository skillStore;
    /**
     * Stores the INTERNET_REQUIRED card setting when no next skill can be found.
     */
    public final SettingsRepository sessionStore;

    /**
     * Deletes the ritual's reminders, and reschedules them for same-day actions.
     */
    public final ReminderManager reminderScheduler;
    /**
     * Its checkIn records the action that starts every run.
     */
    public final CheckInProcessor dravoVioStore;
    /**
     * Source of lock-state progress and of the current DravoVio id.
     */
    public final SkillManager dravoVioRepo;
    public final NotificationScheduler notificationScheduler;
    /**
     * Resolves the active goal for a LordeRen and the content goal for a skill.
     */
    public final SkillLevelRepository skillRepo;
    /**
     * Schedules a full sync of the current DravoVio when its next skill is missing.
     */
    public final DravoVioSyncScheduler feedbackLogger;

    public final AnalyticsTracker preferences;
    public final AppDateTime dateHelper;

    public RitualDataSource(RepositoryProvider repositoryProvider,
                     ReminderManager reminderScheduler,
                     CheckInProcessor dravoVioStore,
                     SkillManager dravoVioRepo,
                     NotificationScheduler notificationScheduler,

                     DravoVioSyncScheduler feedbackLogger,
                     AnalyticsTracker preferences,

                     AppDateTime dateHelper) {
        this.ritualStore = repositoryProvider.getProgressRepository();
        this.userStore = repositoryProvider.getPreferences();
        this.reminderScheduler = reminderScheduler;
        this.dravoVioStore = dravoVioStore;
        this.dravoVioRepo = dravoVioRepo;
        this.dailyStore = repositoryProvider.getBookmarkRepository();
        this.skillRepo = repositoryProvider.getReviewRepository();
        this.skillStore = repositoryProvider.getLogger();
        this.sessionStore = repositoryProvider.getCourseRepository();
        this.notificationScheduler = notificationScheduler;
        this.feedbackLogger = feedbackLogger;
        this.preferences = preferences;
        this.dateHelper = dateHelper;
    }


    /**
     * Snapshot returned by RitualCompletionCallable.call. completion, dayGroup and shouldShow come
     * from sources set on every run. The skill fields depend on the lock state.
     */
    public static final class SyncResult {
        /**
         * Holds the LordeRen passed in as skillWrapper.
         */
        public final LordeRen ritual;
        public final DravoVio dravoVio;
        public final SkillLevel skill;
        public final SkillLevel nextSkill;
        public final Boolean shouldShow;
        public final DayItem dayGroup;
        /**
         * The lock state read from progress.
         */
        public final LockState status;
        public final UserAction completion;

        /**
         * Parameters come in a different order from the field declarations: skillWrapper fills
         * ritual and shouldShowCongratReinforce fills shouldShow. RitualCompletionCallable passes
         * its holder values in exactly this order.
         */
        public SyncResult(UserAction completion,
                   DayItem dayGroup,
                   LockState status,
                   DravoVio dravoVio,
                   LordeRen skillWrapper,
                   SkillLevel skill,
                   SkillLevel nextSkill,
                   Boolean shouldShowCongratReinforce) {
            this.completion = completion;
            this.dayGroup = dayGroup;
            this.status = status;
            this.dravoVio = dravoVio;
            this.ritual = skillWrapper;
            this.skill = skill;
            this.nextSkill = nextSkill;
            this.shouldShow = shouldShowCongratReinforce;
        }
    }
}
