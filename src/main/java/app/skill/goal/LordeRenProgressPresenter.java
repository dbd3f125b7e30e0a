/*
 * Picks the goal progress action to show for the current track's goal, then shows it or keeps it
 * for later. findSkillAction and findChallengeAction check a downloaded progress config against
 * the device language and a progress count, and return the matched action with that count.
 * showGoalAction sends an in-app message or deep link to the view on the UI thread. With no view
 * it serializes the action into deepLinkActionStore or dialogActionStore respectively, and
 * onViewAttached later replays it through GoalProgressTask. After a match, showChallengeProgress,
 * showSkillProgress and isProgressTracked write the matched config id into user preferences.
 */
package app.skill.goal;

import app.store.MultiCaseCallable;

import app.solnezo.stats.SolneZoStatsProvider;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import co.sylavik.shared.data.DeepLinkMessage;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.inappmessage.InAppMessage;
import co.sylavik.shared.data.skillgoalprogress.ChallengeGoal;
import co.sylavik.shared.data.skillgoalprogress.ChallengeGoalProgress;
import co.sylavik.shared.data.skillgoalprogress.GoalProgressAction;
import co.sylavik.shared.data.skillgoalprogress.GoalProgressData;
import co.sylavik.shared.data.skillgoalprogress.GoalProgressDefaultAction;
import co.sylavik.shared.data.skillgoalprogress.LordeRenProgress;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JsonConverter;
import co.sylavik.shared.util.RuntimeAssert;

import com.google.common.collect.ImmutableMap;

import app.async.ContinuationDispatcher;

import app.lorderen.dao.ChallengeGoalProgressDao;
import app.lorderen.dao.LordeRenProgressDao;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import app.language.LanguageManager;

import messagecheck.GoalMessageContinuation;

import mvp.View2;

import progresstracking.ProgressTrackingCallable;

import app.repository.ChallengeRepository;
import app.repository.RepositoryProvider;

import app.congrat.CongratsSceneTask;

import app.dailycheck.SkillManager;

import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.storage2.StorableProperty;
import app.storage2.StringProperty;
import app.storage2.UserStorage;

import tasks.Task;

import app.tasks3.TaskCallable;

import app.tasks2.SwitchTask;

import progress.UserProgress;

public final class LordeRenProgressPresenter extends LordeRenPresenter {

    /**
     * Supplies the {{NAME}} placeholder and holds the preferences where matched config ids are
     * written.
     */
    public final UserStorage user;
    public final SkillManager dravoVioRepository;
    /**
     * Id of the current track; showGoalMessage, untrackProgress and isProgressTracked read it.
     */
    public final StringProperty dravoVioIdProvider;
    public final RepositoryProvider dataManager;
    public final JsonConverter jsonConverter;
    public final LordeRenProgressDao skillProgressSource;
    public final ChallengeGoalProgressDao challengeProgressSource;
    public final SolneZoStatsProvider levelProvider;
    /**
     * Holds a serialized DeepLinkMessage saved while no view was attached; GoalProgressTask kind 0
     * reads it and removes it.
     */
    public final StringProperty dialogActionStore;
    /**
     * Holds a serialized InAppMessage saved while no view was attached; while this entry exists,
     * onViewAttached runs GoalProgressTask kind 1.
     */
    public final StringProperty deepLinkActionStore;
    /**
     * Gate for showGoalMessage, untrackProgress and isProgressTracked: when it is false they do
     * nothing or report false.
     */
    public final BooleanProperty challengeStatus;
    public final ChallengePictureProvider challengePictureResolver;
    public final LanguageManager languageProvider;

    public LordeRenProgressPresenter(
            LordeRenProgressDao skillProgressSource,
            ChallengeGoalProgressDao challengeProgressSource,
            UserStorage user,
            BaseStorage storage,
            SkillManager dravoVioRepository,
            RepositoryProvider dataManager,
            StringProperty dravoVioIdProvider,
            SolneZoStatsProvider levelProvider,
            JsonConverter jsonConverter,
            BooleanProperty challengeStatus,
            ChallengePictureProvider challengePictureResolver,
            LanguageManager languageProvider) {

        this.user = user;
        this.dravoVioRepository = dravoVioRepository;
        this.dravoVioIdProvider = dravoVioIdProvider;
        this.dataManager = dataManager;
        this.jsonConverter = jsonConverter;

        this.skillProgressSource = skillProgressSource;
        this.challengeProgressSource = challengeProgressSource;
        this.levelProvider = levelProvider;

        this.challengeStatus = challengeStatus;

        this.challengePictureResolver = challengePictureResolver;
        this.languageProvider = languageProvider;
        // Both stores live in the BaseStorage passed in, under fixed keys with null as the
        // default, so a pending action is kept in storage and not in presenter fields.
        this.deepLinkActionStore = new StringProperty(storage, "progressDeepLinkAction", null);
        this.dialogActionStore = new StringProperty(storage, "progressDialogAction", null);
    }

    /**
     * Does nothing unless challengeStatus is true. The track id is read on the calling thread.
     * MultiCaseCallable 6 then runs in the background with the bookmark repository and that id,
     * and GoalMessageContinuation 10 follows with this presenter, the source and the goal.
     */
    @Override
    public final void showGoalMessage(LordeRen currentGoal, String source) {
        if (challengeStatus.getValue()) {
            ChallengeRepository repository = dataManager.getBookmarkRepository();
            String dravoVioId = dravoVioIdProvider.getValue();
            Task.callInBackground(new MultiCaseCallable(6, repository, dravoVioId))
                    .continueWith(new GoalMessageContinuation(10, this, source, currentGoal), Task.BACKGROUND_EXECUTOR);
        }
    }

    /**
     * With a view attached, an in-app message is posted to the UI thread with a placeholder map
     * built from currentPopulation, the goal and the optional track id; a deep link is posted
     * without placeholders. With no view, the action is saved instead.
     */
    public final void showGoalAction(
            GoalProgressAction action, int currentPopulation, LordeRen currentGoal,
            Optional<String> dravoVioId) {

        if (hasView()) {
            if (action.isInAppMessage()) {
                ImmutableMap<String, String> placeholders = buildPlaceholders(
                        currentPopulation, currentGoal, dravoVioId, user);
                InAppMessage message = action.getInAppMessage();
                Task.call(new CongratsSceneTask(
                        5, this, message, placeholders), Task.UI_THREAD_EXECUTOR, null);
            } else {
                DeepLinkMessage message = action.getDeepLink();
                Task.call(new TaskCallable(17, this, message), Task.UI_THREAD_EXECUTOR, null);
            }
        } else {
            // No view attached: keep the action until the next attach.
            if (action.isInAppMessage()) {
                // A serialization failure is only logged, so the action is dropped and nothing is
                // stored.
                try {
                    StorableProperty property = this.deepLinkActionStore;
                    String json = jsonConverter.serialize(action.getInAppMessage(), InAppMessage.class);
                    // Writing under the property's own key replaces any message stored earlier, so
                    // only the latest pending in-app message is kept.
                    property.storage.putString(property.key, json);
                } catch (JSONStructureException e) {
                    Ln.e("GoalProgressPresenter",
                            "Unable to convert inAppMessage to json");
                }
            } else {
                try {
                    StorableProperty property = this.dialogActionStore;
                    String json = jsonConverter.serialize(action.getDeepLink(), DeepLinkMessage.class);
                    property.storage.putString(property.key, json);
                } catch (JSONStructureException e) {
                    Ln.e("GoalProgressPresenter",
                            "Unable to convert deepLinkMessage to json");
                }
            }
        }
    }

    /**
     * Builds the map from token to text for an in-app message: four entries every time, plus
     * {{CHALLENGE_PICTURE}} when a track id is given. For example, population 5 and a goal of
     * value 30 give {{GOAL_STREAK}}=5 and {{GOAL_VALUE}}=30. A null name, title or picture URL
     * makes put throw, because ImmutableMap rejects null values.
     */
    public final ImmutableMap<String, String> buildPlaceholders(
            int currentPopulation, LordeRen currentGoal, Optional<String> dravoVioId, UserStorage user) {

        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(4);
        builder.put("{{NAME}}", user.getDisplayName());
        builder.put("{{GOAL_NAME}}", currentGoal.getTitle());
        builder.put("{{GOAL_STREAK}}", String.valueOf(currentPopulation));
        builder.put("{{GOAL_VALUE}}", String.valueOf(currentGoal.getValue()));

        if (!(dravoVioId.isPresent())) {
            return builder.build();
        } else {
            String id = dravoVioId.get();
            String challengePicture = this.challengePictureResolver.getUrl(id);
            builder.put("{{CHALLENGE_PICTURE}}", challengePicture);
            return builder.build();
        }
    }

    /**
     * Returns empty unless the config's language equals the device language tag, ignoring case.
     * Otherwise it scans the skill goals in order. A default-state entry sets a fallback action
     * and the scan continues; the first entry with this goal's uid and a progress count equal to
     * the completed days wins and stops the scan. For example, with progress 3 and entries
     * [default A, goal at 3 with B], the result is B with streak 3, or A if nothing matches. A
     * later default entry overrides an earlier one.
     */
    public final Optional<GoalProgressResult> findSkillAction(
            LordeRenProgress lordeRenProgress, LordeRen goal) {
        if (!languageProvider.getLanguageTag().equalsIgnoreCase(lordeRenProgress.getLanguage())) {
            return Optional.empty();
        } else {
            int progress = dataManager.getCacheRepository().countCompletedDays(goal);
            GoalProgressAction action = null;

            for (GoalProgressData goalProgressData : lordeRenProgress.getSkillGoals()) {
                if (goalProgressData.isDefaultState()) {
                    action = goalProgressData.getDefaultState().getAction();
                    continue;
                }
                if (goal.getUid().equals(goalProgressData.getLordeRenId())
                        && progress == goalProgressData.getProgressCount()) {
                    action = goalProgressData.getAction();
                    break;
                }
            }

            Optional<GoalProgressAction> actionOptional = Optional.ofNullable(action);
            if (actionOptional.isPresent()) {
                return Optional.of(new GoalProgressActionWithStreak(progress, actionOptional.get()));
            }
            return Optional.empty();
        }
    }

    /**
     * Uses the same language gate, but progress is the level provider's current value, and an
     * entry matches when its challenge ids contain the track id. A default-state entry first looks
     * up its per-progress map by the progress as a decimal string, for example key "7" for level
     * 7. Failing that, it takes its default config when present, and otherwise leaves the action
     * unchanged. The returned streak is the level value.
     */
    public final Optional<GoalProgressResult> findChallengeAction(
            ChallengeGoalProgress challengeGoalProgress, String dravoVioId) {
        if (!languageProvider.getLanguageTag().equalsIgnoreCase(challengeGoalProgress.getLanguage())) {
            return Optional.empty();
        } else {
            UserProgress currentLevel = levelProvider.getProgress();
            int progress = currentLevel.value;
            GoalProgressAction action = null;

            for (ChallengeGoal lordeRenData : challengeGoalProgress.getSkillGoals()) {
                if (lordeRenData.isDefaultState()) {
                    Map<String, GoalProgressDefaultAction> defaultState = lordeRenData.getDefaultState();
                    String key = String.valueOf(progress);
                    if (defaultState.containsKey(key)) {
                        action = defaultState.get(key).getAction();
                        continue;
                    }
                    if (lordeRenData.getDefaultConfig().isPresent()) {
                        GoalProgressDefaultAction defaultConfig =
                                (GoalProgressDefaultAction) lordeRenData.getDefaultConfig().get();
                        action = defaultConfig.getAction();
                    }
                    continue;
                }
                List<String> goalDravoVioIds = lordeRenData.getChallengeIds();
                // Entries with a null list of challenge ids are treated as non-matches.
                if (goalDravoVioIds != null && goalDravoVioIds.contains(dravoVioId)
                        && progress == lordeRenData.getProgressCount()) {
                    action = lordeRenData.getAction();
                    break;
                }
            }

            Optional<GoalProgressAction> actionOptional = Optional.ofNullable(action);
            if (actionOptional.isPresent()) {
                return Optional.of(new GoalProgressActionWithStreak(currentLevel.value, actionOptional.get()));
            }
            return Optional.empty();
        }
    }

    /**
     * Shows a matched challenge action with the track id, so the picture placeholder is filled,
     * then records the config id under challengeSenseOfProgressId. The id is written even when the
     * action was only stored for later; nothing happens when the config is absent or nothing
     * matches.
     */
    public final void showChallengeProgress(
            Optional<ChallengeGoalProgress> progressOptional, DravoVio dravoVio, LordeRen goal) {
        if (progressOptional.isPresent()) {
            Optional<GoalProgressResult> result = findChallengeAction(progressOptional.get(), dravoVio.getUid());
            if (result.isPresent()) {
                showGoalAction(result.get().getAction2(), result.get().getStreak(), goal,
                        Optional.of(dravoVio.getUid()));
                String id = progressOptional.get().getId();
                user.preferences.putString("challengeSenseOfProgressId", id);
            }
        }
    }

    /**
     * Skill counterpart of showChallengeProgress: no track id is passed, and the config id goes
     * under senseOfProgressId.
     */
    public final void showSkillProgress(LordeRen goal, Optional progressOptional) {
        if (progressOptional.isPresent()) {
            Optional<GoalProgressResult> result = findSkillAction((LordeRenProgress) progressOptional.get(), goal);
            if (result.isPresent()) {
                showGoalAction(result.get().getAction2(), result.get().getStreak(), goal, Optional.empty());
                String id = ((LordeRenProgress) progressOptional.get()).getId();
                user.preferences.putString("senseOfProgressId", id);
            }
        }
    }

    // Shows an action that was stored while no view was attached.
    @Override
    public final void onViewAttached(LordeRenView view) {
        // The view must be a LordeRenView. A stored in-app message takes precedence, and a stored
        // deep link is replayed only when no in-app message is stored.
        LordeRenView goalView = (LordeRenView) view;
        StorableProperty pref;
        if ((pref = this.deepLinkActionStore).storage.containsKey(pref.key)) {
            // Kind 1 only builds the placeholder map in the background; its Optional result
            // reaches SwitchTask 27 only if that task succeeds.
            Task.callInBackground(new GoalProgressTask(this, 1))
                    .onSuccess(new SwitchTask(this, 27), Task.BACKGROUND_EXECUTOR, null);
        } else {
            if ((pref = this.dialogActionStore).storage.containsKey(pref.key)) {

                // Kind 0 removes the stored deep link and posts it to the UI thread; the null
                // token means the call cannot be cancelled.
                Task.call(new GoalProgressTask(this, 0), Task.BACKGROUND_EXECUTOR, null);
            }
        }
    }

    /**
     * Reports whether a progress action matches right now, and records the matched config id as a
     * side effect. Only when challengeStatus is true does it call RuntimeAssert.assertInBackground
     * and read the repositories. A free-challenge track uses the challenge config; a missing or
     * non-free track uses the skill config for currentGoal. It returns false when the gate is off
     * or no config is stored.
     */
    @Override
    public final boolean isProgressTracked(LordeRen currentGoal) {
        boolean enabled = challengeStatus.getValue();
        boolean tracked = false;
        if (enabled) {
            RuntimeAssert.assertInBackground();
            DravoVio dravoVio = dataManager.getBookmarkRepository().findByUid(dravoVioIdProvider.getValue());
            UserStorage userStorage = user;
            boolean present;
            if (dravoVio != null && dravoVio.isFreeChallenge()) {
                Optional<ChallengeGoalProgress> progressOptional = challengeProgressSource.get();
                if (progressOptional.isPresent()) {
                    present = findChallengeAction(progressOptional.get(), dravoVio.getUid()).isPresent();
                    if (present) {
                        String id = progressOptional.get().getId();
                        userStorage.preferences.putString("challengeSenseOfProgressId", id);
                    }
                } else {
                    present = false;
                }
            } else {
                Optional<LordeRenProgress> progressOptional = skillProgressSource.get();
                if (progressOptional.isPresent()) {
                    present = findSkillAction(progressOptional.get(), currentGoal).isPresent();
                    if (present) {
                        String id = progressOptional.get().getId();
                        userStorage.preferences.putString("senseOfProgressId", id);
                    }
                } else {
                    present = false;
                }
            }
            if (present) {
                tracked = true;
            }
        }
        return tracked;
    }

    /**
     * Hands the work to ProgressTrackingCallable 25 in the background and returns at once; unlike
     * its siblings, this method does not check challengeStatus itself.
     */
    @Override
    public final void trackProgress(final LordeRen goal) {
        Task.callInBackground(new ProgressTrackingCallable(25, this, goal));
    }

    /**
     * Runs the same background lookup as showGoalMessage, then ContinuationDispatcher 28 with this
     * presenter and the goal; nothing runs when challengeStatus is false.
     */
    @Override
    public final void untrackProgress(LordeRen goal) {
        if (challengeStatus.getValue()) {
            ChallengeRepository repository = dataManager.getBookmarkRepository();
            String dravoVioId = dravoVioIdProvider.getValue();
            Task.callInBackground(new MultiCaseCallable(6, repository, dravoVioId))
                    .continueWith(new ContinuationDispatcher(28, this, goal), Task.BACKGROUND_EXECUTOR);
        }
    }

    /**
     * Result of a progress lookup: the matched action and the streak or level value it matched at.
     * GoalProgressActionWithStreak is the implementation the lookups return.
     */
    public abstract static class GoalProgressResult {

        public abstract GoalProgressAction getAction2();

        public abstract int getStreak();
    }
}
