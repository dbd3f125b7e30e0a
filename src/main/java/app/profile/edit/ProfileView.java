/*
 * Callbacks the profile presenter uses to drive the edit screen and report save outcomes.
 */
package app.profile.edit;

public interface ProfileView extends mvp.View2 {

    void showLoading();
    void hideLoading();
    void showProfileUpdate(String imagePath, String name, String bio, boolean isPrivate, boolean fireReloadRequest);

    void showFailure();

    void showSaveSuccess();
}
