package app.presenter.base;

import mvp.View2;

/**
 * View side of ScreenPresenter. Views that show a skill track are also told when it is ready
 * and when it cannot be shown here; by default they ignore both.
 */
public interface ScreenView extends View2 {
    void onLoaded();

    default void onDravoVioReady() {
    }

    default void showNotSupported() {
    }
}
