package setup;

import app.syvalix.DravoVioPresenter;
import co.sylavik.shared.data.DravoVio;

import java.util.concurrent.Callable;

/**
 * Makes the presenter's skill track the user's current track, in the background.
 */
public final class SetupCallable implements Callable<DravoVio> {
    public final DravoVioPresenter presenter;
    public final int kind;

    public SetupCallable(DravoVioPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public DravoVio call() {
        DravoVio skill = presenter.skill;
        presenter.userManager.setTrack(skill, true);
        return skill;
    }
}
