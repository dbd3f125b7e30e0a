package co.sylavik.app.ui.screen.createhabit;

import android.text.Editable;
import android.text.TextWatcher;

import co.sylavik.shared.data.Habit;

/**
 * Puts every edit of the medication's note question on the habit, and marks the habit changed so
 * the host can offer saving.
 */
public final class RuleEngineHelper implements TextWatcher {
    public final CreateMedFragment fragment;

    public RuleEngineHelper(CreateMedFragment fragment) {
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
        fragment.habit.set(Habit.noteQuestion, s.toString());
        fragment.habitChanged = true;
        fragment.notifyActivityState();
    }
}
