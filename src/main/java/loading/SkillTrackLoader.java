package loading;

import app.syvalix.DravoVioPresenter;
import co.sylavik.shared.data.DravoVio;
import tasks.ValueHolder;

import java.util.concurrent.Callable;

/**
 * Loads a skill track in the background: kind 10 the track of the given id, kind 11 the user's
 * current track, which it also puts in the given holder.
 */
public final class SkillTrackLoader implements Callable<DravoVio> {
    public final int kind;
    public final DravoVioPresenter presenter;
    public final Object argument;

    public SkillTrackLoader(int kind, DravoVioPresenter presenter, Object argument) {
        this.kind = kind;
        this.presenter = presenter;
        this.argument = argument;
    }

    @Override
    public DravoVio call() {
        switch (kind) {
            case 10:
                return presenter.skillRepository.findByUid((String) argument);
            default: {
                DravoVio current = presenter.skillRepository.findByUid(presenter.userManager.getCurrentDravoVioId());
                ((ValueHolder<DravoVio>) argument).set(current);
                return current;
            }
        }
    }
}
