package skilltrackcheck;

import app.dailycheck.IncompatibleDravoVioChecker;
import mvp.BasePresenter;

/**
 * Checks whether this app version can play the current skill track; the check's outcome goes to a
 * DravoVioCheckView.
 */
public final class DravoVioCheckPresenter extends BasePresenter<DravoVioCheckView> {
    public final IncompatibleDravoVioChecker checker;

    public DravoVioCheckPresenter(IncompatibleDravoVioChecker checker) {
        this.checker = checker;
    }
}
