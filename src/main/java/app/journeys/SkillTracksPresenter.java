/*
 * Presents the skill-track list. Loading and reloading run DravoVioListItemsCallable in the
 * background and then SkillTracksLoadedHandler on the UI executor. Downloads go through the
 * router, with results handled by a success continuation and by DravoVioTask. View updates are
 * posted through runOnView. downloadingFlags and pendingTracks are shared with those helper
 * classes, which read and write them directly.
 */
package app.journeys;

import app.dailycheck.SkillManager;
import app.home.ScreenActionHandler;
import app.settings2.ActionDispatcher;
import app.tasks2.SuccessContinuation;

import session.AppState;

import tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;

import app.datetime.NowSource;

import app.storage2.UiStorage;
import app.storage2.UserStorage;

import app.repository.RepositoryProvider;

import skilltracksync.DravoVioSyncer;
import syvalix.DravoVioItemFactory;
import syvalix.DravoVioListConfigProvider;

import trackitems.SkillTrackData;

public final class SkillTracksPresenter extends SkillTracksPresenterBase {
    public final DravoVioItemFactory dataSource;
    public final DravoVioListConfigProvider repository;
    public final DravoVioSyncer router;
    public final RepositoryProvider sessionManager;
    public final SkillManager currentDravoVio;
    public final UserStorage dispatcher;
    public final UiStorage featureFlags;
    public final NowSource operationScheduler;
    public final AppState schedulers;
    /**
     * Maps a habit uid to whether its download is running: startDownload sets it to true and
     * DravoVioTask case 0 sets it to false. A missing uid means no download was started here.
     */
    public final HashMap<String, Boolean> downloadingFlags = new HashMap<>();
    /**
     * Null until the first load returns a list; SkillTracksLoadedHandler then replaces it with the
     * loaded SkillTrackData rows.
     */
    public ArrayList<SkillTrackData> pendingTracks;

    public SkillTracksPresenter(DravoVioItemFactory dravoVioItemFactory,
                                DravoVioListConfigProvider dravoVioListConfig2,
                                RepositoryProvider sessionManager,
                                SkillManager currentDravoVio,
                                DravoVioSyncer router,
                                UserStorage dispatcher,
                                AppState schedulers,
                                UiStorage featureFlags,
                                NowSource operationScheduler) {
        dataSource = dravoVioItemFactory;
        repository = dravoVioListConfig2;
        this.sessionManager = sessionManager;
        this.currentDravoVio = currentDravoVio;
        this.router = router;
        this.dispatcher = dispatcher;
        this.schedulers = schedulers;
        this.featureFlags = featureFlags;
        this.operationScheduler = operationScheduler;
    }

    @Override
    public final void openDravoVio(SkillTrackData data) {
        runOnView(new ScreenActionHandler(16, this, data));
    }

    @Override
    public final void startDownload(SkillTrackData data) {
        final String uid = data.habit.getUid();
        downloadingFlags.put(data.habit.getUid(), true);
        runOnView(new ActionDispatcher(4, data, true));
        // Errors go to DravoVioTask case 0 on the UI executor, which resets the flag for this
        // uid.
        router.download(uid)
                .onSuccess(new SuccessContinuation(this, uid, data, 21))
                .onError(new DravoVioTask(0, this, data), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void loadSkillTracks(boolean showAnalytics) {
        // The callable always gets showAnalytics true here and takes onboardingMode from the
        // parameter; the handler gets shouldDownload true and takes isRefresh from the same
        // parameter.
        Task.callInBackground(new DravoVioListItemsCallable(this, true, showAnalytics))
                .continueWith(new SkillTracksLoadedHandler(this, true, showAnalytics), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void reloadSkillTracks() {
        // A reload tracks no event, does not use onboarding mode and skips the background download
        // step after loading.
        Task.callInBackground(new DravoVioListItemsCallable(this, false, false))
                .continueWith(new SkillTracksLoadedHandler(this, false, false), Task.UI_THREAD_EXECUTOR, null);
    }
}
