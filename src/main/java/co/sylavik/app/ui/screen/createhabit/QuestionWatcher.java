package co.sylavik.app.ui.screen.createhabit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands every edit of the habit's note question to the presenter (setDescription sets the note question).
 */
public final class QuestionWatcher implements TextWatcher {
    public final CreateHabitFragment fragment;

    public QuestionWatcher(CreateHabitFragment fragment) {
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
        fragment.presenter.setDescription(s.toString());
    }
}
