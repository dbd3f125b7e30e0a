/*
 * Abstract controller over a SkillLevelScreen that declares lifecycle and loading operations for
 * subclasses, with loadByKey and fetch returning tasks that callers can chain, and that passes its
 * eight collaborators unchanged to SkillLevelPresenterBase.
 */
package app.presenter.feature;

import tasks.Task;

public abstract class SkillLevelBaseController extends SkillLevelPresenterBase<SkillLevelScreen> {
    public abstract void start();

    public abstract void markAllViewed();

    /**
     * The returned task lets a caller wait for the load rather than fire it and forget it.
     */
    public abstract Task<Void> loadByKey(String skilLevelId);

    public abstract Task<Void> fetch();

    public abstract void stop();

    public abstract void clear();

    public abstract void reset();

    /**
     * Leaves all eight superclass collaborators null.
     */
    protected SkillLevelBaseController() {
        super(null, null, null, null, null, null, null, null);
    }

    protected SkillLevelBaseController(app.repository.SkillLevelRepository profile, app.repository.ScheduleRepository ritualRepository,
            app.dailycheck.ReminderManager skillLevelRepository, app.dailycheck.SkillManager skillLevelStore,
            app.dailycheck.RitualCreator alarmScheduler, app.dailycheck.RitualResolver reminderScheduler,
            app.storage2.UserStorage skillLevelTracker, app.datetime.NowSource clock) {
        super(profile, ritualRepository, skillLevelRepository, skillLevelStore, alarmScheduler, reminderScheduler,
                skillLevelTracker, clock);
    }
}
