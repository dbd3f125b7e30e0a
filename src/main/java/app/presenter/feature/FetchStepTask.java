package app.presenter.feature;

import co.sylavik.shared.data.SkillLevel;

/**
 * Continuation implementation from {@link SkillLevelGoalPresenter}.
 * Discriminated by field {@code kind}.
 */
public final class FetchStepTask implements tasks.Continuation {

    public final int kind;
    public final SkillLevelGoalPresenter presenter;

    public FetchStepTask(SkillLevelGoalPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    /**
     * Kind 0 starts fetch(). Kind 1 skips the current skill level if it is unread. Any other kind
     * saves the incoming TagSet in the background with UNKNOWN placement.
     */
    @Override
    public final Object then(tasks.Task task) {
        switch (kind) {
            case 0: return presenter.fetch();
            case 1: {
                SkillLevel skillLevel = ((SkillLevelPresenterData) presenter.getData()).skillLevel;
                TagSet tagSet = TagSet.empty();
                // Only an unread level is skipped and its uid recorded. A read level yields an
                // empty TagSet, so applyChanges has nothing to remove.
                if (!skillLevel.isRead()) {
                    presenter.dravoVioStore.skipSkill(skillLevel);
                    tagSet.tags.add(skillLevel.getUid());
                }
                return tagSet;
            }
            default: {
                TagSet tagSet = (TagSet) task.getResult();
                String screenName = presenter.getScreenName();
                SkillLevelPresenterBase.SkillLevelPlacement skillLevelPlacement = SkillLevelPresenterBase.SkillLevelPlacement.UNKNOWN;
                return tasks.Task.callInBackground(new SkillLevelSaveTask(presenter, screenName, skillLevelPlacement, tagSet, false));
            }
        }
    }

}
