package co.sylavik.app.deeplink;

import app.syvalix.DravoVioPresenter;
import app.syvalix.DravoVioView;
import androidx.fragment.app.Fragment;
import co.sylavik.app.ui.screen.CancelListener;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DravoVio;
import tasks.Continuation;
import tasks.Task;

/**
 * Ends the skill track setup. A failed setup is logged and the start button comes back so the user
 * can try again; once set up, a host that takes a cancel (the start screen's activity) closes with
 * RESULT_OK, the journey started.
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
            Ln.e("DravoVioPresenter", task.getError(), "Skill track setup failed");
            presenter.runOnView(view -> ((DravoVioView) view).hideLoading());
        } else {
            Ln.i("DravoVioPresenter", "Skill track %s set up", task.getResult().getUid());
            presenter.runOnView(view -> {
                if (((Fragment) view).getActivity() instanceof CancelListener) {
                    ((CancelListener) ((Fragment) view).getActivity()).cancel();
                }
            });
        }
        return null;
    }
}
