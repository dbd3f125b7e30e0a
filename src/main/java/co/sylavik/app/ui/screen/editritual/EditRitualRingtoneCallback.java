/*
 * Handles the ringtone chooser's answer while a ritual is edited. A pick stores the file path on
 * the fragment's ritual and saves it at once through the presenter.
 */
package co.sylavik.app.ui.screen.editritual;

import app.ui.dialogs.RingtoneChooserDialog;

import co.sylavik.shared.data.Ritual;

/**
 * Saves the ringtone picked in the chooser on the edited ritual.
 */
public final class EditRitualRingtoneCallback implements RingtoneChooserDialog.Listener {
    public final EditRitualFragment fragment;

    public EditRitualRingtoneCallback(EditRitualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled() {
        // A cancel only clears the fragment's reference to the chooser, so the ritual keeps its
        // ringtone.
        fragment.imageSelectionState = null;
    }

    @Override
    public void onRingtoneSelected(String name, String path) {
        // The display name is dropped and only the path is stored.
        fragment.ritual.set(Ritual.alarmFileNameProperty, path);
        fragment.presenter.saveRitual(fragment.ritual);
    }
}
