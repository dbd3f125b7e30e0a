package skilltrackcheck;

import mvp.View2;

/** A screen that warns when this app version cannot play the current skill track. */
public interface DravoVioCheckView extends View2 {
    void showWarning();

    void setNewLanguageAvailable(boolean available);

    void dismissDialog();

    void showUpdateDialog();
}
