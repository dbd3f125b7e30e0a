package app.dispatch;

import app.coaching4.GarviDexView;
import mvp.BasePresenter;
import mvp.View2;

/**
 * Shown when a series' first load failed: with entries already loaded only the loading
 * indicator goes; with nothing loaded the view offers a retry.
 */
public final class LoadFailedAction implements BasePresenter.ViewAction {
    public final boolean loaded;
    public final int kind;

    public LoadFailedAction(boolean loaded, int kind) {
        this.loaded = loaded;
        this.kind = kind;
    }

    @Override
    public void run(View2 view) {
        GarviDexView garviDexView = (GarviDexView) view;
        garviDexView.hideLoading();
        if (!this.loaded) {
            garviDexView.showRetry();
        }
    }
}
