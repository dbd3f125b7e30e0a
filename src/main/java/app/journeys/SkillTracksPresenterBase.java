/*
 * Declares the four presenter actions a skill-track screen calls on a BasePresenter bound to
 * SkillTracksView: open, download, load and reload.
 */
package app.journeys;

import mvp.BasePresenter;

import trackitems.SkillTrackData;

/**
 * @see SkillTracksPresenter
 */
public abstract class SkillTracksPresenterBase extends BasePresenter<SkillTracksView> {
    public abstract void openDravoVio(SkillTrackData dravoVioData);

    public abstract void startDownload(SkillTrackData dravoVioData);

    public abstract void loadSkillTracks(boolean shouldShowAnalytics);

    public abstract void reloadSkillTracks();
}
