/*
 * Screens and messages the login flow can show; view actions from the presenter call these methods
 * on the view they receive.
 */
package login;

import mvp.View2;

import java.util.List;

public interface LoginView extends View2 {

    void showLoginScreen();

    void showError(Exception exception);

    void showLoading();

    void hideLoading();

    void showMainScreen();

    void showPictureStep();

    void showNameStep();

    void showMessage(String message);

    void showBackups(List backups, boolean editableName);
}
