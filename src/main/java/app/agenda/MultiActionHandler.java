/*
 * Bundles many unrelated callbacks into one class: a case id plus two captured objects decide
 * which body runs when an instance is used as a view action, reducer, state observer, consumer or
 * throwing function. Each interface method switches on caseId on its own, so an id's meaning
 * depends on which method is called, and unlisted ids fall to that method's default. Callers build
 * an instance with the matching id and argument order, then hand it to a presenter, MVI container
 * or task chain, which later calls the one method it knows. Besides the three final fields nothing
 * is stored; effects land on the captured objects, the view or the container passed in.
 */
package app.agenda;

import co.sylavik.app.deeplink.handler.KeyMatchPredicate;
import co.sylavik.app.ui.screen.skilllevel.SkillLevelDismissListener;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.OnboardingStepNotificationAlert;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.ContentRef;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.TrainingRemoteSource;
import co.sylavik.shared.data.source.remote.entities.RemoteFile;
import co.sylavik.shared.data.source.remote.entities.RemoteTraining;
import co.sylavik.shared.feature.challenge.list.domain.usecase.GetChallengeListUseCase;
import co.sylavik.shared.feature.sync.content.data.NoContentException;
import co.sylavik.shared.feature.sync.content.entities.garvidex.data.GarviDexJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteDravoVio;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ZenteTorJson;
import co.sylavik.shared.util.MiscUtils;
import co.sylavik.shared.util.RuntimeAssert;

import notificationstep.NotificationStepViewModel;

import analytics.Analytics;

import app.analytics3.DispatchCallable;
import backgroundmusic.BackgroundMusicProvider;
import app.callbacks3.DispatchCallback;
import app.camera.TaskDispatcher;
import app.challenge5.ChallengeListPresenter;
import app.challenge5.ChallengeListView;
import app.challenge6.ChallengeIntroView;
import app.challenge6.SolneZoIntroPresenter;
import app.alnotra.ResultMapper;
import coaching.CoachingPresenterBase;
import app.coaching.DailyCoachingPresenter;
import app.garvidex.sync.GarviDexSync;
import app.contentpage.ContentPageQuestionBase;
import app.contentpage.ContentPageQuestionChoice;
import app.contentpage.QuestionChoice;
import app.contentpage.QuestionChoiceBase;
import app.contentstate.ContentWithFlags;
import app.core.BaseLayer;
import app.deeplink3.DeeplinkContext;
import app.discussion.model.PostModel;
import app.discussion.model.ReportReason;
import app.download.GarviDexEntryDownloadManager;
import app.download.DownloadManagerBase;
import app.download.DownloadStateProgressListener;
import app.download.TrainingDownloadManager;
import editorial.EditorialNotifierRegistry;
import editorial3.EditorialMapper;
import flow.buttons.FlowButtonFactory;
import goal.GoalStepAction;
import goal.GoalStepViewModel;
import goal.ThemeConfig;
import app.habit.create.CreateHabitPresenter;
import app.habit.create.CreateHabitView;
import app.cyvonia.ActionDispatcher;
import paged.content.LocalZenteTorProvider;
import paged.content.ZenteTorProvider;
import app.zalnovo.ZenteTorFeature;
import app.zalnovo.ZenteTorState;
import app.zalnovo.ZenteTorStateBase;
import app.postaction.PostActionView;
import profile2.ProfilePresenter;
import app.purchase.ProductPredicate;
import ringtone.RingtoneSyncStrategy;
import ritual2.AlneVelImpl;
import alnevel.AlneVel;
import alnevel.RitualView;
import app.share2.ShareView;
import dravovio.sync.RecordLimit;
import dravovio.sync.DravoVioSyncDependencies;
import dravovio.sync.DravoVioSyncSource;
import nortevo.DravoVioComponent;
import nortevo.DravoVioContent;
import app.snapshot.HabitSnapshot;
import app.store.MultiCaseCallable;
import sync.SyncMode;
import app.sync.remote.SyncComponents;
import app.storage2.UiStorage;
import app.training.DownloadedTrainingsResult;
import app.training.TrainingConfig;
import onboarding.trainingdata.TrainingDataItem;
import app.galdalia.TrainingListRepository;

import callbacks.Consumer2;
import events.NotificationEvent;
import rx.functions.ThrowingFunction;

import app.dialog.ProgressDialog;

import journal.model.JournalDayContentKind;

import mvi.MviBase;
import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;

import mvp.BasePresenter;
import mvp.View2;

import app.contentpage.AutoValueBase;
import pagedmodel.AutoValue_PagedContent;
import pagedmodel.PagedContent;

import app.inappmessage.BackgroundTask;

import profile.model.ProfileSection;

import reducers.MultiCaseReducer;

import tasks.Task;
import tasks.Continuation;
import tasks.TaskCompletionSource;

import org.joda.time.LocalDate;

import training.TrainingPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Shared callback implementation; {@link #caseId} selects which body runs with the two captured values.
 */
public final class MultiActionHandler implements Consumer2, Reducer, StateObserver, ThrowingFunction, BasePresenter.ViewAction {
    /**
     * Each of the five interface methods switches on this separately; an id not listed in a method
     * runs that method's default body, whose casts then expect the default's argument types.
     */
    public final int caseId;
    /**
     * Captured arguments; every case casts them to the types its body needs, so a mismatched pair
     * throws ClassCastException only when the method runs.
     */
    public final Object first;
    public final Object second;

    public MultiActionHandler(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Same fields as the other constructor but with the arguments reversed, so new
     * MultiActionHandler(b, a, id) stores a as first and b as second.
     */
    public MultiActionHandler(Object second, Object first, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Cases 25, 9, 22, 23, 26 and 24 each cast the view to their own type; every other id is
     * treated as the create-habit power-ups update.
     */
    @Override
    public final void run(View2 view) {
        switch (this.caseId) {
            case 25: {
                ChallengeListPresenter challengeListPresenter = (ChallengeListPresenter) this.first;
                Exception exception = (Exception) this.second;
                ChallengeListView challengeListView = (ChallengeListView) view;
                challengeListPresenter.getClass();
                // The empty state is shown for every error, before the exception type is checked.
                challengeListView.showEmptyState();
                ProgressDialog progressDialog = challengeListPresenter.progressDialog;
                // The two known use-case failures both show the progress dialog; any other
                // exception is only logged, leaving just the empty state on screen.
                if (exception instanceof GetChallengeListUseCase.MissingConfigException) {
                    progressDialog.show();
                    return;
                } else if (exception instanceof GetChallengeListUseCase.MissingChallengesException) {
                    progressDialog.show();
                    return;
                } else {
                    Ln.e("ChallengeListPresenter", exception, "Unexpected error while loading Challenge List screen");
                    return;
                }
            }

            case 9: {
                ShareData shareData = (ShareData) this.first;
                DeeplinkContext deeplinkContext = (DeeplinkContext) this.second;
                ((ShareView) view).showShareSheet(shareData, deeplinkContext);
                return;
            }

            case 22: {
                AlneVel alneVel = (AlneVel) this.first;
                Habit habit = (Habit) this.second;
                RitualView ritualView = (RitualView) view;
                alneVel.getClass();
                boolean existing = false;
                boolean activated = true;
                // Looks for this habit in the ritual's selection, with three outcomes: an inactive
                // match is reactivated and shown alone, an active match is left as it is and
                // nothing is redrawn, and no match appends a new entry and redraws the whole list.
                ContentWithFlags selected = (ContentWithFlags) MiscUtils.findFirst(alneVel.selectedHabits, new ProductPredicate(habit, 1));
                if (selected != null) {
                    if (!selected.active) {
                        selected.active = true;
                        existing = true;
                    } else {
                        activated = false;
                        existing = true;
                    }
                } else {
                    // The new entry starts active and records whether the habit has an order for
                    // the ritual's type; existing stays false, so the full-list redraw below runs.
                    selected = new ContentWithFlags(habit, true, habit.hasOrderFor(alneVel.ritual.getType()));
                    alneVel.selectedHabits.add(selected);
                    activated = false;
                }
                if (existing) {
                    if (activated) {
                        ritualView.showHabit(selected);
                    }
                } else {
                    ArrayList<ContentWithFlags> sorted = alneVel.selectedHabits;
                    ritualView.showHabits(sorted);
                }
                // The ritual counters and the habit-added analytics event run on all three paths,
                // including for a habit that was already active.
                Ritual ritual = alneVel.ritual;
                ritualView.showRitualState(alneVel.habits.size(), alneVel.position, ritual);
                alneVel.analytics.trackUserHabitAdded(habit, alneVel.getScreenName());
                return;
            }

            case 23: {
                AlneVelImpl alneVelImpl = (AlneVelImpl) this.first;
                Task task2 = (Task) this.second;
                ritual2.RitualView reminderView = (ritual2.RitualView) view;
                alneVelImpl.getClass();
                // The task must have completed with a HabitSnapshot; it is always shown, while the
                // reminder analytics event is sent only when it has a goal, carrying that goal
                // value.
                reminderView.showCompletionResult((HabitSnapshot) task2.getResult());
                if (((HabitSnapshot) task2.getResult()).hasGoal) {
                    Analytics.track("Ritual Reminder Show", new Analytics.EventProperties("Screen", alneVelImpl.getScreenName(), "Name", alneVelImpl.ritual.getName(), "Type", alneVelImpl.ritual.getType().toString(), "Id", ((HabitSnapshot) task2.getResult()).habit.getHabitId(), "Value", Integer.valueOf(((HabitSnapshot) task2.getResult()).goalValue)), true);
                    return;
                }
                return;
            }

            case 26: {
                final SolneZoIntroPresenter solneZoPresenter = (SolneZoIntroPresenter) this.first;
                Task task1 = (Task) this.second;
                final ChallengeIntroView challengeIntroView2 = (ChallengeIntroView) view;
                solneZoPresenter.getClass();
                // The task result must be a DravoVio. Only FREE_CHALLENGE joins immediately,
                // using the onboarding flag and an empty Optional. Any type not listed does
                // nothing.
                DravoVio track = (DravoVio) task1.getResult();
                DravoVioType type = track.getType();
                switch (type) {
                    case FREE_CHALLENGE:
                        boolean rootRoute = solneZoPresenter.isPartOfOnboarding;
                        solneZoPresenter.joinChallenge(track.getUid(), Optional.empty(), rootRoute);
                        return;
                    case PAID:
                    case SPHERE:
                    case FREE:
                        String uid = track.getUid();
                        // Paid, sphere and plain free tracks do not join; the view gets the track
                        // uid as its title instead.
                        challengeIntroView2.showTitle(uid);
                        return;
                    default:
                        return;
                }
            }

            case 24:
                ((PostActionView) view).showPostCard((ReportReason) this.second, (PostModel) this.first);
                return;

            default: {
                // Any id not matched above lands here and is treated as the create-habit power-ups
                // toggle.
                CreateHabitPresenter createHabitPresenter = (CreateHabitPresenter) this.first;
                Boolean isPowerUpsVisible = (Boolean) this.second;
                CreateHabitView createHabitView = (CreateHabitView) view;
                createHabitPresenter.getClass();
                // The view is updated before the presenter refreshes its premium power-ups.
                createHabitView.showPowerUpsVisible(isPowerUpsVisible);
                createHabitPresenter.updatePremiumPowerUps();
                return;
            }
        }
    }

    /**
     * Only ids 1 and 2 have their own bodies; every other id runs the question-choice toggle,
     * which returns the state unchanged when nothing matches.
     */
    @Override
    public final Object reduce2(Object state) {
        switch (this.caseId) {
            case 1:
                // Delegates to the factory kept by the journal presenter, with second as the date
                // to adjust for.
                return ((JournalDayViewModel) this.first).params.adjustForDate((JournalDayState) state, (LocalDate) this.second);

            case 2:
                // Here first is the content kind and second the date, so (FIRST, date) marks that
                // date in the day map.
                return ((JournalDayState) state).withDayEntry((LocalDate) this.second, (JournalDayContentKind) this.first);

            default: {
                ZenteTorFeature zenteTorFeature = (ZenteTorFeature) this.first;
                String choiceId = (String) this.second;
                ZenteTorState contentState = (ZenteTorState) state;
                FlowButtonFactory factory = zenteTorFeature.buttonFactory;
                factory.getClass();
                // Only a question page can be toggled; any other current page leaves question null
                // and the state is returned as it came in.
                AutoValueBase currentPage = contentState.getCurrentItem();
                ContentPageQuestionBase question;
                if (currentPage instanceof ContentPageQuestionBase) {
                    question = (ContentPageQuestionBase) currentPage;
                } else {
                    question = null;
                }
                if (question != null) {
                    // Finds the choice whose key matches choiceId; with no match an error is
                    // logged and the state is returned unchanged.
                    QuestionChoiceBase updatedChoice = (QuestionChoiceBase) question.getChoices().stream()
                            .filter(new KeyMatchPredicate(choiceId, 8))
                            .findAny()
                            .orElse(null);
                    if (updatedChoice == null) {
                        Ln.e("ZenteTorStateReducer", "Could not find choice with id [%s] in question [%s]", choiceId, question.getQuestionId());
                    }
                    if (updatedChoice != null) {
                        // Works on a copy of the choice list, so the original question is
                        // untouched until a rebuilt one replaces it.
                        ArrayList updatedChoices = new ArrayList<>(question.getChoices());
                        List updatedChoiceList = updatedChoices;
                        // indexOf finds the matched element by equality, and the guard keeps set
                        // from running with a negative index.
                        int updatedIndex = updatedChoices.indexOf(updatedChoice);
                        if (updatedIndex >= 0) {
                            // Single-choice questions clear the other selections first.
                            if (!question.isMultiChoice()) {
                                updatedChoiceList = (List) updatedChoiceList.stream()
                                        .map(new EditorialMapper(16))
                                        .collect(Collectors.toList());
                            }
                            QuestionChoice.Builder updatedChoiceBuilder = updatedChoice.toBuilder();
                            // The new value negates the choice as it was before any clearing, so a
                            // selected choice becomes unselected and an unselected one becomes
                            // selected.
                            updatedChoiceBuilder.selected = !updatedChoice.isSelected();
                            updatedChoiceList.set(updatedIndex, updatedChoiceBuilder.build());
                            ContentPageQuestionChoice.Builder questionBuilder = question.toBuilder();
                            questionBuilder.choices = updatedChoiceList;
                            question = questionBuilder.build();
                        }

                        // The rebuilt question is written back into its page slot only when both
                        // the page index and the content are present; otherwise the state keeps
                        // its old page.
                        PagedContent zenteTor = contentState.getZenteTor();
                        Integer currentIndex = contentState.getCurrentPageIndex();
                        if (currentIndex != null && zenteTor != null) {
                            ArrayList pagesList = new ArrayList<>(zenteTor.getPages());
                            // currentIndex must lie within the page list, or set throws
                            // IndexOutOfBoundsException.
                            pagesList.set(currentIndex, question);

                            ZenteTorState.Builder stateBuilder = contentState.toBuilder();
                            AutoValue_PagedContent.PagedContentBuilder contentBuilder = zenteTor.toBuilder();
                            contentBuilder.pages = pagesList;
                            stateBuilder.zenteTor = contentBuilder.build();
                            contentState = stateBuilder.build();
                        }

                        // Back and next buttons are rebuilt from the updated state whenever a
                        // choice matched, even if the page slot could not be written.
                        contentState = contentState.withButtons(factory.createBackButton(contentState), factory.createNextButton(contentState));
                    }
                }

                return contentState;
            }
        }
    }

    /**
     * Ids 3 and 4 have their own bodies; every other id runs the training category reload.
     */
    @Override
    public final void onChange(MviContainer container) {
        switch (this.caseId) {
            case 3: {
                GoalStepViewModel goalStepViewModel = (GoalStepViewModel) this.first;
                String newKey = (String) this.second;
                goalStepViewModel.getClass();
                ThemeConfig themeConfig = (ThemeConfig) container.state;
                // Saves the answer from the container's current state, as its choices joined into
                // one key, the new key and the theme's own key, then posts the dismiss side
                // effect.
                goalStepViewModel.dataSource.saveSurveyAnswer(GoalStepViewModel.joinKeys(themeConfig.getChoices()), newKey, themeConfig.getKey());
                container.postSideEffect(GoalStepAction.DismissAction.DISMISS);
                return;
            }

            case 4: {
                NotificationStepViewModel handler = (NotificationStepViewModel) this.first;
                OnboardingStepNotificationAlert notificationAlert = (OnboardingStepNotificationAlert) this.second;
                handler.getClass();
                // Queues another reducer instead of changing state here, so the alert is applied
                // through the container's normal update path.
                container.updateState(new DispatchCallback(9, handler, notificationAlert));
                return;
            }

            default: {
                TrainingPresenter trainingPresenter = (TrainingPresenter) this.first;
                ContentRef trainingCategoryChange = (ContentRef) this.second;
                TrainingConfig trainingConfig = trainingPresenter.categoryProvider;
                trainingConfig.getClass();
                Task result2;

                // Branches on the content type's position in its enum: the first value loads with
                // the category reference, the second without it, and any other value is reported
                // and gets an empty result.
                switch (trainingCategoryChange.type.ordinal()) {
                    case 0:
                        result2 = Task.callInBackground(new MultiCaseCallable(19, trainingConfig, trainingCategoryChange));
                        break;
                    case 1:
                        result2 = Task.callInBackground(new DispatchCallable(trainingConfig, 12));
                        break;
                    default:
                        // After the report, an empty downloaded-trainings result is supplied so
                        // the success continuation below still runs.
                        RuntimeAssert.crashInDebug("Unhandled content type: %s", trainingCategoryChange.type);
                        ArrayList<TrainingDataItem> result3 = new ArrayList<>();
                        result2 = Task.forResult(new DownloadedTrainingsResult(null, result3));
                        break;
                }
                // On success the result is passed to a DispatchCallback bound to the presenter and
                // this container.
                result2.onSuccess((Continuation) completed -> { new DispatchCallback(11, trainingPresenter, container).accept(completed.getResult()); return null; });

                SkillLevelDismissListener dismissListener = new SkillLevelDismissListener(trainingPresenter, 11);
                SkillLevelDismissListener errorHandler = new SkillLevelDismissListener(trainingPresenter, 2);
                // Stores the dismiss and error listeners as a pair on the container.
                container.callbacks.add(new MviContainer.CallbackPair(dismissListener, errorHandler));
                ReentrantLock stateLock = container.stateLock;
                stateLock.lock();
                try {
                    // Under the state lock, the dismiss listener is also subscribed at once, but
                    // only when the container already has state subscribers; otherwise only the
                    // stored pair remains.
                    if (!container.stateSubscribers.isEmpty()) {
                        container.subscribe(new ActionDispatcher(dismissListener, 12));
                    }
                } finally {
                    stateLock.unlock();
                }
                return;
            }
        }
    }

    /**
     * Ids 0, 7, 18, 19, 21 and 27 have their own bodies; any other id runs the optional-forwarding
     * default.
     */
    @Override
    public final void accept(Object result) {
        switch (this.caseId) {
            case 0: {
                MviBase base = (MviBase) this.first;
                LocalDate date = (LocalDate) this.second;
                Exception exception = (Exception) result;
                MviContainer container = (MviContainer) base;
                synchronized (container) {
                    // On a failed fetch the date is still recorded, with kind FIRST, in the day
                    // map.
                    JournalState stateB = ((JournalDayState) container.state).withDayEntry(date, JournalDayContentKind.FIRST);
                    // Only a real change is posted; if the date already holds FIRST, equals skips
                    // both the assignment and the post.
                    if (!stateB.equals(container.state)) {
                        container.state = stateB;
                        try {
                            // The post runs on the UI thread and this thread waits for it while
                            // still holding the container's monitor, so other synchronized updates
                            // of the container wait too.
                            Task.call(new BackgroundTask(container, 17), Task.UI_THREAD_EXECUTOR, container.disposables.getToken()).waitForCompletion();
                        } catch (InterruptedException e) {
                            RuntimeAssert.crashInDebug(e, "Error posting state - this should never happen");
                        }
                    }
                }
                // The error is logged whether or not the state changed.
                Ln.e("JournalDayMviHost", exception, "Failed to fetch day items");
                return;
            }

            case 7: {
                ProfilePresenter profilePresenter = (ProfilePresenter) this.second;
                MviBase base2 = (MviBase) this.first;
                ProfilePresenter.ProfilePresenterState state = (ProfilePresenter.ProfilePresenterState) result;
                profilePresenter.getClass();
                List<List<ProfileSection>> sections = state.sections;
                String ctaColor = null;
                if (state.profile != null) {
                    DravoVio dravoVio = state.profile;
                    // Premium users get the track's call-to-action colour and others its regular
                    // colour; with no profile the colour stays null.
                    if (state.premium) {
                        ctaColor = dravoVio.getCtaColor();
                    } else {
                        ctaColor = dravoVio.getColor();
                    }
                }
                // The colour and sections reach the state through a reducer rather than being set
                // here.
                MultiCaseReducer updateState = new MultiCaseReducer(18, profilePresenter, ctaColor, sections);
                ((MviContainer) base2).updateState(updateState);
                return;
            }

            case 18: {
                GarviDexEntryDownloadManager entryDownloadManager = (GarviDexEntryDownloadManager) this.first;
                GarviDexEntry entry = (GarviDexEntry) this.second;
                Exception exception2 = (Exception) result;
                entryDownloadManager.getClass();
                // Ends the entry's download with false, keyed by the entry's uid.
                entryDownloadManager.onDownloadEnd(entry.getUid(), false);
                return;
            }

            case 19: {
                TrainingDownloadManager trainingDownloadManager = (TrainingDownloadManager) this.first;
                String trainingId = (String) this.second;
                NotificationEvent notificationEvent = (NotificationEvent) result;
                // Ends the training's download with true.
                trainingDownloadManager.onTrainingDownloadEnd(trainingId, true);
                return;
            }

            case 21: {
                MviContainer mviContainer = (MviContainer) this.first;
                Task task2 = (Task) this.second;
                Exception exception3 = (Exception) result;
                mviContainer.getClass();
                // Logs the failure together with the task's string form for context.
                MviContainer.logError(exception3, "Error posting side effect", String.valueOf(task2));
                return;
            }

            case 27:
                ((DailyCoachingPresenter) this.first).handleUserLoaded((CoachingPresenterBase.CoachingTrigger) this.second, (Optional) result);
                return;

            default: {
                EditorialNotifierRegistry notifierRegistry = (EditorialNotifierRegistry) this.first;
                Function function = (Function) this.second;
                Optional optional = (Optional) result;
                notifierRegistry.getClass();
                // Applies the function only when a value is present; its return value is dropped,
                // so only its side effects matter.
                optional.ifPresent(value -> function.apply(value));
                return;
            }
        }
    }

    /**
     * Only ids 5 and 10 to 17 have their own bodies; any other id runs the training download.
     */
    @Override
    public final Object apply(Object input) throws ApiException {
        switch (this.caseId) {
            case 5: {
                ZenteTorProvider provider = (LocalZenteTorProvider) this.first;
                String skillSlug = (String) this.second;
                SkillLevel traversalSkillLevel = (SkillLevel) input;
                provider.getClass();
                // The label for the parser is formatted with Locale.ROOT, so slug abc gives skill
                // level (id=abc) whatever the device locale.
                ZenteTorJson json = provider.parseZenteTorJson(traversalSkillLevel.get(SkillLevel.PAGED_CONTENT), String.format(Locale.ROOT, "skill level (id=%s)", skillSlug));
                if (json == null) {
                    // A null parse result becomes NoContentException instead of a null return.
                    throw new NoContentException();
                }
                return provider.toZenteTor(json, traversalSkillLevel.get(SkillLevel.CONTENT_READING_TIME));
            }

            case 10: {
                SyncComponents syncComponents = (SyncComponents) this.first;
                String audioFileName = (String) this.second;
                Integer width = (Integer) input;
                // Builds the audio URL from the cached remote config, passing the input as the
                // width.
                return syncComponents.remoteSource.configCache.get().buildUrl(audioFileName, width, "");
            }

            case 11: {
                BackgroundMusicProvider musicProvider = (BackgroundMusicProvider) this.first;
                SyncMode mode = (SyncMode) this.second;
                List audioDuration = (List) input;
                musicProvider.syncer.syncItems(audioDuration, mode, null);
                // After syncing, the NotificationEvent singleton is returned as a plain completion
                // value; cases 13 and 17 do the same.
                return NotificationEvent.INSTANCE;
            }

            case 12: {
                GarviDexSync seriesSync = (GarviDexSync) this.first;
                SyncMode mode = (SyncMode) this.second;
                List syncer = (List) input;
                seriesSync.getClass();
                ArrayList sessions = new ArrayList<>();
                Iterator<GarviDexJson> iterator = syncer.iterator();
                while (iterator.hasNext()) {
                    GarviDexJson garviDex = iterator.next();
                    // One sync task per entry, all started in this loop; whenAll then joins them
                    // and makeVoid drops their results.
                    sessions.add(seriesSync.syncEntries(garviDex, mode));
                }
                return Task.whenAll(sessions).makeVoid();
            }

            case 13: {
                RingtoneSyncStrategy strategy = (RingtoneSyncStrategy) this.first;
                SyncMode mode = (SyncMode) this.second;
                List ringtones = (List) input;
                strategy.converter.syncItems(ringtones, mode, null);
                return NotificationEvent.INSTANCE;
            }

            case 14: {
                DravoVioSyncDependencies dependencies = (DravoVioSyncDependencies) this.first;
                Set set = (Set) this.second;
                NotificationEvent notificationEvent = (NotificationEvent) input;
                dependencies.getClass();
                // Maps each element of the captured set to a task through ResultMapper, then joins
                // them all and discards the results.
                return Task.whenAll((List) set.stream().map(new ResultMapper(dependencies, 10)).collect(Collectors.toList())).makeVoid();
            }

            case 15: {
                DravoVioSyncSource source = (DravoVioSyncSource) this.first;
                SyncMode mode = (SyncMode) this.second;
                NotificationEvent notificationEvent2 = (NotificationEvent) input;
                List<DravoVio> tracks = source.trackStore.findAll();
                Task task2 = Task.forResult(null);
                // The tasks are chained with then, so each track starts after the previous one. An
                // empty store returns Task.forResult(null) unchanged.
                for (DravoVio track : (ArrayList<DravoVio>) (ArrayList) tracks) {
                    // track is a fresh variable per iteration, so each continuation captures its
                    // own track along with the shared source and mode.
                    task2 = task2.onSuccessTask((Continuation) completed -> (Task) new TaskDispatcher(9, source, track, mode).then(completed.getResult()));
                }

                return task2;
            }

            case 16: {
                DravoVioComponent component = (DravoVioComponent) this.first;
                RecordLimit recordLimit = (RecordLimit) this.second;
                RemoteDravoVio remoteDravoVio = (RemoteDravoVio) input;
                component.getClass();
                // Only the first-skill and first-goal limits mark the content as a tutorial; any
                // other limit, including null, gives false.
                boolean isTutorial = recordLimit == RecordLimit.LIMIT_TO_FIRST_SKILL || recordLimit == RecordLimit.LIMIT_TO_FIRST_GOAL;
                return new DravoVioContent(remoteDravoVio, isTutorial);
            }

            case 17: {
                TrainingListRepository listRepository = (TrainingListRepository) this.first;
                SyncMode mode = (SyncMode) this.second;
                List timestamps = (List) input;
                listRepository.lastSyncTimes.syncItems(timestamps, mode, null);
                return NotificationEvent.INSTANCE;
            }

            default: {
                TrainingDownloadManager downloadManager = (TrainingDownloadManager) this.first;
                tasks.ValueHolder completionSource2 = (tasks.ValueHolder) this.second;
                RemoteTraining remoteTraining = (RemoteTraining) input;
                downloadManager.getClass();
                String uid = remoteTraining.getObjectId();
                Training training = downloadManager.fileStore.getTrainingByUid(uid);
                DownloadManagerBase.DownloadState downloadState = (DownloadManagerBase.DownloadState) completionSource2.get();
                // Progress counters are reset before the transfer: downloaded bytes to zero and
                // the total to the training's combined file sizes.
                downloadState.downloadedBytes = 0L;
                downloadState.totalBytes = remoteTraining.getTotalFileSizes();
                TrainingRemoteSource remoteSource = downloadManager.remoteApi;
                remoteSource.getClass();
                RemoteFile imageFile = remoteTraining.getImageFile();
                String str = BaseLayer.getPlatformAsset(Training.class);
                DownloadStateProgressListener progressListener = downloadState.listener;
                // The three files go in order, image then big image then soundtrack, all sharing
                // one progress listener from the same download state.
                remoteSource.api.uploadAsset(imageFile, progressListener, str);
                remoteSource.api.uploadAsset(remoteTraining.getBigImageFile(), progressListener, BaseLayer.getPlatformAsset(Training.class));
                remoteSource.api.uploadAsset(remoteTraining.getSoundTrackFile(), progressListener, BaseLayer.getPlatformAsset(Training.class));
                // The stored training found by uid is combined with the remote data to build the
                // local training that is returned.
                return remoteSource.toLocalTraining(training, remoteTraining);
            }
        }
    }
}
