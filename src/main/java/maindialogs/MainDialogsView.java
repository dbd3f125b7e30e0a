package maindialogs;

import mvp.View2;

/**
 * The main screen's dialogs: the incompatible-DravoVio and new-language dialogs and the sync result.
 */
public interface MainDialogsView extends View2 {
    String getScreenName();

    void showIncompatibleDravoVioDialog();

    void dismissDravoVioDialog();

    void showSyncResult(boolean success);

    void showLanguageDialog();

    void dismissLanguageDialog();
}
