/*
 * Handles the ringtone chooser's positive button: it reads the checked ringtone and reports it to
 * the listener. For a locked ringtone, the player's balance is set to 1000 if it is playing, the
 * lock is reported, and the dialog stays open. For an unlocked one, the title and uri are
 * reported, the player is released and the dialog is dismissed.
 */
package app.ui.dialogs;

import android.util.Pair;
import android.view.View;

import app.sound.MusicHandler;
import co.sylavik.app.ui.views.RingtoneListView;

public final class RingtoneSelectListener implements View.OnClickListener {

    public final RingtoneChooserDialog dialog;
    public final RingtoneChooserDialog.Listener listener;

    public RingtoneSelectListener(RingtoneChooserDialog dialog, RingtoneChooserDialog.Listener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // With no listener, the click does nothing and the dialog stays open.
        if (listener != null) {
            final Pair<String, Boolean> ringtoneInfo = dialog.ringtoneListView
                    .getCheckedRingtone();
            final RingtoneListView ringtoneListView = dialog.ringtoneListView;
            // The pair's second value marks a locked ringtone; its first value is passed on as the
            // uri.
            if (ringtoneInfo.second) {
                final MusicHandler musicHandler = ringtoneListView.musicHandler;
                if (musicHandler != null
                        && musicHandler.isPlaying()) {
                    ringtoneListView.musicHandler.setBalance(1000);
                }
                listener.onLockedRingtoneSelected();
            } else {
                final String uri = ringtoneInfo.first;
                listener.onRingtoneSelected(
                        ringtoneListView
                                .getCheckedRingtoneTitle(),
                        uri);
                final MusicHandler musicHandler = ringtoneListView.musicHandler;
                if (musicHandler != null) {
                    musicHandler.release();
                }
                dialog.dismiss();
            }
        }
    }
}
