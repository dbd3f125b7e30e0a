/*
 * Abstract presenter for SkillLevelScreenView that declares the screen's actions, its loading by
 * key or by placement and its read and complete events, on top of the collaborators held by
 * SkillLevelPresenterBase.
 */
package app.presenter.feature;

import tasks.Task;

public abstract class SkillLevelPresenter extends SkillLevelPresenterBase<SkillLevelScreenView> {
    public abstract Task<Void> onActionClicked();

    public abstract Task<Void> loadByKey(String key);

    public abstract void onCompleteClicked();

    /** The content was scrolled to its end: the level counts as read. */
    public abstract void onScrolledToEnd();

    public abstract Task<Void> loadForPlacement(SkillLevelPlacement placement);

    /**
     * Leaves all eight base collaborators null, so a subclass built this way must not reach any
     * code that uses them.
     */
    protected SkillLevelPresenter() {
        super(null, null, null, null, null, null, null, null);
    }

    protected SkillLevelPresenter(app.repository.SkillLevelRepository profile, app.repository.ScheduleRepository ritualRepository,
            app.dailycheck.ReminderManager skillLevelRepository, app.dailycheck.SkillManager skillLevelStore,
            app.dailycheck.RitualCreator alarmScheduler, app.dailycheck.RitualResolver reminderScheduler,
            app.storage2.UserStorage skillLevelTracker, app.datetime.NowSource clock) {
        super(profile, ritualRepository, skillLevelRepository, skillLevelStore, alarmScheduler, reminderScheduler,
                skillLevelTracker, clock);
    }
}
