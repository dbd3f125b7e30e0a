package co.sylavik.app.ui.screen.createhabit;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.ui.util.KeyboardHelper;

/**
 * A touch outside the text fields hides the keyboard; the touch itself is not consumed.
 */
public final class TouchFocusListener implements View.OnTouchListener {
    public final CreateHabitFragment fragment;

    public TouchFocusListener(CreateHabitFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        KeyboardHelper.hideKeyboard(fragment.getActivity());
        return false;
    }
}
