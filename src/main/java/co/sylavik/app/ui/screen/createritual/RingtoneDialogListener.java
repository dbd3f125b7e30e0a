/*
 * Handles the ringtone chooser's answer for the ritual being created. A pick stores the chosen
 * file path on the fragment's ritual, and a cancel leaves the ritual unchanged.
 */
package co.sylavik.app.ui.screen.createritual;

import app.ui.dialogs.RingtoneChooserDialog;

import co.sylavik.shared.data.Ritual;

/**
 * Puts the ringtone picked in the chooser on the new ritual.
 */
public final class RingtoneDialogListener implements RingtoneChooserDialog.Listener {
    public final CreateRitualFragment fragment;

    public RingtoneDialogListener(CreateRitualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onRingtoneSelected(String name, String path) {
        // Only the path is kept and the display name is dropped. Nothing is saved here; only the
        // fragment's ritual object changes.
        fragment.ritual.set(Ritual.alarmFileNameProperty, path);
    }
}
