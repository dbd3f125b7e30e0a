package app.presenter;

import co.sylavik.shared.data.DravoVio;

import mvp.View2;

/**
 * A view can hide its loading indicator, show one DravoVio, or show an empty state.
 */
public interface ScreenView extends View2 {

    void hideLoading();

    void showItem(DravoVio dravoVio);

    void showEmptyState();
}
