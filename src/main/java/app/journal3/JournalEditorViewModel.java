/*
 * Drives the journal editor as an MVI presenter over AbstractJournalEditorState and JournalEvent.
 * Its starting state comes from the date helper's current time and formatter. Tutorial callbacks
 * each subscribe an action object to the container. The save, populate and delete flows first
 * update state, then chain Tasks whose outcomes go to the handler classes.
 * JournalEditorDismissHandler closes the editor, JournalTakePictureHandler reports save errors,
 * and JournalEditorStateHandler publishes each newly built state. The injected stores and caches
 * are public fields, so callbacks such as JournalActionHandler and JournalConfigReducer can read
 * them.
 */
package app.journal3;

import co.sylavik.shared.ruleengine.data.congrat.Screen;

import analytics.AnalyticsTracker;

import app.async.UseCaseContinuation;
import app.callbacks2.ActionDispatcher;
import app.tortano.FeedDispatcher;
import app.coaching7.CoachingActionDispatcher;
import app.dashboard.ChallengeCacheHolder;
import app.dashboard.ChallengeSyncStore;
import app.dashboard.JournalPhotoOperation;
import app.dashboard.JournalStateObservable;
import app.dashboard.PledgeRepository;
import app.dashboard.RandomPromptPicker;
import app.circles2.CircleCallbacks;
import app.store.MultiCaseCallable;
import g90.SharedCallback;
import app.feed5.FeedCallback;
import app.loader.Dispatcher;
import app.localization.LocalizedStrings;
import app.tutorial.shape.TutorialStepHandler;
import app.tutorial.shape.TutorialStepListener;

import filestorage.FileStorage;

import filestore.FileStore;

import journal.JournalConfig;
import journal.JournalEntryModel;

import java.util.Collections;

import message.BubbleMessage;
import message.FullScreenMessage;
import message.OverlayMessage;

import mvi.MviContainer;
import mvi.MviPresenter;

import tasks.Task;
import tasks.Continuation;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class JournalEditorViewModel extends MviPresenter<AbstractJournalEditorState, JournalEvent> implements TutorialStepListener {
    public final ChallengeCacheHolder challengeCache;
    public final ChallengeSyncStore challengeSyncStore;
    public final AnalyticsTracker analytics;
    public final LocalizedStrings localizedStrings;
    public final JournalStateObservable stateObservable;
    public final PledgeRepository pledgeRepository;
    public final TutorialStepHandler tutorialStepHandler;
    public final JournalDateRangeHelper dateRangeHelper;
    public final RandomPromptPicker promptPicker;
    public final JournalPhotoOperation photoOperation;
    public final FileStore fileStore;

    public JournalEditorViewModel(JournalStateObservable observable, ChallengeCacheHolder challengeCacheHolder, JournalPhotoOperation challengeOperation, ChallengeSyncStore challengeSyncStore, AnalyticsTracker analyticsTracker, TutorialStepHandler tutorialStepHandler, JournalDateRangeHelper journalDateRangeHelper, LocalizedStrings localizedStrings, PledgeRepository pledgeRepository, RandomPromptPicker randomPromptPicker, FileStorage fileStore) {
        // The initial state is built by a static method, because no instance field is set yet when
        // super runs.
        super(createInitialState(journalDateRangeHelper));
        this.stateObservable = observable;
        this.challengeCache = challengeCacheHolder;
        this.photoOperation = challengeOperation;
        this.challengeSyncStore = challengeSyncStore;
        this.analytics = analyticsTracker;
        this.tutorialStepHandler = tutorialStepHandler;
        this.dateRangeHelper = journalDateRangeHelper;
        this.localizedStrings = localizedStrings;
        this.pledgeRepository = pledgeRepository;
        this.promptPicker = randomPromptPicker;
        this.fileStore = fileStore;
    }

    // Builds the starting state from the current time and its formatted date
    private static JournalEditorState createInitialState(JournalDateRangeHelper dateRangeHelper) {
        DateTime now = dateRangeHelper.nowSource.now();
        LocalDate today = now.toLocalDate();
        // The formatted date label is computed against today's local date. The limits 40, 100 and
        // 44 become noteTitleLimit, noteLimit and shortQuestionLimit.
        return AbstractJournalEditorState.initialState(now, dateRangeHelper.dateFormatter.formatTimestamp(now, today), 40, 100, 44);
    }

    @Override
    public final void showScreen(final Screen screen) {
        subscribe(new Dispatcher(screen, 20));
    }

    @Override
    public final void showStep(final OverlayMessage message, boolean animated) {
        // The overlay message and the animated flag are not used; only a CoachingActionDispatcher
        // with mode 23 is subscribed.
        subscribe(new CoachingActionDispatcher(23));
    }

    @Override
    public final void showDialog(final FullScreenMessage message) {
        subscribe(new SharedCallback(message, 22));
    }

    @Override
    public final void showBanner(final BubbleMessage message) {
        // A banner becomes a JournalStateAction of kind 0, which applies TutorialStateApplier kind
        // 0 to the state.
        subscribe(new JournalStateAction(message, 0));
    }

    /**
     * Saves the entry: the state shows the save in progress, then the entry's photo is resolved
     * and the photo use case runs. Success closes the editor; a failure goes to
     * JournalTakePictureHandler kind 1, which posts ERROR. The task is returned so callers can
     * chain on it.
     */
    public final Task saveEntry(JournalEntryModel model, MviContainer container) {
        container.updateState(new CoachingActionDispatcher(28));
        JournalPhotoOperation photoOperation = this.photoOperation;
        // The chain runs in order: the photo URL is resolved, then UseCaseContinuation 12 runs the
        // photo use case, then success goes to DismissHandler kind 0. On failure,
        // TakePictureHandler kind 1 first applies FeedDispatcher 16 to the state and then posts
        // ERROR.
        return photoOperation.resolver.resolvePhotoUrl(model).onSuccess(new UseCaseContinuation(12, photoOperation, model)).doOnSuccess(new JournalEditorDismissHandler(0, container)).doOnError(new JournalTakePictureHandler(1, container));
    }

    /**
     * Shows a stored entry in the editor: the entry and the config it was written with are loaded
     * in the background, and the state built from them is published.
     */
    public final void populateExistingEntry(final String entryId) {
        // The inherited container is copied to a final local so that the lambdas below can capture
        // it.
        final MviContainer updater = container;
        // FeedCallback with mode 5 and the entry id updates the state before anything is loaded.
        updater.updateState(new FeedCallback(entryId, 5));
        this.stateObservable.observeJournalState().onSuccessTask((Continuation) loaded -> {
            JournalConfig config = (JournalConfig) loaded.getResult();
            // The entry is looked up by id in the sync store inside the continuation, after the
            // journal config has loaded.
            JournalEntryModel entry = challengeSyncStore.store.findById(entryId);
            // The config cache is queried in the background for a set holding only the entry's
            // config hash code.
            return Task.callInBackground(new MultiCaseCallable(15, challengeCache, Collections.singleton(entry.getConfigHashCode())))
                    .onSuccess((Continuation) configs -> new CircleCallbacks(this, entry, updater, config, 0).produce(configs.getResult()));
        }).subscribe(new JournalEditorStateHandler(1, updater), new FeedDispatcher(23));
    }

    /**
     * Follows the same pattern as populateExistingEntry: the state is updated with FeedCallback 5,
     * then ActionDispatcher 14 is applied to the loaded journal state and returns a Task. Its
     * result is published by StateHandler kind 1.
     */
    public final void deleteEntry(MviContainer updater, final String journalId) {
        updater.updateState(new FeedCallback(journalId, 5));
        this.stateObservable.observeJournalState().onSuccessTask((Continuation) completed -> (Task) new ActionDispatcher(14, this, journalId, updater).apply(completed.getResult())).subscribe(new JournalEditorStateHandler(1, updater), new FeedDispatcher(23));
    }
}
