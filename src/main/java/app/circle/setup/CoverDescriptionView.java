package app.circle.setup;

import circle.CircleConfig;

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

    void showCoverEditor();

    /**
     * Shown in place of showCoverEditor when the presenter is not in create mode.
     */
    void showCoverFallback();

    void showSaveError();

    void showWelcomePost();

    void showSuccess();

    void showError();

}
