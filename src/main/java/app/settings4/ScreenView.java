/*
 * Callbacks a settings-screen view implements so presenters can push section data, option lists,
 * and loading, error, empty, content, retry and confirmation states.
 */
package app.settings4;

import app.settings.items.SettingsSections;

import java.util.List;

import mvp.View2;

public interface ScreenView extends View2 {
    void showSections(SettingsSections sections);

    void showOptions(String title, List options);

    void hideLoading();

    void showConfirmation();

    void showLoading();

    void showError();

    void showEmptyState();

    void showContent();

    void showRetry();
}
