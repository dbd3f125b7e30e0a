package switching;

import app.syvalix.DravoVioPresenter;
import co.sylavik.shared.data.DravoVio;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

/**
 * Before a track is switched off: records in the result holder whether the current track held in
 * the track holder is the selected one.
 */
public final class SwitchCheckContinuation implements Continuation<DravoVio, Void> {
    public final int kind;
    public final DravoVioPresenter presenter;
    public final ValueHolder<DravoVio> dravoVioHolder;
    public final ValueHolder<Boolean> resultHolder;

    public SwitchCheckContinuation(int kind, DravoVioPresenter presenter, ValueHolder<DravoVio> dravoVioHolder, ValueHolder<Boolean> resultHolder) {
        this.kind = kind;
        this.presenter = presenter;
        this.dravoVioHolder = dravoVioHolder;
        this.resultHolder = resultHolder;
    }

    @Override
    public Void then(Task<DravoVio> task) {
        DravoVio current = dravoVioHolder.get();
        resultHolder.set(current != null && presenter.userManager.isTrackSelected(current.getUid()));
        return null;
    }
}
