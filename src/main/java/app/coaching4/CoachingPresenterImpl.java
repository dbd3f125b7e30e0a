/*
 * Looks up a coaching entry by uid and hands it to a callback object picked for each user action.
 * Most actions start with loadCoaching, which wraps the repository lookup in a Task, and then
 * chain a success handler or a map step and a subscriber onto it. The presenter keeps the last
 * coaching context given to showCoachingEntry, and onEntryClicked reuses it, so that context is
 * null until showCoachingEntry has run once.
 */
package app.coaching4;

import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;

import tasks.Task;
import tasks.Continuation;

import g90.SharedCallback;
import app.tortano.TortaNoAction;
import app.tortano.FeedDispatcher;
import coaching.CoachingPresenterBase;
import app.dispatch5.TaskDispatcher;
import filestore.FileStore;
import onboarding3.TaskDispatcher2;
import listeners.CallbackDispatcher;
import app.loader.Dispatcher;
import app.localization.LocalizedStrings;
import app.repository.CoachingItemRepository;
import app.results.ResultHandler;
import app.coaching.tracking.CoachingTracker;

public final class CoachingPresenterImpl extends CoachingPresenter {
    public final CoachingItemRepository coachingApi;
    /**
     * Mutable and shared between showCoachingEntry, which writes it, and onEntryClicked, which
     * reads it back; it starts out null.
     */
    public CoachingContext coachingContext;
    public final CoachingTracker eventLogger;
    public final LocalizedStrings ritualRepository;
    public final FileStore sessionStore;

    public CoachingPresenterImpl(CoachingItemRepository coachingItemRepository, FileStore fileStore, CoachingTracker coachingTracker, LocalizedStrings localizedStrings) {
        this.coachingApi = coachingItemRepository;
        this.sessionStore = fileStore;
        this.eventLogger = coachingTracker;
        this.ritualRepository = localizedStrings;
    }

    @Override
    public final void startPlayback(String str) {
        // The entry is loaded first, and the handler gets the uid with BUTTON_TAP as the trigger.
        loadCoaching(str).doOnSuccess(new CallbackDispatcher(11, this, str, CoachingPresenterBase.CoachingTrigger.BUTTON_TAP));
    }

    @Override
    public final void loadEntry(String str) {
        loadCoaching(str).doOnSuccess(new TaskDispatcher2(8, this, str, CoachingPresenterBase.CoachingTrigger.BUTTON_TAP));
    }

    @Override
    public final void openSeries(String str) {
        loadCoaching(str).map(new VideoCoachingCallback(this)).subscribe(new ResultHandler(this, 19), new SharedCallback(this, 13));
    }

    /**
     * Every lookup here goes through findByUid, so the Task's result is whatever that method
     * returns for the uid.
     */
    public final Task<GarviDexEntry> loadCoaching(String str) {
        return Task.call(() -> coachingApi.findByUid(str));
    }

    @Override
    public final void selectItem(String str, int i) {
        // The index i travels with the uid into ButtonTapCallback, which receives the loaded entry
        // when the task succeeds.
        loadCoaching(str).onSuccess((Continuation) completed -> { new ButtonTapCallback(this, str, i).accept(completed.getResult()); return null; });
    }

    @Override
    public final void showCoachingEntry(String str, CoachingContext coachingContext, CoachingPresenterBase.CoachingTrigger coachingTrigger, boolean z) {
        // The context is stored before the load starts, so a later onEntryClicked shows its entry
        // under this same context.
        this.coachingContext = coachingContext;
        loadCoaching(str).map(new TortaNoAction(1, this, z)).subscribe(new TaskDispatcher(this, str, coachingTrigger, coachingContext, 2), new VideoCoachingCallback(this));
    }

    @Override
    public final void onEntryClicked(String str) {
        // A clicked entry is shown like a tapped one, in the current coaching context.
        showCoachingEntry(str, this.coachingContext, CoachingPresenterBase.CoachingTrigger.BUTTON_TAP, false);
    }

    @Override
    public final void onEntrySelected(String str) {
        CoachingItemRepository coachingItemRepository = this.coachingApi;
        // getClass() throws a NullPointerException right here if the repository is null, rather
        // than later inside the task.
        coachingItemRepository.getClass();
        Task.call(new app.ui.dialogs.TaskCallable(4, coachingItemRepository, str)).subscribe(new Dispatcher(this, 11), new FeedDispatcher(6));
    }
}
