package results;

import app.syvalix.DravoVioPresenter;
import app.syvalix.DravoVioView;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DravoVio;
import tasks.Continuation;
import tasks.Task;

/**
 * Takes the loaded skill track into the presenter and refreshes the screen; a track that failed to
 * load or does not exist closes the screen.
 */
public final class LoadResultContinuation implements Continuation<DravoVio, Void> {
    public final DravoVioPresenter presenter;
    public final int kind;

    public LoadResultContinuation(DravoVioPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public Void then(Task<DravoVio> task) {
        if (task.isFaulted() || task.getResult() == null) {
            Ln.e("DravoVioPresenter", task.getError(), "Skill track could not be loaded");
            presenter.runOnView(view -> ((DravoVioView) view).closeScreen());
            return null;
        }
        presenter.skill = task.getResult();
        presenter.refreshState();
        return null;
    }
}
