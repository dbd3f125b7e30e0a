/*
 * One callback object that serves six listener interfaces, picking its behaviour from an integer
 * type and an untyped payload fixed at construction. Each switching method casts payload to the
 * class the selected branch expects, and in run, accept and produceResult it casts the argument
 * too, so a mismatched pairing throws ClassCastException. Types a method does not list fall to its
 * default branch. handlePrimary and handleSecondary ignore type. The dispatcher keeps no mutable
 * state of its own: branches update their payloads or the view, start tasks, or return results.
 */
package app.cyvonia;

import analytics.Analytics;

import backup.BackupInfo;

import app.challenge6.ChallengeIntroView;
import app.challenge6.AlnoTraPresenter;
import app.challenge6.SolneZoIntroPresenter;

import app.coaching.DailyCoachingPresenter;

import app.dailycheck.BackupManagerImpl;
import app.dailycheck.IncompatibleDravoVioChecker;

import app.dialog.provider.TrialReminderDependencies;

import app.today2.DispatchConsumer;

import g90.SharedCallback;

import app.download.DownloadManagerBase;
import app.download.TrainingDownloadManager;

import app.zalnovo.ZenteTorFeature;
import app.zalnovo.FeedbackOutcomeCalculator;
import app.zalnovo.ZenteTorState;

import app.purchase2.PurchaseLinker;

import app.today.TodayPresenterImpl;
import app.today.TodayView;

import app.today5.RitualBubbleLoader;
import app.today5.TodayItemsUseCase;


import callbacks.Consumer2;
import events.NotificationEvent;
import callbacks.ResultListener;

import app.repository.SettingsRepository;

import app.ritual.bubble.RitualBubbleView;
import home.items.TimedOfferItemBase;

import challengefeed.ChallengeFeedView;

import app.challenge5.ChallengeListView;

import challenge.model.ChallengeList;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.feature.shortener.data.model.json.ShortenerResponseJson;

import com.yahoo.squidb.data.SquidDatabase;

import app.sync6.MetadataSyncer;


import detail.DetailPresenter;
import detail.DetailView;
import app.habit.create.CreateHabitPresenter;
import app.habit.create.CreateHabitView;



import login.LoginView;

import feedstate.FeedState;
import feedstate.LoadedFeedState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Optional;
import java.util.Set;

import live.model.SolneZo;
import live.model.SolneZoModel;
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;

import mvi.MviContainer;
import mvi.StateObserver;

import mvp.BasePresenter;
import mvp.View2;

import org.joda.time.DateTime;

import profile2.ProfilePresenter;

import notify.NotifierRegistry;
import notify.Notifier;

import ritual2.AlneVelImpl;
import ritual2.RitualView;

import app.skill.presenter.SkillPresenterImpl;
import app.skill.presenter.SkillView;

import dravovio.sync.DravoVioSyncDependencies;
import dravovio.DravoVioSyncHelper;

import skilltrackcheck.DravoVioCheckPresenter;
import skilltrackcheck.DravoVioCheckView;

import text.StringUtils;

import sync.SyncMode;



import tasks.Task;

/** Shared callback whose behaviour is selected by {@code type}. */
public final class ActionDispatcher implements Consumer2, StateObserver, Notifier.SecondaryHandler, ResultListener, BasePresenter.ViewAction, Notifier.PrimaryHandler {
    /**
     * Chooses the branch in every interface method and must match the payload's class, since no
     * branch checks before casting. run uses 13 to 16 and 19 to 25, onChange 1 and 2, accept 0, 3,
     * 5, 17 and 18, and produceResult 6 to 11; any other value takes the default branch of the
     * method called.
     */
    public final int type;
    /**
     * The object the chosen branch works on, such as a presenter, a value, a Runnable or a list;
     * the constructor stores the reference it is given.
     */
    public final Object payload;

    public ActionDispatcher(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Ignores type and the string argument; payload must be a ProfilePresenter, which is refreshed
     * on every call.
     */
    @Override
    public final void handleSecondary(String str) {
        ((ProfilePresenter) payload).refresh();
    }

    /**
     * Called with the presenter's view; each branch casts it to one screen interface, so the
     * dispatcher must be handed to a presenter whose view implements that interface.
     */
    @Override
    public final void run(View2 view) {
        int type = this.type;
        Object payload = this.payload;
        switch (type) {
            case 13:
                {
                    AlneVelImpl alneVelImpl = (AlneVelImpl) payload;
                    RitualView ritualView = (RitualView) view;
                    // Hides the loading indicator first, then records a RITUAL_SNOOZE action for
                    // the presenter's ritual under its screen name, with null as the second
                    // argument.
                    ritualView.hideLoading();
                    Analytics.trackAction(alneVelImpl.getScreenName(), null, alneVelImpl.ritual, ActionType.RITUAL_SNOOZE);
                    return;
                }
            case 14:
                {
                    // The challenge-completed greeting: well done, with the user's name (this
                    // presenter's view is app.skill.presenter.SkillView).
                    SkillPresenterImpl skillPresenterImpl = (SkillPresenterImpl) payload;
                    ((app.skill.presenter.SkillView) view).showError(skillPresenterImpl.scheduler.getDisplayName());
                    return;
                }
            case 15:
                {
                    ChallengeList challengeList = (ChallengeList) payload;
                    ChallengeListView challengeListView = (ChallengeListView) view;
                    // An empty group list shows the empty state; otherwise the groups go to the
                    // view together with the config from the same ChallengeList.
                    if (challengeList.challengeGroupModels().isEmpty()) {
                        challengeListView.showEmptyState();
                    } else {
                        challengeListView.showChallengeList(challengeList.challengeGroupModels(), challengeList.sydeTorConfig());
                    }
                    return;
                }
            case 16:
                {
                    // pendingState is read when the action runs, not when the dispatcher was
                    // built, so the view gets whatever the presenter holds at that moment.
                    SolneZoIntroPresenter solneZoIntroPresenter = (SolneZoIntroPresenter) payload;
                    ((ChallengeIntroView) view).showContent(solneZoIntroPresenter.pendingState);
                    return;
                }
            case 19:
                {
                    // As in case 16, the habit field is read at run time and handed to the view
                    // unchanged.
                    CreateHabitPresenter detailPresenter = (CreateHabitPresenter) payload;
                    ((CreateHabitView) view).showHabitDetails(detailPresenter.habit);
                    return;
                }
            case 20:
                {
                    // The payload here is the failure itself, not a presenter, and it reaches the
                    // login view as is.
                    Exception exception = (Exception) payload;
                    ((LoginView) view).showError(exception);
                    return;
                }
            case 21:
                {
                    DravoVioCheckPresenter dravoVioCheckPresenter = (DravoVioCheckPresenter) payload;
                    DravoVioCheckView dravoVioCheckView = (DravoVioCheckView) view;
                    // A compatible result changes nothing; when the check reports incompatible,
                    // the current profile's selection is cleared before the warning is shown.
                    IncompatibleDravoVioChecker checker = dravoVioCheckPresenter.checker;
                    if (checker.isIncompatibleDravoVio()) {
                        checker.userProfileProvider.get().clearSelection();
                        dravoVioCheckView.showWarning();
                    }
                    return;
                }
            case 22:
                {
                    // The offer given at construction is shown as is; this branch reads no
                    // presenter state.
                    TimedOfferItemBase offer = (TimedOfferItemBase) payload;
                    ((RitualBubbleView) view).showOffer(offer);
                    return;
                }
            case 23:
                {
                    TodayPresenterImpl todayPresenterImpl = (TodayPresenterImpl) payload;
                    TodayView todayView = (TodayView) view;
                    // Content is shown only when the "challenges" flag is on and enabled is true;
                    // the flag is evaluated first, and enabled is read only if the flag is on.
                    // Example: flag on and enabled false give the empty state.
                    if (todayPresenterImpl.feature.evaluateFlag("challenges") && todayPresenterImpl.enabled) {
                        todayView.showContent();
                    } else {
                        todayView.showEmptyState();
                    }
                    return;
                }
            // Cases 24, 25 and the default all drive ChallengeFeedView, with one challenge, a
            // status, or the full item list.
            case 24:
                {
                    SolneZo solneZo = (SolneZo) payload;
                    ((ChallengeFeedView) view).showChallenge(solneZo);
                    return;
                }
            case 25:
                {
                    SolneZoStatus solneZoStatus = (SolneZoStatus) payload;
                    ((ChallengeFeedView) view).showStatus(solneZoStatus);
                    return;
                }
            default:
                {
                    // Any type not matched above ends here and needs a LoadedFeedState payload;
                    // its items are read through the FeedState type.
                    LoadedFeedState loadedFeedState = (LoadedFeedState) payload;
                    ((ChallengeFeedView) view).showItems(((FeedState) loadedFeedState).items);
                    return;
                }
        }
    }

    @Override
    public final void handlePrimary(String str) {
        // Ignores type. A changed skill level (str is its uid) is looked up in the background; when
        // it is still stored, the registry's own primary handler hears of it.
        NotifierRegistry promptActionHandler = (NotifierRegistry) payload;
        // The lookup runs on a background thread and the continuation on the UI thread executor,
        // so the registry's handler is called on the UI thread; the chained task is not kept, so
        // nothing waits on it.
        Task.callInBackground(() -> promptActionHandler.goalRepository.findByUid(str)).continueWith(found -> {
            // A failed lookup or a null result ends the chain with no call and no logging.
            if (!found.isFaulted() && found.getResult() != null) {
                promptActionHandler.primaryHandler.handlePrimary(str);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void onChange(MviContainer container) {
        int type = this.type;
        Object payload = this.payload;
        switch (type) {
            case 1:
                // The reducer ignores the current state and returns the payload, so the whole
                // state is replaced by the one given at construction.
                container.updateState(state -> (ZenteTorState) payload);
                return;
            case 2:
                {
                    ZenteTorFeature zenteTorFeature = (ZenteTorFeature) payload;
                    // Runs the feature's intent that completes the current content through its progress source (mark as read).
                    container.subscribe(new FeedbackOutcomeCalculator(zenteTorFeature, 2));
                    return;
                }
            // Any other type treats payload as a Runnable and runs it at once on the calling
            // thread.
            default:
                ((Runnable) payload).run();
                return;
        }
    }

    /**
     * The argument's class follows type: an Exception for 0 and 17, an event for 3, a shortener
     * response for 5, and an Optional for 18 and the default.
     */
    @Override
    public final void accept(Object obj) {
        int type = this.type;
        Object payload = this.payload;
        switch (type) {
            case 0:
                {
                    // The exception is wrapped in a SharedCallback of kind 27 and passed to
                    // withView.
                    BasePresenter presenter = (CyvoNiaPresenter) payload;
                    Exception exception = (Exception) obj;
                    presenter.withView(new SharedCallback(exception, 27));
                    return;
                }
            case 3:
                {
                    PurchaseLinker purchaseLinker = (PurchaseLinker) payload;
                    NotificationEvent event = (NotificationEvent) obj;
                    // Each delivered event removes the stored "purchaseModule" entry from the deep
                    // link preferences.
                    purchaseLinker.deeplinkStorage.preferences.remove("purchaseModule");
                    return;
                }
            case 5:
                {
                    ShareData shareData = (ShareData) payload;
                    ShortenerResponseJson shortenerResponseJson = (ShortenerResponseJson) obj;
                    // The shorten flag is set before the short URL replaces the share link; both
                    // go through getConfig on the same ShareData.
                    shareData.getConfig().setShareLinkShorten(true);
                    shareData.getConfig().setShareLink(shortenerResponseJson.getShortUrl());
                    return;
                }
            case 17:
                {
                    BasePresenter presenter = (AlnoTraPresenter) payload;
                    Exception exception = (Exception) obj;
                    // The view is asked to show its error before the failure is logged; the log
                    // line appends the exception's toString to "error ".
                    presenter.withView(view -> ((app.challenge6.AlnoTraView) view).showError());
                    Ln.e("AlnoTraPresenter", exception, "error " + exception);
                    return;
                }
            case 18:
                {
                    DailyCoachingPresenter dailyCoachingPresenter = (DailyCoachingPresenter) payload;
                    Optional optional = (Optional) obj;
                    // An empty Optional does nothing; a present value goes to a DispatchConsumer
                    // of kind 18 built on the same presenter.
                    optional.ifPresent(new DispatchConsumer(dailyCoachingPresenter, 18));
                    return;
                }
            default:
                {
                    // The Optional is not checked, so an empty result still moves
                    // lastShownStore.timestamp to the clock's current time.
                    RitualBubbleLoader ritualBubbleLoader = (RitualBubbleLoader) payload;
                    Optional optional = (Optional) obj;
                    DateTime time = ritualBubbleLoader.clock.now();
                    ritualBubbleLoader.lastShownStore.timestamp = time;
                    return;
                }
        }
    }

    /**
     * Some branches return a plain value and others a Task, so the caller has to expect either
     * one, according to type.
     */
    @Override
    public final Object produceResult(Object obj) {
        int type = this.type;
        Object payload = this.payload;
        switch (type) {
            case 6:
                {
                    DravoVioSyncDependencies dravoVioSyncDependencies = (DravoVioSyncDependencies) payload;
                    Set set = (Set) obj;
                    // Always forces an update. The remote copies of the set's tracks are fetched
                    // again; only if that succeeds is each of them synced in full, one after the
                    // other.
                    SyncMode syncMode = SyncMode.FORCE_UPDATE;
                    // The predicate passed to the fetch accepts only remote tracks whose objectId
                    // is in the set.
                    java.util.function.Predicate<co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteDravoVio> syncStep =
                            remote -> set.contains(remote.getObjectId());
                    return dravoVioSyncDependencies.fetcher.fetchTracks(syncMode, syncStep).onSuccessTask(fetched -> {
                        // The chain starts from an already finished task, so an empty set
                        // completes right after the fetch. Each id adds an onSuccessTask step, so
                        // a failing sync skips the rest: with ids a and b, if a fails, b is never
                        // synced and the returned task carries a's error.
                        Task<NotificationEvent> chain = Task.forResult(NotificationEvent.INSTANCE);
                        for (Object trackId : set) {
                            chain = chain.onSuccessTask(done -> dravoVioSyncDependencies.repository.syncDravoVio(syncMode, (String) trackId));
                        }
                        return chain;
                    });
                }
            case 7:
                {
                    DravoVioSyncHelper dravoVioSyncHelper = (DravoVioSyncHelper) payload;
                    NotificationEvent event = (NotificationEvent) obj;
                    CardType cardType = CardType.INTERNET_REQUIRED;
                    SettingsRepository cardRepository = dravoVioSyncHelper.cardRepository;
                    Card card = cardRepository.findByType(cardType);
                    // Without an INTERNET_REQUIRED card nothing changes; in both cases the
                    // NotificationEvent singleton is returned.
                    if (card != null) {
                        cardRepository.markEnabled(card);
                    }
                    return NotificationEvent.INSTANCE;
                }
            case 8:
                {
                    MetadataSyncer lastSyncUrlProvider = (MetadataSyncer) payload;
                    String url = (String) obj;
                    String lastUrl = lastSyncUrlProvider.syncFlags.getCachedStorage().getString("lastUrl", "");
                    Boolean changed;
                    // A missing lastUrl reads as the empty string, which never counts as a change.
                    // Example: a stored "" gives false, a stored "a" with a new "b" gives true and
                    // a log line, and equal URLs give false. This branch does not store the new
                    // URL.
                    if (StringUtils.isNotEmpty(lastUrl) && !url.equals(lastUrl)) {
                        Ln.i("LastSyncUrlProvider",
                                "Content URL has changed since the last sync. Starting content update. New: `%s`, old: `%s`",
                                url, lastUrl);
                        changed = Boolean.TRUE;
                    } else {
                        changed = Boolean.FALSE;
                    }
                    return changed;
                }
            case 9:
                {
                    BackupManagerImpl backupManagerImpl = (BackupManagerImpl) payload;
                    NotificationEvent event = (NotificationEvent) obj;
                    String path = backupManagerImpl.storage.resolveDir("backup");
                    File file = new File(path);
                    SquidDatabase squidDatabase = backupManagerImpl.cloud;
                    try {
                        // The checkpoint query flushes the write-ahead journal before the copy,
                        // and close releases its cursor; a failure here is only logged and the
                        // backup goes on.
                        squidDatabase.rawQuery("PRAGMA wal_checkpoint(3)", null).close();
                    } catch (Exception e) {
                        Ln.e("DbUtils", e, "Cannot flush DB journal");
                    }
                    // The lock covers only the copy and is released in finally, so a failed copy
                    // still unlocks the database while its exception leaves produceResult.
                    squidDatabase.acquireExclusiveLock();
                    try {
                        squidDatabase.copyDatabase(file);
                    } finally {
                        squidDatabase.releaseExclusiveLock();
                    }
                    // Uploads sylavik.db from inside the backup directory built above.
                    File file2 = new File(file, "sylavik.db");
                    // The fetched details are first mapped by a SharedCallback of kind 0 over
                    // these dependencies, and the file is uploaded to the resulting BackupInfo's
                    // url. Once the upload succeeds, the task's result is that BackupInfo, not the
                    // upload's own result.
                    TrialReminderDependencies trialReminderDependencies = backupManagerImpl.config;
                    // The device's id, which the backup is recorded under (SwitchCallback kind 12).
                    String userId = trialReminderDependencies.preferences.getTitle();
                    // The upload step runs only when fetching the upload details succeeds; the details
                    // go on to the step that records the backup.
                    return trialReminderDependencies.remoteSource.getBackupUploadDetails(userId).map(new SharedCallback(trialReminderDependencies, 0)).onSuccessTask(uploadInfo -> trialReminderDependencies.storage.upload(file2, ((BackupInfo) uploadInfo.getResult()).url).onSuccess(uploaded -> uploadInfo.getResult()));
                }
            case 10:
                {
                    // Attaches the payload callback to the given download state, replacing any it
                    // had, and returns the event singleton.
                    DownloadManagerBase.DownloadCallback callback = (DownloadManagerBase.DownloadCallback) payload;
                    ((DownloadManagerBase.DownloadState) obj).callback = callback;
                    return NotificationEvent.INSTANCE;
                }
            case 11:
                {
                    TrainingDownloadManager downloadManager = (TrainingDownloadManager) payload;
                    Training training = (Training) obj;
                    // The training's steps are fetched and stored. The download's end is reported
                    // whether it succeeded or not, and a failure passes on.
                    return downloadManager.remoteStore.syncSteps(training, true).continueWithTask(synced -> {
                        // The end is reported under the training's uid, with true only when the
                        // sync did not fail; a failed sync then yields a new failed task with the
                        // same error.
                        downloadManager.onTrainingDownloadEnd(training.getUid(), !synced.isFaulted());
                        return synced.isFaulted() ? Task.forError(synced.getError()) : Task.forResult(NotificationEvent.INSTANCE);
                    });
                }
            default:
                {
                    // Any other type wraps the payload list as the first part of an ItemsResult,
                    // with an empty list as the second part, whatever event arrives.
                    ArrayList list = (ArrayList) payload;
                    NotificationEvent event = (NotificationEvent) obj;
                    return new TodayItemsUseCase.ItemsResult(list, Collections.emptyList());
                }
        }
    }
}
