/*
 * Chooses the next screen after a profile save. For each of the two types, a faulted task gets one
 * view action and a successful task another, both posted with withView.
 */
package login;

import app.callbacks4.ActionHandler;

import app.callbacks4.JournalActionHandler;

import app.dispatch3.CallbackAdapter;

import app.dispatch3.MultiModeAdapter;

import tasks.Continuation;

import tasks.Task;

public final class LoginNavigationFunction implements Continuation {

    public final int type;
    public final LoginPresenter presenter;

    public LoginNavigationFunction(LoginPresenter presenter, int navigationType) {
        this.presenter = presenter;
        this.type = navigationType;
    }

    @Override
    public final Object then(Task task) {
        switch (type) {
            case 0:
                if (task.isFaulted()) {
                    presenter.withView(new CallbackAdapter(12));
                } else {
                    presenter.withView(new ActionHandler(23));
                }
                break;
            // Any type other than 0 uses this second pair. LoginPresenter passes 0 from saveName
            // and 1 from saveNameOnly.
            default:
                if (task.isFaulted()) {
                    presenter.withView(new MultiModeAdapter(15));
                } else {
                    presenter.withView(new JournalActionHandler(18));
                }
                break;
        }
        // Always returns null, so the chained task carries no result.
        return null;

    }
}
