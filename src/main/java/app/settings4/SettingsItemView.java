/*
 * View calls that a settings item presenter uses to show an item, a count and loading state.
 */
package app.settings4;

import co.sylavik.shared.data.DravoVio;

import mvp.View2;

public interface SettingsItemView extends View2 {
    void showItem(DravoVio dravoVio);

    void showCount(int i);

    void showLoading();

    void hideLoading();
}
