/*
 * Bundles a kind number and three object slots into one callback that can be handed to CameraX, a
 * function over a SQLiteDatabase, presenters and task chains. Each interface method unpacks the
 * slots with casts. It then either acts on the receiver directly, writing a rotation, analytics
 * events, database rows or storage flags, or builds another kind-numbered dispatcher such as
 * ActionDispatcher, MultiActionHandler or ActionTask and passes it to runOnView or a task
 * continuation. The instance keeps no mutable state of its own: its fields are final, and every
 * change lands on the receiver, a ValueHolder or the view. Which method fires, and so which kinds
 * matter, depends on the interface the caller registered it under.
 */
package app.camera;

import android.database.Cursor;

import androidx.camera.core.SurfaceRequest;
import app.capture.SurfaceOutput;

import app.ui.dialogs.ActionTask;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;

import coaching.CoachingPresenterBase;
import app.coaching.DailyCoachingPresenter;
import dailycoaching.DailyCoachingView;

import app.habit.create.ReminderSource;

import text.StringUtils;
import androidx.camera.core.impl.utils.Threads;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepGoalStart;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.source.remote.TrainingRemoteSource;
import co.sylavik.shared.data.source.remote.TrainingStepRemoteSource;
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;
import co.sylavik.shared.mvp.tabs.badge.DefaultBadgeStatusProvider;
import co.sylavik.shared.operation.SyncAllContentOperation;
import co.sylavik.app.ui.screen.BaseActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableList;

import app.habit.create.ReminderView;
import app.habit.create.ReminderPresenter;

import app.ritual3.RitualCreatorImpl;
import app.ritual3.RitualCreatorView;

import app.dravovio.config.DravoVioListSectionConfig;

import app.journeys.SkillTracksPresenter;
import app.journeys.SkillTracksView;

import app.discussion.model.ReportReason;
import app.discussion.model.PostBase;
import app.discussion.model.Keyed;
import app.discussion.model.PostModel;
import app.discussion.model.Attachment;

import app.agenda.MultiActionHandler;

import app.callbacks2.ActionDispatcher;

import app.support3.PredicateDispatcher;

import app.dispatch5.GoalActions;

import app.storage2.UiStorage;

import app.today.adapter.ItemPredicate;

import analytics.Analytics;

import app.download.DownloadManagerBase;
import app.download.TrainingDownloadManager;

import app.sync.SyncDependencies;
import app.sync7.SyncAllContentUseCase;
import app.userlanguage.ChangeUserLanguageUseCase;
import app.wiring2.ScreenDependencies;

import app.coaching7.CoachingActionDispatcher;

import app.post.PostDetailsPresenter;
import app.post.PostDetailsPresenterImpl;
import app.post2.PostInputModel;

import app.postaction.LikePresenter;

import app.share2.GenericSharePresenter;
import app.deeplink3.DeeplinkContext;
import app.share4.CopyLinkShareHandler;
import app.share4.ShareMediaActionHandler;

import app.snackbar.ShareSnackbar;

import app.tutorial.shape.TutorialStepHandler;
import app.tutorial.shape.ShapeTutorialView;

import app.ui.model.TutorialScreen;

import message.OverlayMessage;

import app.challenge6.AlnoTraPresenter;
import onboarding4.OnboardingView;


import circle.CircleConfig;

import ritual.RitualLoader;
import createpost.CreatePostRequest;

import challenge.Challenge;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;

import mvp.BasePresenter;
import mvp.View2;

import app.results.TaskContinuation;
import app.results.ValueCallback;
import kotlin.Unit;

import dravovio.sync.DravoVioSyncSource;

import sync.SyncMode;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import com.google.android.datatransport.Encoding;

import androidx.camera.core.impl.utils.TransformUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

/**
 * One class serves several callback interfaces. For the switching methods, kind picks the branch,
 * and that branch casts receiver, first and second to its own types. A kind paired with the wrong
 * argument order or types fails with ClassCastException when the callback fires. onTransformationInfoUpdate
 * and apply ignore kind.
 */
public final class TaskDispatcher implements
        SurfaceRequest.TransformationInfoListener,
        ValueCallback,
        TaskContinuation,
        BasePresenter.ViewAction,
        java.util.function.Function<Object, Object>,
        ListenerSet.Event
{
    /**
     * Selects the branch in run, onResult and then. The kind values listed in those three methods
     * do not overlap, and any other value falls to that method's default branch.
     */
    public final int kind;
    /**
     * The object the branch acts on, such as a presenter, a surface output, an event store or a
     * download manager; its type depends on kind.
     */
    public final Object receiver;
    /**
     * First argument of the branch; it is cast to a type chosen by kind and never null-checked
     * here.
     */
    public final Object first;
    /**
     * Second argument, cast the same way; onTransformationInfoUpdate treats it as the surface
     * whose rotation is updated.
     */
    public final Object second;

    /**
     * Stores the values as given with no checks, so a wrong type or a null only surfaces when the
     * callback fires and casts.
     */
    public TaskDispatcher(final int kind, final Object receiver, final Object first, final Object second) {
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }

    /**
     * CameraX calls this with new transformation info; it derives the camera rotation relative to
     * the output's target rotation and records it on the second surface.
     */
    @Override
    public final void onTransformationInfoUpdate(final SurfaceRequest.TransformationInfo rotationInfo) {
        final SurfaceOutput surfaceOutput = (SurfaceOutput)this.receiver;
        final RotatingDeferrableSurface rotatingDeferrableSurface = (RotatingDeferrableSurface)this.first;
        final RotatingDeferrableSurface rotatingDeferrableSurface2 = (RotatingDeferrableSurface)this.second;
        // The difference can be negative or exceed 360; for example, 90 from the camera minus a
        // target of 270 gives -180.
        final int relativeRotation = rotationInfo.getRotationDegrees() - surfaceOutput.getTargetRotation();
        final RectF normalizedRect = TransformUtils.NORMALIZED_RECT;
        // Bring the rotation into the range [0, 360).
        final int rotationForViewfinder = (relativeRotation % 360 + 360) % 360;
        // The check comes after the arithmetic but before the write, so the surface field only
        // changes on the main thread; CameraX's check throws on any other thread.
        Threads.checkMainThread();
        // The traced -180 becomes (-180 + 360) % 360 = 180. The field is written only when that
        // value differs, so a repeated update leaves it untouched.
        if (rotatingDeferrableSurface2.rotationDegrees != rotationForViewfinder) {
            rotatingDeferrableSurface2.rotationDegrees = rotationForViewfinder;
        }
    }

    /**
     * Applied to an open SQLiteDatabase, it runs the first SQL string as a statement, then the
     * second as a query, then deletes events that were retried out, and returns null because there
     * is nothing to pass back.
     */
    @Override
    public final Object apply(final Object o) {
        final SQLiteEventStore eventStore = (SQLiteEventStore)this.receiver;
        final String statementSql = (String)this.first;
        final String querySql = (String)this.second;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
        Encoding encoding = Encoding.of("proto");
        // The statement runs before the query, so the query sees its effect.
        sqLiteDatabase.compileStatement(statementSql).execute();
        // Each row is a count of events over the retry limit and their backend: recorded as dropped.
        final Cursor cursor = sqLiteDatabase.rawQuery(querySql, null);
        try {
            while (cursor.moveToNext()) {
                // Column 0 is read as the count and column 1 as the backend name, so querySql must
                // return them in that order. An empty result records nothing.
                eventStore.recordLogEventDropped(cursor.getInt(0), LogEventDropped.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
            }
        } finally {
            // Closing in finally releases the cursor even when recording a drop throws.
            cursor.close();
        }
        // Runs after the cursor is closed and removes every event with num_attempts of 16 or more,
        // whether or not the query reported it.
        sqLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    /**
     * Invoked with the presenter's view, which is cast to the view type for the kind, so the
     * action must run against a presenter attached to that kind of view.
     */
    @Override
    public final void run(final mvp.View2 view) {
        switch (this.kind) {
            // Logs completion before navigating, passing 1, the entry's uid and subtitle, the
            // SERIES type, the trigger label and the presenter's coaching context; the view then
            // opens the entry with the same trigger.
            case 15: {
                final DailyCoachingPresenter dailyCoachingPresenter = (DailyCoachingPresenter)this.receiver;
                final GarviDexEntry garviDexEntry = (GarviDexEntry)this.first;
                final CoachingPresenterBase.CoachingTrigger coachingTrigger = (CoachingPresenterBase.CoachingTrigger)this.second;
                final DailyCoachingView dailyCoachingView = (DailyCoachingView)view;
                dailyCoachingPresenter.analyticsTracker.trackCompletion(1, garviDexEntry.getUid(), garviDexEntry.getSubtitle(), DailyCoachingType.SERIES, coachingTrigger.label, dailyCoachingPresenter.coachingContext);
                dailyCoachingView.openGarviDex(garviDexEntry.getUid(), coachingTrigger);
                break;
            }
            // The step must be an OnboardingStepGoalStart and the task must already hold a
            // SkillLevel result, since both are cast when the goal start is shown after the event
            // is tracked.
            case 20: {
                final onboarding4.OnboardingPresenter2 onboardingPresenter = (onboarding4.OnboardingPresenter2)this.receiver;
                final OnboardingStep onboardingStep = (OnboardingStep)this.first;
                final Task task = (Task)this.second;
                final OnboardingView onboardingView = (OnboardingView)view;
                final ImmutableList onboardingSteps = onboarding4.OnboardingPresenter2.SKIPPED_STEP_TYPES;
                final Analytics.EventProperties eventProperties = new Analytics.EventProperties("Screen", onboardingPresenter.getScreenName(), "Id", StringUtils.nullToEmpty(onboardingStep.getStepId()));
                onboardingPresenter.analytics.track("Show Challenge Onboarding", eventProperties);
                onboardingView.showGoalStart((OnboardingStepGoalStart)onboardingStep, (SkillLevel)task.getResult());
                break;
            }
            // Reads the "alarm_feature" flag on each run, so the summary reflects the flag at
            // display time. The holder must contain the list of habits.
            case 19: {
                final RitualCreatorImpl ritualCreatorImpl = (RitualCreatorImpl)this.receiver;
                final List list = (List)this.first;
                final ValueHolder habitsHolder = (ValueHolder)this.second;
                final RitualCreatorView ritualCreatorView = (RitualCreatorView)view;
                final boolean alarmEnabled = ritualCreatorImpl.feature.evaluateFlag("alarm_feature");
                ritualCreatorView.showRitualSummary(ritualCreatorImpl.resolvedTitle, list, (List<Habit>)habitsHolder.get(), alarmEnabled);
                break;
            }
            // Builds the reminder list from the source and the string in first, in that argument
            // order, and shows it in place.
            case 18: {
                final ReminderPresenter reminderPresenter = (ReminderPresenter)this.receiver;
                final String s = (String)this.first;
                final ReminderSource reminderSource = (ReminderSource)this.second;
                final ReminderView reminderView = (ReminderView)view;
                final ImmutableList<RitualType> timesOfDay = ReminderPresenter.TIMES_OF_DAY;
                reminderView.showReminders(ReminderPresenter.buildReminderList(reminderSource, s));
                break;
            }
            // Reached for every kind not listed above; shows the skill tracks with the premium
            // state read from the presenter's dispatcher at this moment.
            default: {
                final SkillTracksPresenter skillTracksPresenter = (SkillTracksPresenter)this.receiver;
                final List list2 = (List)this.first;
                final DravoVioListSectionConfig dravoVioListSectionConfig = (DravoVioListSectionConfig)this.second;
                ((SkillTracksView)view).showSkillTracks(list2, skillTracksPresenter.dispatcher.isPremium(), dravoVioListSectionConfig);
                break;
            }
        }
    }

    /**
     * Result callback in which o is a value, an Optional, a Unit or an Exception depending on
     * kind; most branches only forward first, second and o to a view action.
     */
    @Override
    public final void onResult(final Object o) {
        switch (this.kind) {
            // Repackages the Optional result with the ritual and habit as an ActionDispatcher of
            // kind 21, which runs later on the presenter's view.
            case 16: {
                final DailyCoachingPresenter dailyCoachingPresenter = (DailyCoachingPresenter)this.receiver;
                final Ritual ritual = (Ritual)this.first;
                final Habit habit = (Habit)this.second;
                final Optional obj = (Optional)o;
                dailyCoachingPresenter.runOnView(new ActionDispatcher(21, obj, ritual, habit));
                return;
            }
            // Here o is the failure; only the post and the report reason reach the kind 24 view
            // action, not the exception.
            case 13: {
                final LikePresenter likePresenter = (LikePresenter)this.receiver;
                final PostModel postModel = (PostModel)this.first;
                final ReportReason reportReason = (ReportReason)this.second;
                final Exception ex = (Exception)o;
                likePresenter.runOnView(new MultiActionHandler(24, postModel, reportReason));
                return;
            }
            // Passes the Optional and both holders on unchanged; the holders are read by kind 22
            // when it runs, not here.
            case 14: {
                final DailyCoachingPresenter dailyCoachingPresenter3 = (DailyCoachingPresenter)this.receiver;
                final ValueHolder firstHolder = (ValueHolder)this.first;
                final ValueHolder secondHolder = (ValueHolder)this.second;
                final Optional obj3 = (Optional)o;
                dailyCoachingPresenter3.runOnView(new ActionDispatcher(22, obj3, firstHolder, secondHolder));
                return;
            }
            // Dismisses the snackbar first, then finishes the share activity with true once the
            // Unit result arrives.
            case 1: {
                final BaseTransientBottomBar snackBar = (ShareSnackbar)this.receiver;
                final CopyLinkShareHandler copyLinkShareHandler = (CopyLinkShareHandler)this.first;
                final BaseActivity baseActivity = (BaseActivity)this.second;
                final Unit voidResult = (Unit)o;
                snackBar.dismiss();
                ShareMediaActionHandler.finishShareActivity(baseActivity, true);
                return;
            }
            // Same shape as kind 13, but uses a GoalActions view action on the post details
            // presenter.
            case 4: {
                final PostDetailsPresenter postDetailsPresenter = (PostDetailsPresenter)this.receiver;
                final PostBase postBase = (PostBase)this.first;
                final ReportReason reportReason2 = (ReportReason)this.second;
                final Exception ex2 = (Exception)o;
                postDetailsPresenter.runOnView(new GoalActions(24, postBase, reportReason2));
                return;
            }
            // An empty Optional tracks nothing. A present one logs "Feed Post Created" with the
            // circle name from the holder, which must hold a CircleConfig, and the circle id from
            // the request.
            case 2: {
                final RitualLoader ritualLoader = (RitualLoader)this.receiver;
                final ValueHolder circleHolder = (ValueHolder)this.first;
                final CreatePostRequest postInfo = (CreatePostRequest)this.second;
                final Optional obj4 = (Optional)o;
                if (obj4.isPresent()) {
                    final Analytics.EventProperties eventProperties = new Analytics.EventProperties("ParentName", ((CircleConfig)circleHolder.get()).getName(), "ParentId", postInfo.circleId, "Type", "Circle Feed");
                    // Source and PostType are optional properties, added only when
                    // StringUtils.isNotEmpty accepts them.
                    if (StringUtils.isNotEmpty(postInfo.circleJoinMessage)) {
                        eventProperties.put("Source", postInfo.circleJoinMessage);
                    }
                    if (StringUtils.isNotEmpty(postInfo.postType)) {
                        eventProperties.put("PostType", postInfo.postType);
                    }
                    ritualLoader.analytics.track("Feed Post Created", eventProperties);
                }
                return;
            }
            // Forwards the share data and deeplink context to a kind 9 view action once the Unit
            // result arrives.
            case 7: {
                final GenericSharePresenter genericSharePresenter = (GenericSharePresenter)this.receiver;
                final ShareData shareData = (ShareData)this.first;
                final DeeplinkContext deeplinkContext = (DeeplinkContext)this.second;
                final Unit event = (Unit)o;
                genericSharePresenter.runOnView(new MultiActionHandler(9, shareData, deeplinkContext));
                return;
            }
            // Here o holds the next overlay message, if any. If it is present with a new id, the
            // current tutorial is dismissed and the new step scheduled. If it has the same id as
            // the current step, that step is left showing. If it is empty, the tutorial is
            // dismissed.
            case 10: {
                final TutorialStepHandler tutorialStepHandler = (TutorialStepHandler)this.receiver;
                final ShapeTutorialView shapeTutorialView = (ShapeTutorialView)this.first;
                final TutorialScreen tutorialScreen = (TutorialScreen)this.second;
                final Optional optional = (Optional)o;
                final Integer defaultDelay = TutorialStepHandler.STEP_DELAY_MS;
                if (optional.isPresent()) {
                    if (!((OverlayMessage)optional.get()).messageId.equals(tutorialStepHandler.currentStep.get().messageId)) {
                        tutorialStepHandler.dismissTutorial(shapeTutorialView);
                        tutorialStepHandler.scheduleStep((OverlayMessage)optional.get(), shapeTutorialView, tutorialScreen);
                    }
                }
                else {
                    tutorialStepHandler.dismissTutorial(shapeTutorialView);
                }
                // Cleared on both paths, so the handler can take the next result; an exception
                // above would skip this reset.
                tutorialStepHandler.isExecuting = false;
                return;
            }
            // Handles a successful report: runs a kind 14 view action, then tracks "Feed Post
            // Reported" with the reason label and the post key.
            case 3: {
                final PostDetailsPresenterImpl postDetailsPresenter3 = (PostDetailsPresenterImpl)this.receiver;
                final ReportReason reportReason3 = (ReportReason)this.first;
                final Keyed keyed = (PostModel)this.second;
                final Unit voidResult2 = (Unit)o;
                postDetailsPresenter3.runOnView(new CoachingActionDispatcher(14));
                final Analytics.EventProperties eventProperties4 = new Analytics.EventProperties("Type", reportReason3.label, "Id", keyed.getKey());
                postDetailsPresenter3.analytics.track("Feed Post Reported", eventProperties4);
                return;
            }
            // Reached for any other kind, with o as the entry just finished. An entry already
            // marked completed skips both the write and the series check.
            default: {
                final SyncDependencies syncDependencies = (SyncDependencies)this.receiver;
                final String s = (String)this.first;
                final CoachingContext coachingContext = (CoachingContext)this.second;
                final GarviDexEntry garviDexEntry = (GarviDexEntry)o;
                final Property.BooleanProperty isCompleted = GarviDexEntry.IS_COMPLETED;
                if (!garviDexEntry.get(isCompleted).booleanValue()) {
                    garviDexEntry.set(isCompleted, true);
                    // Persisted before the query below, so the query no longer counts this entry
                    // as open.
                    syncDependencies.repository.database.persist(garviDexEntry);
                    final String garviDexUid = coachingContext.garviDexUid();
                    final String garviDexName = coachingContext.garviDexName();
                    // Selects the entries of the same coaching series, by the context's uid, that
                    // are still not completed.
                    final Query sort = Query.select(GarviDexEntry.COLUMNS);
                    sort.where(Criterion.and(GarviDexEntry.COACHING_SERIES_ID.eq(garviDexUid), isCompleted.eq(false)));
                    // The series is completed once none of its entries is still open.
                    if (((ArrayList)syncDependencies.repository.readAll(syncDependencies.repository.database.query(GarviDexEntry.class, sort))).size() <= 0) {
                        // For example, with three entries in a series and two already completed,
                        // finishing the third leaves zero open rows, and the event fires with the
                        // string in first as Source.
                        final Analytics.EventProperties eventProperties5 = new Analytics.EventProperties("Id", garviDexUid, "Name", garviDexName, "Source", s);
                        syncDependencies.preferences.track("Coaching Series Completed", eventProperties5);
                    }
                }
                return;
            }
        }
    }

    /**
     * Ignores kind, so any instance used as a ListenerSet event does nothing with the listener it
     * receives.
     */
    @Override
    public final void invoke(final Object o) {
        // Nothing to do for this event.
    }

    /**
     * Continuation on a task result; each branch returns the next task or value for the chain.
     */
    @Override
    public final Object then(final Object o) {
        switch (this.kind) {
            // Stores the download state for later reads, then fetches trainings for the id in
            // second with -1L and the current language tag, chaining ActionTask kind 3 with the
            // same source, id and language plus "en".
            case 11: {
                final TrainingDownloadManager trainingDownloadManager = (TrainingDownloadManager)this.receiver;
                final ValueHolder stateHolder = (ValueHolder)this.first;
                final String s = (String)this.second;
                final DownloadManagerBase.DownloadState downloadState = (DownloadManagerBase.DownloadState)o;
                stateHolder.set(downloadState);
                final String language = trainingDownloadManager.eventBus.getLanguageTag();
                final TrainingRemoteSource remoteApi = trainingDownloadManager.remoteApi;
                return remoteApi.fetchTrainings(s, -1L, language).continueWithTask(new ActionTask(3, remoteApi, s, language, "en"));
            }
            // The default label sits before later cases, yet Java still routes kinds 8, 9, 5 and 6
            // to their own labels, so only unlisted kinds land here. It follows the same flow as
            // kind 11, but fetches the steps of one training by its uid through ActionTask kind 4.
            default: {
                final TrainingDownloadManager trainingDownloadManager2 = (TrainingDownloadManager)this.receiver;
                final ValueHolder stateHolder2 = (ValueHolder)this.first;
                final Training training = (Training)this.second;
                final DownloadManagerBase.DownloadState downloadState2 = (DownloadManagerBase.DownloadState)o;
                stateHolder2.set(downloadState2);
                final String uid = training.getUid();
                final String language2 = trainingDownloadManager2.eventBus.getLanguageTag();
                final TrainingStepRemoteSource fileApi = trainingDownloadManager2.fileApi;
                return fileApi.fetchTrainingSteps(uid, -1L, language2).continueWithTask(new ActionTask(4, fileApi, uid, language2, "en"));
            }
            // Here o is an optional joined-challenge snapshot; with none, the chain continues with
            // a completed task holding an empty Optional and no post is created.
            case 8: {
                final ScreenDependencies screenDependencies = (ScreenDependencies)this.receiver;
                final PostInputModel postInputModel = (PostInputModel)this.first;
                final ValueHolder postHolder = (ValueHolder)this.second;
                final Optional optional = (Optional)o;
                final Task task;
                if (!optional.isPresent()) {
                    task = Task.forResult(Optional.empty());
                }
                else {
                    // The joined challenge (SolneZoManager.observeJoinedChallenge's snapshot) posts
                    // to its discussion feed.
                    final Challenge challenge = ((live.model.SolneZoSnapshot) optional.get()).challenge.getDiscussionFeedId();
                    final String id = challenge.getId();
                    final String textToPost = postInputModel.getTextToPost();
                    final String photoFilePathUri = postInputModel.getPhotoFilePathUri();
                    final Attachment attachmentModel = postInputModel.getAttachmentModel();
                    final boolean broadcastOn = postInputModel.isBroadcastOn();
                    // The post goes to the id of the Challenge returned by getDiscussionFeedId,
                    // with the text, photo path, attachment and broadcast flag from the input
                    // model. On success, CallbackDispatcher kind 21 turns the created result into
                    // the task returned here.
                    task = screenDependencies.component.remoteApi.createPost(attachmentModel, id, textToPost, photoFilePathUri, broadcastOn).onSuccessTask((tasks.Continuation) created -> (Task) new app.callbacks2.CallbackDispatcher(21, screenDependencies, challenge, postHolder).apply(created.getResult()));
                }
                return task;
            }
            // Here o is a Unit; the chain continues with whatever the chosen repository sync call
            // returns.
            case 9: {
                final DravoVioSyncSource dravoVioSyncSource = (DravoVioSyncSource)this.receiver;
                final DravoVio dravoVio = (DravoVio)this.first;
                final SyncMode syncMode = (SyncMode)this.second;
                final Unit voidResult = (Unit)o;
                Object result;
                // Free challenges sync only their first skill, other tracks sync whole. Both calls
                // pass the same uid and sync mode.
                if (dravoVio.isFreeChallenge()) {
                    result = dravoVioSyncSource.repository.syncSingleDravoVio(dravoVio.getUid(), syncMode, null);
                }
                else {
                    result = dravoVioSyncSource.repository.syncDravoVio(syncMode, dravoVio.getUid());
                }
                return result;
            }
            // The progress listener is registered before the sync operation is enqueued and the
            // factory started, so it is attached when progress begins. The branch returns the
            // completion source's task without completing it itself.
            case 5: {
                final ChangeUserLanguageUseCase changeUserLanguageUseCase = (ChangeUserLanguageUseCase)this.receiver;
                final SyncAllContentUseCase.ProgressListener progressListener = (SyncAllContentUseCase.ProgressListener)this.first;
                final TaskCompletionSource taskSource = (TaskCompletionSource)this.second;
                final Unit voidResult2 = (Unit)o;
                Ln.i("ChangeUserLanguageUseCase", "force sync");
                changeUserLanguageUseCase.operationQueue.listeners.add(progressListener);
                final SyncAllContentOperation syncAllContentOperation = new SyncAllContentOperation();
                changeUserLanguageUseCase.operationScheduler.enqueue(syncAllContentOperation);
                changeUserLanguageUseCase.operationFactory.start();
                return taskSource.task;
            }
            // Decides whether the unread-posts threshold is reached for the current challenge and
            // stores the answer. With no challenge id nothing is stored, and either way the branch
            // returns Unit.INSTANCE.
            case 6: {
                final DefaultBadgeStatusProvider defaultBadgeStatusProvider = (DefaultBadgeStatusProvider)this.receiver;
                final ValueHolder challengeIdHolder = (ValueHolder)this.first;
                final ValueHolder lastSeenHolder = (ValueHolder)this.second;
                final List list = (List)o;
                if ((challengeIdHolder.get() != null)) {
                    final DateTime dateTime = (DateTime)lastSeenHolder.get();
                    boolean b;
                    // A null list counts as not reached and still stores false.
                    if (list == null) {
                        b = false;
                    }
                    else {
                        // The threshold comes from config, with 7 as the fallback. Items are first
                        // filtered against the last-seen time by ItemPredicate kind 8.
                        final int threshold = defaultBadgeStatusProvider.badgeManager.getIntegerOrDefault("config_discussion_badge_threshold", 7);
                        final List list2 = (List)list.stream().filter(new ItemPredicate(dateTime, 8)).collect(Collectors.toList());
                        // Counts how many of those filtered items also match PredicateDispatcher
                        // kind 16.
                        final int count = (int)list2.stream().filter(new PredicateDispatcher(16)).count();
                        boolean b2;
                        if (count > 0) {
                            b2 = true;
                        }
                        else {
                            b2 = false;
                        }
                        // The threshold is reached when at least threshold items pass the first
                        // filter or any item passes the second. With a threshold of 7, seven items
                        // give true, five items with none matching give false, and two items with
                        // one matching give true.
                        b = (list2.size() >= threshold || b2);
                    }
                    final boolean booleanValue = b;
                    final String s2 = (String)challengeIdHolder.get();
                    final UiStorage dataSource = defaultBadgeStatusProvider.dataSource;
                    // The key is the prefix plus the challenge id, so each challenge keeps its own
                    // flag, overwritten on every call.
                    dataSource.storage.putBoolean("solneZoUnreadPostsThresholdReached_" + s2, booleanValue);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
