package dravovio.sync;

import app.ritual5.DrariDorPresenter;
import app.ritual5.HomeView;

import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;

import mvp.BasePresenter;
import mvp.View2;

import tasks.ValueHolder;

/**
 * Shows on the ritual detail screen what the day's load found about the skill track (the sources
 * MainFlowAction kind 3 fills): a completed track first, its flag cleared before it is shown;
 * otherwise a completed goal, shown with its next level when there is one and by its skill's name
 * when there is none. The stored completedGoalId is consumed either way. Nothing is shown when
 * both the track and the goal are unset.
 */
public final class DravoVioSyncTask implements BasePresenter.ViewAction {

    public final DrariDorPresenter presenter;

    public final ValueHolder completedTrackSource;

    public final ValueHolder goalSource;

    public final ValueHolder nextLevelSource;

    public final ValueHolder levelSource;

    public DravoVioSyncTask(DrariDorPresenter presenter, ValueHolder completedTrackSource, ValueHolder goalSource, ValueHolder nextLevelSource, ValueHolder levelSource) {
        this.presenter = presenter;
        this.completedTrackSource = completedTrackSource;
        this.goalSource = goalSource;
        this.nextLevelSource = nextLevelSource;
        this.levelSource = levelSource;
    }

    @Override
    public final void run(View2 view) {
        HomeView homeView = (HomeView) view;
        String completedTrackId = (String) completedTrackSource.get();
        if (completedTrackId != null) {
            presenter.preferenceStore.clearShouldShowCompletedTrack(completedTrackId);
            homeView.showMessage(completedTrackId);
            return;
        }
        if (goalSource.get() == null) {
            return;
        }
        // Once a goal is stored, its level is stored too; a null level throws here.
        Skill skill = ((SkillLevel) levelSource.get()).getSkill();
        presenter.preferenceStore.storage.remove("completedGoalId");
        String displayName = presenter.userPreferences.getDisplayName();
        SkillLevel nextLevel = (SkillLevel) nextLevelSource.get();
        if (nextLevel != null) {
            homeView.showGoal(skill, nextLevel, displayName);
        } else {
            homeView.showRitualName(skill, displayName);
        }
    }
}
