package app.callbacks;

import app.errors.ExceptionViewAction;
import login.LoginPresenter;
import tasks.Continuation;
import tasks.Task;

/**
 * Kind-dispatched continuation of a login step. Kind 23: once the reset and sign-out finished
 * (whatever its outcome), the failed sign-in's exception is shown on the login view.
 */
public final class LoginCallbackTask implements Continuation {
    public final int kind;
    public final LoginPresenter presenter;
    public final Exception exception;

    public LoginCallbackTask(int kind, LoginPresenter presenter, Exception exception) {
        this.kind = kind;
        this.presenter = presenter;
        this.exception = exception;
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 23:
                this.presenter.withView(new ExceptionViewAction(this.exception, 12));
                return null;
            default:
                throw new IllegalStateException("Unknown kind: " + this.kind);
        }
    }
}
