/*
 * Runs one of nine background jobs, chosen by kind, when called as a Callable;
 * OnboardingNavigator, for one, runs kind 0 through Task.callInBackground. The constructor only
 * stores kind and three untyped slots, and call casts owner, input and extra to the types its
 * branch expects, so a wrong combination fails with ClassCastException when the job runs, not when
 * it is built. Kinds 2, 3 and 5 hand their result back as the return value. Kinds 0 and 7 instead
 * fill ValueHolder arguments that a later continuation reads, and the remaining kinds return null
 * after their side effects.
 */
package onboarding3;

import app.repository.ReferencedRecordStore;

import tasks.ValueHolder;

import tasks.Task;

import co.sylavik.shared.Ln;
import analytics.FabAnalyticsTracker;
import app.editorial.EditorialCardItem;
import app.repository.CompletionRepository;
import app.repository.HabitSearcher;
import app.repository.RepositoryProvider;
import app.repository.UserRepository;
import app.congrat.CongratScreenPresenter;
import app.draronor.DailyCoachingPresenter;
import app.dailycheck.RitualDeps;
import app.dailycheck.SkillManager;
import app.datetime.NowSource;
import app.home.TodayPresenter;
import app.storage2.UserStorage;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.Stat;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import co.sylavik.shared.operation.FeedbackMessageOperation;
import co.sylavik.shared.ruleengine.data.congrat.Scene;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import members2.HomeCard;
import members2.LoadMembersUseCase;
import challenge.Challenge;
import events.NotificationEvent;
import sharing.Shareable;
import text.StringUtils;
import images.ImageStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import com.yahoo.squidb.sql.Delete;
import com.yahoo.squidb.sql.Table;

public final class BackgroundTask implements Callable {
    public final Object extra;
    public final Object input;
    public final int kind;
    public final Object owner;

    /**
     * Arguments come in the order kind, owner, input, extra. Owner supplies the collaborators a
     * branch uses; kind 0, for example, expects an EnergyOnboardingManager as owner and two
     * ValueHolders as input and extra.
     */
    public BackgroundTask(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.owner = obj;
        this.input = obj2;
        this.extra = obj3;
    }

    @Override
    public final Object call() {
        int sceneIndex = 0;
        // Any kind outside 0 to 7, negative values included, falls through to the feedback branch
        // in default.
        switch (this.kind) {
            case 0: {
                EnergyOnboardingManager energyOnboardingManager = (EnergyOnboardingManager) this.owner;
                ValueHolder goalSource = (ValueHolder) this.input;
                ValueHolder goalModelSource = (ValueHolder) this.extra;
                String currentDravoVioId = energyOnboardingManager.journeyTracker.getCurrentDravoVioId();
                // The first LordeRen for the current DravoVio id is stored in goalSource before
                // the mapper runs, so the holders are filled in that order, and goalModelSource
                // ends up holding null when resolveFor2 finds nothing.
                goalSource.set(energyOnboardingManager.journeyRepository.getReviewRepository().findFirstLordeRen(currentDravoVioId));
                LordeRen lordeRen = (LordeRen) goalSource.get();
                goalModelSource.set(energyOnboardingManager.mapper.resolveFor2(lordeRen).orElse(null));
                return null;
            }
            case 1: {
                FabAnalyticsTracker fabAnalyticsTracker = (FabAnalyticsTracker) this.owner;
                EditorialCardItem editorialCardItem = (EditorialCardItem) this.input;
                Optional optional = (Optional) this.extra;
                // Ids are tested in a fixed order (challenge, training, DravoVio, GarviDex,
                // GarviDexEntry, quiz), and only the first non-null one is tracked. A card that
                // carries both a challengeId and a trainingId therefore reports only the
                // challenge.
                String challengeId = editorialCardItem.challengeId;
                RepositoryProvider repositoryProvider = fabAnalyticsTracker.tracker;
                if (challengeId != null) {
                    DravoVio challenge = repositoryProvider.getBookmarkRepository().findByUid(editorialCardItem.challengeId);
                    // The looked-up title is wrapped with Optional.ofNullable, so a missing title
                    // is sent as an empty Optional; the fourth argument is Optional.empty() in
                    // every call of this chain.
                    FabAnalyticsTracker.trackEditorialCard("challengeId", editorialCardItem.challengeId, Optional.ofNullable(challenge.getTitle()), Optional.empty(), optional);
                } else {
                    String trainingId = editorialCardItem.trainingId;
                    if (trainingId != null) {
                        Training training = repositoryProvider.getTrainingRepositoryLegacy().getTrainingByUid(trainingId);
                        FabAnalyticsTracker.trackEditorialCard("trainingId", editorialCardItem.trainingId, Optional.ofNullable(training.getName()), Optional.empty(), optional);
                    } else {
                        String dravoVioId = editorialCardItem.dravoVioId;
                        if (dravoVioId != null) {
                            DravoVio dravoVio = repositoryProvider.getBookmarkRepository().findByUid(dravoVioId);
                            FabAnalyticsTracker.trackEditorialCard("journeyId", editorialCardItem.dravoVioId, Optional.ofNullable(dravoVio.getTitle()), Optional.empty(), optional);
                        } else {
                            String garviDexId = editorialCardItem.garviDexId;
                            if (garviDexId != null) {
                                GarviDex garviDex = repositoryProvider.getRemoteConfig().findByUid(garviDexId);
                                FabAnalyticsTracker.trackEditorialCard("garviDexId", editorialCardItem.garviDexId, Optional.ofNullable(garviDex.getTitle()), Optional.empty(), optional);
                            } else {
                                String garviDexEntryId = editorialCardItem.garviDexEntryId;
                                if (garviDexEntryId != null) {
                                    GarviDexEntry entry = repositoryProvider.getAssetRepository().findByUid(garviDexEntryId);
                                    FabAnalyticsTracker.trackEditorialCard("garviDexEntryId", editorialCardItem.garviDexEntryId, Optional.ofNullable(entry.getSubtitle()), Optional.empty(), optional);
                                } else {
                                    String quizId = editorialCardItem.quizId;
                                    if (quizId != null) {
                                        // Quiz cards need no repository lookup, because the card's
                                        // own title is sent.
                                        FabAnalyticsTracker.trackEditorialCard("quizId", quizId, Optional.ofNullable(editorialCardItem.title), Optional.empty(), optional);
                                    } else {
                                        EditorialCardType type = EditorialCardType.FULL_IMAGE;
                                        // A card with no id at all is accepted only when its
                                        // parent card type is FULL_IMAGE, and then nothing is
                                        // tracked. Any other card type throws
                                        // IllegalStateException out of call.
                                        if (editorialCardItem.parentCardType != type) {
                                            throw new IllegalStateException("Unhandled case. `deeplink` case is handled outside Task");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return null;
            }
            case 2: {
                HabitSearcher habitSearcher = (HabitSearcher) this.owner;
                List list = (List) this.input;
                UserRepository userRepository = (UserRepository) this.extra;
                // A non-null input list is returned untouched and the cache is left alone; only a
                // null input triggers a fetch from getDirtyUsers.
                if (list == null) {
                    list = userRepository.getDirtyUsers();
                    synchronized (habitSearcher.lock) {
                        // The fetched list is published to habitSearcher.cachedHabits under
                        // habitSearcher.lock, so readers holding the same lock see the whole
                        // assignment. The cast requires getDirtyUsers to return an ArrayList.
                        habitSearcher.cachedHabits = (ArrayList) list;
                    }
                }
                return list;
            }
            case 3: {
                Challenge challenge = (Challenge) this.owner;
                DravoVio dravoVio = (DravoVio) this.input;
                HomeCard homeCard = (HomeCard) this.extra;
                LoadMembersUseCase.Builder builder = new LoadMembersUseCase.Builder();
                builder.challenge = challenge;
                builder.dravoVio = dravoVio;
                builder.homeCard = homeCard;
                // All three values must be non-null. Each check throws NullPointerException with
                // its message before Params is built, so a null never reaches
                // LoadMembersUseCase.Params.
                com.google.common.base.Preconditions.checkNotNull(homeCard, "shareSource==null");
                com.google.common.base.Preconditions.checkNotNull(builder.challenge, "feedId==null");
                com.google.common.base.Preconditions.checkNotNull(builder.dravoVio, "dravoVio==null");
                return new LoadMembersUseCase.Params(builder);
            }
            case 4: {
                CongratScreenPresenter congratScreenPresenter = (CongratScreenPresenter) this.owner;
                Screen screen = (Screen) this.input;
                Scene scene = (Scene) this.extra;
                List<Scene> scenes = screen.getScenes();
                // sceneIndex stays 0 when scene is null or absent, and the first equal scene wins.
                // E.g. a scene at index 2 gives showSceneAt(2, scenes).
                if (scene != null) {
                    for (int index = 0; index < scenes.size(); index++) {
                        if (scenes.get(index).equals(scene)) {
                            sceneIndex = index;
                            break;
                        }
                    }
                }
                congratScreenPresenter.showSceneAt(sceneIndex, scenes);
                return null;
            }
            case 5: {
                ImageStore imageStore = (ImageStore) this.owner;
                Shareable shareable = (Shareable) this.input;
                byte[] bArr = (byte[]) this.extra;
                // The bytes are written with the shareable's save name as key and
                // "generated_images" as the first argument. NotificationEvent.INSTANCE is returned
                // only after writeBytes returns, so a continuation runs after the write.
                String key = shareable.getImageNameForSaving();
                imageStore.storage.writeBytes("generated_images", key, bArr);
                return NotificationEvent.INSTANCE;
            }
            case 6: {
                RitualDeps ritualDeps = (RitualDeps) this.owner;
                String dravoVioId = (String) this.input;
                String source = (String) this.extra;
                RepositoryProvider services = ritualDeps.services;
                // Looks up, in order, the DravoVio, its skill at position 1, that skill's level 1,
                // the goal in progress for the DravoVio, and the skill's goal. Each result is used
                // directly, so every lookup must find its record.
                DravoVio dravoVio = services.getBookmarkRepository().findByUid(dravoVioId);
                Skill skill = services.getLogger().findByPositionAndUid(1, dravoVio.getUid());
                SkillLevel firstLevel = services.getReviewRepository().findByIdAndHabit(1, skill.getUid());
                SkillLevel goalInProgress = services.getReviewRepository().findInProgressGoal(dravoVio.getUid());
                SkillLevel firstGoal = services.getReviewRepository().findGoal(skill.getUid());
                // With no goal in progress, the skill's first goal stands in. When both exist but
                // their uids differ, the mismatch is logged as an error and the in-progress goal
                // is still the one used below.
                if (goalInProgress == null) {
                    Ln.v("JourneyResetHelper", "No Goal in progress, returning the first Goal of the DravoVio.");
                    goalInProgress = firstGoal;
                } else {
                    if (!firstGoal.getUid().equals(goalInProgress.getUid())) {
                        Ln.e("JourneyResetHelper", "First Goal of the DravoVio (uid=%s) is not the one in Progress (uid=%s)", firstGoal.getUid(), goalInProgress.getUid());
                    }
                    Ln.v("JourneyResetHelper", "Returning the Goal in progress.");
                }
                Optional<Ritual> ritualOptional = ritualDeps.notifier.resolveForType(dravoVio.getType());
                // checkState throws IllegalStateException when no ritual matches the DravoVio
                // type, which stops the reset before any data has been changed.
                com.google.common.base.Preconditions.checkState(ritualOptional.isPresent(), "Could not find ritual for onboarding. Cannot proceed.");
                Ritual ritual = ritualOptional.get();
                List<UserHabit> habits = services.getProgressRepository().findByRitual(ritual.getId());
                NowSource nowSource = ritualDeps.clock;
                // These resets change only the in-memory ritual. They reach storage through the
                // save near the end, after habits, stats and user actions have been cleared.
                ritual.setCreatedAt(nowSource.now());
                ritual.setLastDone(null);
                ritual.set(Ritual.nbDoneProperty, 0);
                ritual.setStreak(0);
                // Each habit of the ritual gets the same last-done, count and streak reset as the
                // ritual and is saved one by one inside the loop.
                for (UserHabit userHabit : habits) {
                    userHabit.setLastDone(null);
                    userHabit.set(UserHabit.nbDoneField, 0);
                    userHabit.setStreak(0);
                    services.getProgressRepository().saveHabit(userHabit);
                }
                services.getTrainingCache().database.deleteWhere(Stat.class, null);
                SkillManager skillManager = ritualDeps.ritualService;
                // Goal saving and scheduling happen only with an active track; without one, the
                // rest of the reset still completes. firstLevel is scheduled at the current time
                // and tagged with source.
                if (skillManager.hasActiveTrack()) {
                    skillManager.saveSkill(goalInProgress);
                    skillManager.scheduleSkill(firstLevel, nowSource.now(), source);
                }
                // Removes only the UserAction rows whose ritualId equals this ritual's id, so
                // actions logged for other rituals stay.
                ReferencedRecordStore attemptRepository = services.getAttemptRepository();
                long ritualId = ritual.getId();
                Table table = UserAction.table;
                Delete delete = Delete.from(table);
                delete.where(UserAction.ritualIdField.eq(ritualId));
                attemptRepository.database.delete(delete);
                services.getEventRepository().save(ritual);
                // Reminders are rescheduled last, from the ritual object just saved with its new
                // createdAt.
                ritualDeps.utils.rescheduleReminders(ritual);
                return null;
            }
            case 7: {
                DailyCoachingPresenter dailyCoachingPresenter = (DailyCoachingPresenter) this.owner;
                ValueHolder trackSource = (ValueHolder) this.input;
                ValueHolder goalSource = (ValueHolder) this.extra;
                LordeRen lordeRen;
                // goalSource gets null when (trackSource.get() != null) is false. Otherwise it gets the goal
                // of the first level of the track's position-1 skill.
                if (trackSource.get() != null) {
                    RepositoryProvider coachingRepository = dailyCoachingPresenter.coachingRepository;
                    // Uses the same position-1 skill and findGoal lookups as kind 6, but reads
                    // only the goal's LordeRen.
                    Skill skill = coachingRepository.getLogger().findByPositionAndUid(1, ((DravoVio) trackSource.get()).getUid());
                    lordeRen = coachingRepository.getReviewRepository().findGoal(skill.getUid()).getLordeRen();
                } else {
                    lordeRen = null;
                }
                goalSource.set(lordeRen);
                return null;
            }
            default: {
                TodayPresenter todayPresenter = (TodayPresenter) this.owner;
                String userMail = (String) this.input;
                String message = (String) this.extra;
                UserStorage userStorage = todayPresenter.settingsStore;
                // The given mail is stored only when no mail is saved yet, so an existing
                // user_mail is never overwritten.
                if (StringUtils.isEmpty(userStorage.getUserMail())) {
                    userStorage.preferences.putString("user_mail", userMail);
                }
                String currentSkillLevelId = userStorage.getCurrentSkillLevelId();
                FeedbackReporter feedbackReporter = todayPresenter.remoteDataSource;
                // Feedback is queued only for a non-empty message, while the mail step above runs
                // either way. Each queued operation carries the message and reportId "rate".
                if (!StringUtils.isEmpty(message)) {
                    FeedbackMessageOperation.FeedbackMessageBuilder newBuilder = FeedbackMessageOperation.newBuilder();
                    newBuilder.message = message;
                    newBuilder.reportId = "rate";
                    FeedbackMessageOperation feedbackMessageOperation = newBuilder.build();
                    // pendingUserId is set right before the enqueue from the current skill level
                    // id, and is empty when that id is blank; a stored id "abc" gives
                    // Optional.of("abc").
                    feedbackReporter.pendingUserId = StringUtils.isBlank(currentSkillLevelId) ? Optional.empty() : Optional.of(currentSkillLevelId);
                    feedbackReporter.operationQueue.enqueue(feedbackMessageOperation);
                }
                return null;
            }
        }
    }
}
