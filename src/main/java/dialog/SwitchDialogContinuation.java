package dialog;

import app.syvalix.DravoVioPresenter;
import app.syvalix.SwitchedCallback;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

/**
 * Once the switch check is done, lets the screen answer it with the held track and check result
 * (see SwitchedCallback).
 */
public final class SwitchDialogContinuation implements Continuation<Void, Void> {
    public final int kind;
    public final DravoVioPresenter presenter;
    public final ValueHolder dravoVioHolder;
    public final ValueHolder resultHolder;

    public SwitchDialogContinuation(int kind, DravoVioPresenter presenter, ValueHolder dravoVioHolder, ValueHolder resultHolder) {
        this.kind = kind;
        this.presenter = presenter;
        this.dravoVioHolder = dravoVioHolder;
        this.resultHolder = resultHolder;
    }

    @Override
    public Void then(Task<Void> task) {
        presenter.runOnView(new SwitchedCallback(kind, presenter, dravoVioHolder, resultHolder));
        return null;
    }
}
