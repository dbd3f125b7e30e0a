/*
 * Watches the note editor. Each text change marks the activity as edited and refreshes the
 * counter. It then enables the save button with its active icon only when the trimmed text is
 * non-empty and, in edit mode, differs from the stored description reduced to plain text.
 * Otherwise the button is disabled with the disabled icon.
 */
package co.sylavik.app.ui.screen.notemanaging;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;


import co.sylavik.app.R;

public final class NoteTextWatcher implements TextWatcher {
    public final NoteManagingActivity activity;

    public NoteTextWatcher(NoteManagingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for any change, including text set by code, not just typing.
        activity.hasEdits = true;
        activity.updateCharacterCount();
        String noteBody = activity.binding.noteEditText.getText().toString().trim();
        boolean notNullNotEmptyNotEditedNote;
        // In edit mode a null note keeps save disabled. For example, a stored "<p>Ran 5k</p>"
        // becomes "Ran 5k", so editor text "Ran 5k " trims to an equal string and save stays off.
        if (activity.noteEditMode) {
            notNullNotEmptyNotEditedNote = (activity.note != null
                    &&  !com.google.common.base.Strings.isNullOrEmpty(noteBody)
                    && !noteBody.equals(plainText(activity.note.getDescription())));
        } else {
            notNullNotEmptyNotEditedNote = !com.google.common.base.Strings.isNullOrEmpty(noteBody);
        }

        if (notNullNotEmptyNotEditedNote) {
            activity.binding.saveButton.setEnabled(true);
            activity.binding.saveButton.setImageResource(R.drawable.ic_save_note);
        } else {
            activity.binding.saveButton.setEnabled(false);
            activity.binding.saveButton.setImageResource(R.drawable.ic_save_note_disabled);
        }
    }

    /**
     * Returns null for null input. Otherwise it renders the HTML to plain text and trims it, so
     * both sides of the comparison get the same trimming.
     */
    @SuppressWarnings("deprecation")
    private static String plainText(String html) {
        return html == null ? null : Html.fromHtml(html).toString().trim();
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
