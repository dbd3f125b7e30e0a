/*
 * Forwards SkillManager change notifications to the presenter, since every onChange() calls
 * refresh(). ProfilePresenter registers this callback in its constructor and removes it in
 * dispose().
 */
package profile2;

import app.dailycheck.SkillManager.SkillListener;

public final class ProfileRefreshCallback extends SkillListener {
    public final ProfilePresenter presenter;

    public ProfileRefreshCallback(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public void onChange() {
        this.presenter.refresh();
    }
}
