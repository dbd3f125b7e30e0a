/*
 * Operations the skill track presenter invokes on its screen; every one returns void, so nothing
 * flows back to the presenter through this interface.
 */
package app.syvalix;

import mvp.View2;

public interface DravoVioView extends View2 {
    void showMessage(String errorMessage);

    void showSwitch(boolean isOn);

    void openUrl(String appUrl);

    void showPaywall();

    void showLoading();

    void hideLoading();

    void showDialog();

    void closeScreen();

    void showDravoVio();

    void navigateTo(String skillId);

    void showTitledDialog(String title, String skillTitle);
}
