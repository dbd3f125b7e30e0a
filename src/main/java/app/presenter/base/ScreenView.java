package app.presenter.base;

import mvp.View2;

/**
 * View side of ScreenPresenter; onLoaded is its only screen-specific callback.
 */
public interface ScreenView extends View2 {
    void onLoaded();
}
