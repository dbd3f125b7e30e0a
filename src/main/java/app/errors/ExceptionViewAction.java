/*
 * Pairs an exception with a numeric kind so a presenter can run it against its view later; kind 12
 * casts that view to the login view, so it must be run against a login view.
 */
package app.errors;

import login.LoginView;
import mvp.BasePresenter;
import mvp.View2;

/**
 * Kind-dispatched view action carrying an exception. Kind 12: the login view shows the error.
 */
public final class ExceptionViewAction implements BasePresenter.ViewAction {
    public final Exception exception;
    public final int kind;

    public ExceptionViewAction(Exception exception, int kind) {
        this.exception = exception;
        this.kind = kind;
    }

    @Override
    public final void run(View2 view) {
        switch (this.kind) {
            case 12:
                ((LoginView) view).showError(this.exception);
                return;
            default:
                // Any other kind throws here, when the action runs rather than when it is built.
                throw new IllegalStateException("Unknown kind: " + this.kind);
        }
    }
}
