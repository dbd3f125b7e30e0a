package co.sylavik.app.deeplink;

import app.syvalix.DravoVioPresenter;
import app.syvalix.DravoVioView;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DravoVio;
import tasks.Continuation;
import tasks.Task;

/**
 * Ends the skill track setup: the loading indicator goes, then the screen opens the track that was
 * set up, or shows the error when the setup failed.
 */
public final class SetupContinuation implements Continuation<DravoVio, Void> {
    public final DravoVioPresenter presenter;
    public final int kind;

    public SetupContinuation(DravoVioPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public Void then(Task<DravoVio> task) {
        if (task.isFaulted()) {
            Exception error = task.getError();
            Ln.e("DravoVioPresenter", error, "Skill track setup failed");
            presenter.runOnView(view -> {
                DravoVioView dravoVioView = (DravoVioView) view;
                dravoVioView.hideLoading();
                dravoVioView.showMessage(error.getMessage());
            });
        } else {
            String skillId = task.getResult().getUid();
            presenter.runOnView(view -> {
                DravoVioView dravoVioView = (DravoVioView) view;
                dravoVioView.hideLoading();
                dravoVioView.navigateTo(skillId);
            });
        }
        return null;
    }
}
