/*
 * Receives the row list built by DravoVioListItemsCallable on the UI executor and hands it to the
 * view, together with optional section label config. It also rebuilds the presenter's
 * pendingTracks from the SkillTrackData rows. On a first load with download enabled and a
 * non-empty list, it starts a background step whose result continues on the UI thread.
 */
package app.journeys;

import app.analytics3.DispatchCallable;
import app.camera.TaskDispatcher;
import app.journal.util.FieldExtractor;
import app.dravovio.config.DravoVioListSectionConfig;
import app.today5.PropertyMapper;

import co.sylavik.app.deeplink.TaggedCallback;

import tasks.Continuation;
import tasks.Task;

import java.util.ArrayList;
import java.util.List;

import login.LoginChainFunction;

import trackitems.DomainItem;
import trackitems.SkillTrackData;

public final class SkillTracksLoadedHandler implements Continuation {
    public final boolean isRefresh;
    public final boolean shouldDownload;
    public final SkillTracksPresenter skillTracksPresenter;

    /**
     * SkillTracksPresenter passes true and the loadSkillTracks parameter from loadSkillTracks, and
     * false, false from reloadSkillTracks.
     */
    public SkillTracksLoadedHandler(SkillTracksPresenter skillTracksPresenter, boolean shouldDownload, boolean isRefresh) {
        this.skillTracksPresenter = skillTracksPresenter;
        this.shouldDownload = shouldDownload;
        this.isRefresh = isRefresh;
    }

    @Override
    public final Object then(Task task) {
        final SkillTracksPresenter skillTracksPresenter = this.skillTracksPresenter;
        skillTracksPresenter.getClass();
        final List<DomainItem> trackList = (List<DomainItem>) task.getResult();
        // Null means the background build produced no list. An empty list is not treated as a
        // failure and still reaches the view.
        if (trackList == null) {
            skillTracksPresenter.runOnView(new TaggedCallback(null, 10));
            return null;
        }
        // pendingTracks is replaced rather than appended to, so it holds only this load's tracks,
        // in list order, with headers excluded.
        skillTracksPresenter.pendingTracks = new ArrayList<>();
        for (DomainItem domainItem : trackList) {
            if (domainItem instanceof SkillTrackData) {
                final SkillTrackData dravoVioData = (SkillTrackData) domainItem;
                final Boolean isDownloading = skillTracksPresenter.downloadingFlags.get(dravoVioData.habit.getUid());
                if (isDownloading != null) {
                    isDownloading.booleanValue();
                }
                skillTracksPresenter.pendingTracks.add(dravoVioData);
            }
        }
        if (shouldDownload && !isRefresh && !trackList.isEmpty()) {
            Task.callInBackground(new DispatchCallable(skillTracksPresenter, 28))
                    .continueWith(new LoginChainFunction(skillTracksPresenter, 9), Task.UI_THREAD_EXECUTOR, null);
        }
        // Label config is null when the repository has nothing or either mapping step yields
        // empty.
        final DravoVioListSectionConfig labelsConfig = (DravoVioListSectionConfig) skillTracksPresenter.repository.get()
                .map(new PropertyMapper(4))
                .map(new FieldExtractor(26))
                .orElse(null);
        skillTracksPresenter.runOnView(new TaskDispatcher(21, skillTracksPresenter, trackList, labelsConfig));
        return null;
    }
}
