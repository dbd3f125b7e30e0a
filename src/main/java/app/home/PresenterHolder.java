/*
 * Forwards challenge confirm and cancel to a presenter assigned later through the public field.
 * Confirm hides loading, cancel shows it, and both do nothing while the field is null.
 */
package app.home;

import app.challenge6.ChallengeActions;

public final class PresenterHolder implements ChallengeActions {
    @Override
    public final void onConfirm() {
        HomePresenter homePresenter = this.presenter;
        if (homePresenter != null) {
            homePresenter.hideLoading();
        }
    }

    @Override
    public final void onCancel() {
        HomePresenter homePresenter = this.presenter;
        if (homePresenter != null) {
            homePresenter.showLoading();
        }
    }
    public HomePresenter presenter;
}
