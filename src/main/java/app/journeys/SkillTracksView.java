/*
 * Callbacks a skill-track screen implements: showing the row list with optional section labels,
 * per-track download state, opening a track, and loading, content, error and refresh states.
 */
package app.journeys;

import app.dravovio.config.DravoVioListSectionConfig;

import java.util.List;

import mvp.View2;

import trackitems.DomainItem;
import trackitems.SkillTrackData;

public interface SkillTracksView extends View2 {
    void showSkillTracks(List<DomainItem> dravoVioItemList, boolean showAnalytics, DravoVioListSectionConfig richLabels);

    void showTrackDownloading(SkillTrackData trackData);

    void updateTrackDownloadState(SkillTrackData trackData, boolean isDownloading);

    void showDravoVio(SkillTrackData dravoVioData);

    void showLoading();

    void showContent();

    void showLoadError();

    void showRefreshing(boolean isRefreshing);

    /** Offers the sphere subscription for a sphere track. */
    void showSubscribeUpcomingJourney();
}
