/*
 * Continuation whose kind chooses one of three follow-up steps, each reading the five generic
 * Object fields as different types. Kind 0 shows the commit-to-goal dialog from a Skill result,
 * kind 1 works out which completed-track, goal and level values to publish through four
 * TaskCompletionSource objects for an AlneVel owner, and any other kind hands a loaded Habit to a
 * HabitPresenter. Every path returns null, so a task chained after this one gets no value from it.
 */
package onboarding3;

import analytics.Analytics;
import coaching.PresenterAction;
import app.dailycheck.SkillManager;
import app.habit.presenter.HabitPresenter;
import app.repository.RepositoryProvider;
import app.repository.SettingsRepository;
import app.repository.SkillLinkRepository;
import app.ritual6.AlneVel;
import app.storage2.BaseStorage;
import app.storage2.UiStorage;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.util.Callback;
import text.StringUtils;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;

import java.util.Optional;

public final class MainActionTask implements Continuation {

    public final int kind;
    /**
     * What owner and the four following fields hold depends on kind; if the objects passed in do
     * not match the kind, then fails with ClassCastException.
     */
    public final Object owner;
    public final Object activity;
    public final Object mainActivity;
    public final Object callbackA;
    public final Object callbackB;

    public MainActionTask(Object owner, Object activity, Object mainActivity, Object callbackA, Object callbackB, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.activity = activity;
        this.mainActivity = mainActivity;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
    }

    @Override // tasks.Continuation
    public final Object then(Task task) {
        int kind = this.kind;
        Object callbackB = this.callbackB;
        Object callbackA = this.callbackA;
        Object mainActivityRef = this.mainActivity;
        Object activityRef = this.activity;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                EnergyOnboardingManager energyOnboardingManager = (EnergyOnboardingManager) owner;
                BaseActivity baseActivity = (BaseActivity) activityRef;
                MainActivity mainActivity = (MainActivity) mainActivityRef;
                Callback firstCallback = (Callback) callbackA;
                Callback secondCallback = (Callback) callbackB;
                // getClass() is called only so that a null manager throws NullPointerException
                // here.
                energyOnboardingManager.getClass();
                // Nothing is shown when the activity is finishing, and in that case the two
                // callbacks are never passed on.
                if (!baseActivity.isFinishing()) {
                    // The task result must be a Skill; the manager supplies its properties,
                    // picasso, user and current locale.
                    OnboardingTips.showCommitToGoalDialog((Skill) task.getResult(), energyOnboardingManager.properties, mainActivity, energyOnboardingManager.picasso, energyOnboardingManager.user, firstCallback, secondCallback, energyOnboardingManager.localeProvider.getCurrentLocale());
                    return null;
                }
                return null;
            case 1:
                AlneVel alneVel = (AlneVel) owner;
                TaskCompletionSource completedTrackSource = (TaskCompletionSource) activityRef;
                TaskCompletionSource goalSource = (TaskCompletionSource) mainActivityRef;
                TaskCompletionSource levelSource = (TaskCompletionSource) callbackA;
                TaskCompletionSource nextLevelSource = (TaskCompletionSource) callbackB;
                SkillManager skillManager = alneVel.dravoVioManager;
                String currentDravoVioId = skillManager.getCurrentDravoVioId();
                UiStorage uiStorage = alneVel.weeklyChallengeStore;
                // This kind ignores the incoming task. A pending completed-track view wins: only
                // completedTrackSource is resolved, with the current track id, and the other
                // sources stay untouched.
                if (uiStorage.shouldShowCompletedTrack(currentDravoVioId)) {
                    completedTrackSource.setResult(skillManager.getCurrentDravoVioId());
                    return null;
                }
                BaseStorage baseStorage = uiStorage.storage;
                // A missing or empty completedGoalId leaves all four sources unresolved.
                if (!baseStorage.containsKey("completedGoalId") || StringUtils.isEmpty(baseStorage.getString("completedGoalId", ""))) {
                    return null;
                }
                RepositoryProvider repositoryProvider = alneVel.dataManager;
                LordeRen lordeRen = repositoryProvider.getSyncRepository().findByUid(baseStorage.getString("completedGoalId", ""));
                SkillLevel skillLevel = repositoryProvider.getReviewRepository().findByUid(lordeRen.getUid());
                // The level must belong to the current track; otherwise nothing is published.
                if (!skillLevel.getDravoVio().getUid().equals(skillManager.getCurrentDravoVioId())) {
                    return null;
                }
                goalSource.setResult(lordeRen);
                levelSource.setResult(skillLevel);
                SkillLinkRepository skillLinkRepository = repositoryProvider.getLogger();
                String trackId = skillManager.getCurrentDravoVioId();
                // The next skill sits one position later in the same track; for example, a level
                // at position 3 leads to a lookup of position 4.
                Skill nextSkill = skillLinkRepository.findByPositionAndUid(skillLevel.getSkill().getPosition().intValue() + 1, trackId);
                SkillLevel nextLevel = nextSkill != null ? repositoryProvider.getReviewRepository().findGoal(nextSkill.getUid()) : null;
                // With no next skill, or no level for it, nextLevelSource stays unresolved;
                // instead an INTERNET_REQUIRED card setting is upserted, the card post is tracked
                // and a full sync of the current track is scheduled.
                if (nextLevel == null) {
                    SettingsRepository settingsRepository = repositoryProvider.getCourseRepository();
                    CardType cardType = CardType.INTERNET_REQUIRED;
                    settingsRepository.upsertSetting(cardType);
                    Analytics.trackCardPosted(cardType, null, null);
                    alneVel.ritualRepository.scheduleFullDravoVioSync2(skillManager.getCurrentDravoVioId());
                    return null;
                }
                nextLevelSource.setResult(nextLevel);
                return null;
            default:
                HabitPresenter habitPresenter = (HabitPresenter) owner;
                ValueHolder promptSource = (ValueHolder) activityRef;
                ValueHolder noteSource = (ValueHolder) mainActivityRef;
                ValueHolder hasNoteSource = (ValueHolder) callbackA;
                ValueHolder resultSource = (ValueHolder) callbackB;
                habitPresenter.getClass();
                // A faulted task or a null habit ends the step without touching the view or
                // pendingHabit.
                if (task.isFaulted() || task.getResult() == null) {
                    return null;
                }
                habitPresenter.runOnView(new PresenterAction(habitPresenter, promptSource, noteSource, hasNoteSource, task, resultSource, 2));
                habitPresenter.pendingHabit = Optional.of((Habit) task.getResult());
                return null;
        }
    }
}
