package maindialogs;

import java.util.function.BooleanSupplier;

import javax.inject.Inject;

import mvp.BasePresenter;

/**
 * Drives the main screen's dialogs.
 */
public class MainDialogsPresenter extends BasePresenter<MainDialogsView> {

    /** Whether the new-language dialog is due; unset means it is not. */
    public BooleanSupplier newLanguagePending;
    /** Whether this version cannot play the current DravoVio; unset means it can. */
    public BooleanSupplier incompatibleDravoVio;

    @Inject
    public MainDialogsPresenter() {
    }

    /** Shows the dialog that is due, the new-language one first. */
    public void load() {
        if (newLanguagePending != null && newLanguagePending.getAsBoolean()) {
            runOnView(view -> ((MainDialogsView) view).showLanguageDialog());
        } else if (incompatibleDravoVio != null && incompatibleDravoVio.getAsBoolean()) {
            runOnView(view -> ((MainDialogsView) view).showIncompatibleDravoVioDialog());
        }
    }

    /**
     * The DravoVio list was opened from the incompatible-DravoVio dialog, which is closed now.
     */
    public void onDravoVioListOpened() {
        runOnView(view -> ((MainDialogsView) view).dismissDravoVioDialog());
    }
}
