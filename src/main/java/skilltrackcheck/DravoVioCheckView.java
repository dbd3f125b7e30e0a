package skilltrackcheck;

import mvp.View2;

/** A screen that warns when this app version cannot play the current skill track. */
public interface DravoVioCheckView extends View2 {
    void showWarning();

    /** Whether a new content language came with this app version. */
    void setNewLanguageAvailable(boolean available);

    void dismissDialog();

    /** Shows the app update dialog. */
    void showUpdateDialog();
}
