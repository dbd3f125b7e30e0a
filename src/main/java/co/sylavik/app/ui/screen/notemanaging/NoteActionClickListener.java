/*
 * Click listener for the note editing screen that does one of two things. With action 0 it marks a
 * discard request and finishes the activity. With any other action it opens the keyboard on the
 * note editor.
 */
package co.sylavik.app.ui.screen.notemanaging;

import android.view.View;

import app.ui.util.KeyboardHelper;

public final class NoteActionClickListener implements View.OnClickListener {
    static final int actionFinish = 0;
    static final int actionNone = 1;
    public final int action;
    public final NoteManagingActivity activity;

    public NoteActionClickListener(NoteManagingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        NoteManagingActivity noteManagingActivity = this.activity;
        // Checks the literal 0, the value of actionFinish, so actionNone and any unknown value
        // both open the keyboard.
        if (i == 0) {
            noteManagingActivity.isDiscardRequested = true;
            noteManagingActivity.finish();
            return;
        }
        KeyboardHelper.showKeyboard(noteManagingActivity, noteManagingActivity.binding.noteEditText);
    }
}
