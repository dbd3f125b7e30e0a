/*
 * Serves two roles. As a Consumer2, it receives the backup list and posts a PresenterCallback of
 * kind 3 with it. As a view action, it chooses the next screen.
 */
package login;

import app.callbacks3.PresenterCallback;

import callbacks.Consumer2;

import mvp.BasePresenter;

import mvp.View2;

import java.util.List;

public final class LoginViewUpdate implements Consumer2, BasePresenter.ViewAction {

    public final LoginPresenter presenter;
    public final boolean editableName;

    public LoginViewUpdate(LoginPresenter loginPresenter, boolean editableName) {
        this.presenter = loginPresenter;
        this.editableName = editableName;
    }

    @Override
    public final void accept(Object value) {
        List backups = (List) value;
        presenter.withView(new PresenterCallback(presenter, backups, editableName, 3));
    }

    @Override
    public final void run(View2 anyView) {
        LoginView view = (LoginView) anyView;
        // With editableName true, the picture step is shown when needsSignIn is true and the name
        // step otherwise. With false, the view goes straight to the main screen.
        if (editableName) {
            if(presenter.profileService.needsSignIn()) {
                view.showPictureStep();
            } else {
                view.showNameStep();
            }
        } else {
            view.showMainScreen();
        }
    }
}
