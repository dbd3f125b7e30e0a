/*
 * Handles errors from the login presenter's subscriptions. Type 0 logs a failed backup lookup and
 * shows the exception through a view action of kind 12. Any other type logs a failed sign-in, then
 * resets and signs out, handing the exception to the callback that runs after the sign-out.
 */
package login;

import app.callbacks.LoginCallbackTask;

import app.errors.ExceptionViewAction;

import callbacks.Consumer2;

import co.sylavik.shared.Ln;

public final class LoginErrorCallback implements Consumer2 {

    public final int type;
    public final LoginPresenter presenter;

    public LoginErrorCallback(LoginPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        // The value must be an Exception; any other type fails the cast.
        Exception exception = (Exception) value;
        switch (type) {
            case 0:
                Ln.e("LoginPresenter", exception, "Unable to get user backups.");
                presenter.withView(new ExceptionViewAction(exception, 12));
                break;
            default:
                Ln.w("LoginPresenter", exception, "Log in failed");
                presenter.profileService.resetAndSignOut().continueWith(new LoginCallbackTask(23, presenter, exception));
                break;
        }
    }
}
