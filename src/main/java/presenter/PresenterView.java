/*
 * View contract that lets a presenter show a titled message and react to closing.
 */
package presenter;

import mvp.View2;

public interface PresenterView extends View2 {
    void showMessage(String title,String messageBody);
    void onClose();
}
