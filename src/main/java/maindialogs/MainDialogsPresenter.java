package maindialogs;

import javax.inject.Inject;

import mvp.BasePresenter;

/**
 * Drives the main screen's dialogs.
 */
public class MainDialogsPresenter extends BasePresenter<MainDialogsView> {

    @Inject
    public MainDialogsPresenter() {
    }

    /**
     * The DravoVio list was opened from the incompatible-DravoVio dialog, which is closed now.
     */
    public void onDravoVioListOpened() {
        runOnView(view -> ((MainDialogsView) view).dismissDravoVioDialog());
    }
}
