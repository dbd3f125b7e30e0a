package app.actions;

import app.coaching4.GarviDexPresenterImpl;
import app.coaching4.GarviDexView;
import mvp.BasePresenter;

import java.util.concurrent.Callable;

/**
 * UI-thread steps of the series screen told apart by kind. Kind 11: the series download is already
 * running, so the view shows it loading.
 */
public final class SeriesViewAction implements Callable {
    public final int kind;
    public final Object target;

    public SeriesViewAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 11:
                ((GarviDexPresenterImpl) target).runOnView((BasePresenter.ViewAction<GarviDexView>) GarviDexView::showLoading);
                return null;
            default:
                throw new IllegalStateException("SeriesViewAction kind " + kind + " is not written");
        }
    }
}
