/*
 * Lists what a language settings screen exposes: labels and texts, load and connection state,
 * lifecycle callbacks, progress and error display, and loading the stored language option as a
 * Task.
 */
package app.language;

import tasks.Task;

import co.sylavik.shared.util.PropertyMap;

import java.util.Optional;


public interface LanguageSettingsScreen {
    /** The platform name the backend files this device under. */
    String getPlatform();

    /** The app's package name. */
    String getPackageId();

    /**
     * These three defaults report no default position, no default option and an empty label for
     * implementations that supply none.
     */
    default Optional<Integer> getDefaultPosition() {
        return Optional.empty();
    }

    default String getDefaultLabel() {
        return "";
    }

    default Optional<Integer> getDefaultOption() {
        return Optional.empty();
    }

    boolean isBusy();

    boolean isVisible();

    void finishScreen();

    boolean isLoaded();

    Optional<String> getLanguageOption();

    PropertyMap getNavigator();

    void onPause();

    Optional<String> getSelectedLanguage();

    void onResume();

    Task<Optional<String>> loadLanguageOption();

    String getDescription();

    String getHint();

    boolean isEnabled();

    boolean isConnected();

    String getLabel();

    void onSaveClicked();

    Optional<String> getCurrentLanguage();

    String getTitle();

    void onStart();

    String getSubtitle();

    String getRegion();

    int getPosition();

    void showProgress();

    void refresh();

    void showError();

    void hideProgress();

    void hideError();

    String getTooltip();

    String getPlaceholder();
}
