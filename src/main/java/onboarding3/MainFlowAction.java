/*
 * Continuation whose kind chooses one of four follow-up steps over the same five generic Object
 * fields. Kind 0 shows the commit-to-goal dialog, kind 1 passes a share link on to the view, kind
 * 2 prepares a habit's note and records whether notes exist for it, and any other kind fills
 * ValueHolders with completed-track, goal and level data for a DrariDorPresenter. Unlike
 * MainActionTask, kind 2 returns the incoming task and the last kind returns
 * NotificationEvent.INSTANCE, so later steps in a chain receive a value from them.
 */
package onboarding3;

import analytics.Analytics;

import app.dailycheck.SkillManager;
import app.deeplink.share.DeepLinkHandlerPresenter;
import app.deeplink3.DeeplinkContext;
import app.habit.presenter.HabitPresenter;
import app.journal3.JournalActionHandler;
import app.repository.SkillLevelRepository;
import app.repository.ScheduledEventRepository;
import app.ritual5.DrariDorPresenter;
import app.storage2.BaseStorage;
import app.storage2.UiStorage;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Note;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.util.Callback;
import events.NotificationEvent;
import com.yahoo.squidb.sql.Criterion;
import params.ShareParams;
import text.StringUtils;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

public final class MainFlowAction implements Continuation {

    public final int kind;
    public final Object owner;
    public final Object activity;
    public final Object mainActivity;
    public final Object callbackA;
    public final Object callbackB;

    public MainFlowAction(Object owner, Object activity, Object mainActivity, Object callbackA, Object callbackB, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.activity = activity;
        this.mainActivity = mainActivity;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
    }

    @Override // tasks.Continuation
    public final Object then(Task task) {
        // Both locals are assigned only in the branches that use them; hasNote starts false and
        // only the note count in kind 2 can raise it.
        SkillLevel nextLevel;
        boolean shouldRenderNote;
        int kind = this.kind;
        Object callbackB = this.callbackB;
        Object callbackA = this.callbackA;
        Object mainActivityRef = this.mainActivity;
        Object activityRef = this.activity;
        Object owner = this.owner;
        boolean hasNote = false;
        switch (kind) {
            case 0:
                EnergyOnboardingManager energyOnboardingManager = (EnergyOnboardingManager) owner;
                BaseActivity baseActivity = (BaseActivity) activityRef;
                MainActivity mainActivity = (MainActivity) mainActivityRef;
                Callback firstCallback = (Callback) callbackA;
                Callback secondCallback = (Callback) callbackB;
                energyOnboardingManager.getClass();
                // Same behaviour as kind 0 of MainActionTask: nothing is shown while the activity
                // is finishing, and the result must be a Skill.
                if (!baseActivity.isFinishing()) {
                    OnboardingTips.showCommitToGoalDialog((Skill) task.getResult(), energyOnboardingManager.properties, mainActivity, energyOnboardingManager.picasso, energyOnboardingManager.user, firstCallback, secondCallback, energyOnboardingManager.localeProvider.getCurrentLocale());
                    return null;
                }
                return null;
            case 1:
                DeepLinkHandlerPresenter deepLinkHandlerPresenter = (DeepLinkHandlerPresenter) owner;
                ValueHolder shareLinkSource = (ValueHolder) activityRef;
                ValueHolder shareTextSource = (ValueHolder) mainActivityRef;
                DeeplinkContext deeplinkContext = (DeeplinkContext) callbackA;
                ShareParams shareParams = (ShareParams) callbackB;
                deepLinkHandlerPresenter.getClass();
                // A faulted shortening task is only logged; the view action still runs, so sharing
                // continues whatever the outcome.
                if (task.isFaulted()) {
                    Ln.e("DeepLinkHandlerPresenter", "Failed to shorten shareLink, proceeding with original shareLink");
                }
                // JournalActionHandler is built with kind 1 and receives both link holders, the
                // deep-link context and the share parameters.
                deepLinkHandlerPresenter.runOnView(new JournalActionHandler(deepLinkHandlerPresenter, shareLinkSource, shareTextSource, deeplinkContext, shareParams, 1));
                return null;
            case 2:
                HabitPresenter habitPresenter = (HabitPresenter) owner;
                ValueHolder promptSource = (ValueHolder) activityRef;
                ValueHolder noteSource = (ValueHolder) mainActivityRef;
                ValueHolder hasNoteSource = (ValueHolder) callbackA;
                String habitId = (String) callbackB;
                habitPresenter.getClass();
                // The journal prompt habit keeps an already present prompt instead of rendering its note
                if (((Habit) task.getResult()).getUid().equals("0yLRjfV17h") && habitPresenter.feature.evaluateFlag("write_in_journal_prompt") && promptSource.get() != null) {
                    shouldRenderNote = false;
                } else {
                    shouldRenderNote = true;
                }
                if (shouldRenderNote) {
                    String noteQuestion = ((Habit) task.getResult()).getNoteQuestion();
                    // The rendered note, built from the habit and its note question, replaces
                    // whatever noteSource held.
                    noteSource.set(habitPresenter.renderHabitNote((Habit) task.getResult(), noteQuestion));
                }
                ScheduledEventRepository scheduledEventRepository = habitPresenter.habitRepository;
                scheduledEventRepository.getClass();
                Criterion condition = Note.habitIdField.eq(habitId);
                // hasNote is true when at least one Note row has this habitId; for example, a
                // count of 0 gives false and a count of 2 gives true, and it is set whether or not
                // the note was rendered.
                if (scheduledEventRepository.database.count(Note.class, condition) >= 1) {
                    hasNote = true;
                }
                hasNoteSource.set(Boolean.valueOf(hasNote));
                // Returning the incoming task lets the next continuation read the same habit
                // result.
                return task;
            default:
                DrariDorPresenter drariDorPresenter = (DrariDorPresenter) owner;
                ValueHolder completedTrackSource = (ValueHolder) activityRef;
                ValueHolder goalSource = (ValueHolder) mainActivityRef;
                ValueHolder levelSource = (ValueHolder) callbackA;
                ValueHolder nextLevelSource = (ValueHolder) callbackB;
                SkillManager skillManager = drariDorPresenter.habitSync;
                String currentDravoVioId = skillManager.getCurrentDravoVioId();
                UiStorage uiStorage = drariDorPresenter.preferenceStore;
                // Same completed-track flow as the AlneVel kind in MainActionTask, but
                // goal and level are stored without checking their track. Every path returns
                // NotificationEvent.INSTANCE.
                if (!uiStorage.shouldShowCompletedTrack(currentDravoVioId)) {
                    BaseStorage baseStorage = uiStorage.storage;
                    if (!baseStorage.containsKey("completedGoalId") || StringUtils.isEmpty(baseStorage.getString("completedGoalId", ""))) {
                        return NotificationEvent.INSTANCE;
                    }
                    // Goal and level are both looked up by the stored completedGoalId, each
                    // through its own repository.
                    goalSource.set(drariDorPresenter.ritualTasks.findByUid(baseStorage.getString("completedGoalId", "")));
                    SkillLevelRepository goalRepository = drariDorPresenter.ritualScheduler;
                    levelSource.set(goalRepository.findByUid(baseStorage.getString("completedGoalId", "")));
                    String trackId = skillManager.getCurrentDravoVioId();
                    // The level just stored is read back, so the lookup must have found one; a
                    // level at position 2 leads to a lookup of position 3 in the current track.
                    int nextPosition = ((SkillLevel) levelSource.get()).getSkill().getPosition().intValue() + 1;
                    Skill nextSkill = drariDorPresenter.ritualNotifier.findByPositionAndUid(nextPosition, trackId);
                    if (nextSkill != null) {
                        nextLevel = goalRepository.findGoal(nextSkill.getUid());
                    } else {
                        nextLevel = null;
                    }
                    if (nextLevel != null) {
                        nextLevelSource.set(nextLevel);
                        return NotificationEvent.INSTANCE;
                    }
                    // With no next level, nextLevelSource stays unset, an INTERNET_REQUIRED card
                    // setting is upserted, the card post is tracked and a full sync of the current
                    // track is scheduled.
                    CardType cardType = CardType.INTERNET_REQUIRED;
                    drariDorPresenter.ritualCache.upsertSetting(cardType);
                    Analytics.trackCardPosted(cardType, null, null);
                    drariDorPresenter.dateProvider.scheduleFullDravoVioSync2(skillManager.getCurrentDravoVioId());
                    return NotificationEvent.INSTANCE;
                }
                // A pending completed-track view fills only completedTrackSource, with the current
                // track id, and leaves the other holders as they were.
                completedTrackSource.set(skillManager.getCurrentDravoVioId());
                return NotificationEvent.INSTANCE;
        }
    }
}
