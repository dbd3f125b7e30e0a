package co.sylavik.app.ui.screen.createhabit;

import android.text.Editable;
import android.text.TextWatcher;

import co.sylavik.shared.data.Habit;

/**
 * Name watcher of CreateMedFragment: every edit of the name field is written into the fragment's
 * habit, which CreateMedActivity saves as it is.
 */
public final class ActionClickListener implements TextWatcher {
    public final CreateMedFragment fragment;

    public ActionClickListener(CreateMedFragment fragment) {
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
        fragment.habit.set(Habit.name, s.toString());
    }
}
