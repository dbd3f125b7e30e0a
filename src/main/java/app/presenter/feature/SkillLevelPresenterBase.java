/*
 * Base presenter holding the collaborators shared by skill level screens, together with the loaded
 * PresenterData. data starts as the shared EMPTY placeholder and is replaced once loading has run.
 * data() and checkTargetRitual assert that order before code relies on the contents. Background
 * saving is started here through SaveHabitTask.
 */
package app.presenter.feature;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.RitualResolver;
import app.dailycheck.SkillManager;
import app.datetime.NowSource;
import app.repository.SkillLevelRepository;
import app.repository.ScheduleRepository;
import app.ritual5.SaveHabitTask;
import app.storage2.UserStorage;
import mvp.BasePresenter;
import mvp.View2;
import reflect.FeatureFlags;
import tasks.Task;

public abstract class SkillLevelPresenterBase<V extends View2> extends BasePresenter<V> {

    /**
     * Public and mutable: the loading code assigns its result here. data() compares against EMPTY
     * by reference, so any other instance counts as loaded, even one with the same contents.
     */
    public SkillLevelPresenterData data = PresenterData.EMPTY;
    public final SkillLevelRepository profile;
    public final ScheduleRepository ritualRepository;
    public final ReminderManager skillLevelRepository;
    public final SkillManager skillLevelStore;
    public final RitualCreator alarmScheduler;
    public final RitualResolver reminderScheduler;
    public final UserStorage skillLevelTracker;
    public final NowSource clock;

    public SkillLevelPresenterBase(SkillLevelRepository profile,
                                   ScheduleRepository ritualRepository,
                                   ReminderManager skillLevelRepository,
                                   SkillManager skillLevelStore,
                                   RitualCreator alarmScheduler,
                                   RitualResolver reminderScheduler,
                                   UserStorage skillLevelTracker,
                                   NowSource clock) {
        this.profile = profile;
        this.ritualRepository = ritualRepository;
        this.skillLevelRepository = skillLevelRepository;
        this.skillLevelStore = skillLevelStore;
        this.alarmScheduler = alarmScheduler;
        this.reminderScheduler = reminderScheduler;
        this.skillLevelTracker = skillLevelTracker;
        this.clock = clock;
    }


    public final PresenterData data() {
        FeatureFlags.check(data != PresenterData.EMPTY, "PresenterData wasn't fetched. " +
                "If you're sure you're using data() after load(...) method, the most plausible" +
                " explanation is that Fragment was recreated but load(..) was skipped on the " +
                "Presenter.");
        return data;
    }

    public Task<Void> loadPlacement(int index, int challengeItemsSize, SkillLevelPlacement placement) {
        // Starts SaveHabitTask in the background with this presenter, the item index and count and
        // the constant 1, and returns that background task.
        return Task.callInBackground(new SaveHabitTask(this, index, challengeItemsSize, 1));
    }

    public final void checkTargetRitual() {
        // Goes through data(), so it asserts both that loading ran and that a target ritual was
        // found.
        FeatureFlags.check(data().hasTargetRitual(), "This shouldn't be called if there isn't " +
                "targetRitual found.");
    }

    /**
     * Place where {@link SkillLevelPresenterBase} will be used
     */
    public enum SkillLevelPlacement {
        /**
         * UNKNOWN adds no suffix to the saved key in SkillLevelSaveTask; the other values append
         * an underscore and their name.
         */
        UNKNOWN,
        BOTTOM_BAR,
        HTML_EMBEDDED,
    }

}
