package app.community;

import app.dailycheck.SkillManager;
import app.repository.RepositoryProvider;
import mvp.BasePresenter;

/** Presenter of the community tab for the user's current skill track. */
public class CommunityPresenter extends BasePresenter<CommunityView> {
    public final SkillManager syncManager;
    public final RepositoryProvider coachingRepository;

    public CommunityPresenter(SkillManager syncManager, RepositoryProvider coachingRepository) {
        this.syncManager = syncManager;
        this.coachingRepository = coachingRepository;
    }

    /** Runs the action on the view once one is attached. */
    public final void dispatch(BasePresenter.ViewAction action) {
        runOnView(action);
    }
}
