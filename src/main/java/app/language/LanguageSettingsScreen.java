package app.language;

import co.sylavik.shared.util.PropertyMap;

import java.util.Optional;

import vy.l_2;

/**
 * Contract for a language settings screen: lifecycle callbacks, display texts and the pending
 * language choice.
 */
public interface LanguageSettingsScreen {
    /** The platform name the backend files this device under. */
    String getPlatform();

    /** The app's package name. */
    String getPackageId();

    /**
     * The defaults report no position, an empty label and no option; implementations override only
     * what they provide.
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

    boolean isEditable();

    Optional<String> getLanguageOption();

    PropertyMap getProperties();

    void onPause();

    Optional<String> getSelectedLanguage();

    void onResume();

    l_2<Optional<String>> loadLanguageOption();

    String getDescription();

    String getHint();

    boolean isEnabled();

    boolean hasChanges();

    String getLabel();

    void onSaveClicked();

    Optional<String> getErrorMessage();

    String getTitle();

    void onStart();

    String getSubtitle();

    String getButtonText();

    int getItemCount();

    void onStop();

    void refresh();

    void reset();

    void show();

    void hide();

    String getLanguageCode();

    String getCountryCode();
}
