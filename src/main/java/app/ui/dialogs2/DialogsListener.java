package app.ui.dialogs2;

/**
 * The screen that hosts the main dialogs. DialogsPresenter keeps it to start screens from the
 * dialogs' buttons; the main screen is the only one.
 */
public interface DialogsListener {
}
