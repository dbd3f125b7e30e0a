/*
 * Declares what circle setup presenters can ask the view for through runOnView: switching among
 * the invitation, welcome, cover, description and done screens, showing circle details, loading,
 * success and error states, filling the form, and opening cover editing.
 */
package app.circle.setup;

import circle.CircleConfig;

import circlemodel.CircleData;

import mvp.View2;

public interface CoverDescriptionView extends View2 {

    void showInvitation();

    void showWelcomeScreen();

    void showCoverScreen();

    void showDescriptionScreen();

    void showSetupDone();

    void showCircleInfo(CircleConfig circle);

    void showLoadingIndicator();

    void showCircleTitle(String string);

    void showCircleDescription(String string);

    /**
     * PresenterCallback calls this in create mode and showCoverFallback in edit mode.
     */
    void showCoverEditor();

    void showCoverFallback();

    void showSaveError();

    void showWelcomePost();

    void showSuccess();

    void showError();

    void showLoading();

    void hideLoading();

    /** Fills the form with the circle being edited. */
    void setForm(CircleConfig circleForm);

    void exit();

    void openCoverEdition(CircleData formData);

    void showCreateLoading();

    void showUpdateLoading();

    void confirmValidation();

    void loadCoverPage();

    void goToCreateCircle();

}
