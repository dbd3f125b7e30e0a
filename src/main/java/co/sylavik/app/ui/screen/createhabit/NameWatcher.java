/*
 * Only afterTextChanged acts, passing the field's whole current text rather than the change:
 * typing "Run" sends "R", "Ru", then "Run" to presenter.setName.
 */
package co.sylavik.app.ui.screen.createhabit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands every edit of the habit name to the presenter.
 */
public final class NameWatcher implements TextWatcher {
    public final CreateHabitFragment fragment;

    public NameWatcher(CreateHabitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting all the text sends an empty string.
        fragment.presenter.setName(s.toString());
    }
}
