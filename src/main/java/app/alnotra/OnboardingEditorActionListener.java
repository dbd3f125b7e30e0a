/*
 * Handles the keyboard's editor action for one of two onboarding fragments, chosen by the index
 * fixed at construction. Index 0 treats the fragment as a NewHabitNameFragment and advances only
 * on Done with a non-empty name. Any other index treats it as an OnboardingWritingFragment and
 * submits on Done when skipping is allowed or the text is non-empty. In both paths the listener
 * removes itself from the text view after acting, so a second Done cannot submit twice.
 */
package app.alnotra;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import databinding.FragmentOnboardingStepWritingBinding;

import androidx.fragment.app.Fragment;
import co.sylavik.app.ui.screen.alnotra.NewHabitNameFragment;
import co.sylavik.shared.data.OnboardingStepWriting;

import app.onboarding2.OnboardingWritingFragment;

import app.ui.util.KeyboardHelper;

/**
 * Editor action listener whose behaviour is selected by {@code index}.
 */
public final class OnboardingEditorActionListener implements TextView.OnEditorActionListener {

    public final Fragment fragment;

    public OnboardingEditorActionListener(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView editText, int actionId, KeyEvent event) {
        boolean result = false;
        switch (index) {
            case 0: {
                NewHabitNameFragment newHabitNameFragment = (NewHabitNameFragment) fragment;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // An empty currentName leaves result false, so the Done event is not consumed
                    // and the keyboard is not hidden.
                    if (!newHabitNameFragment.currentName.isEmpty()) {
                        KeyboardHelper.hideKeyboard(newHabitNameFragment.getActivity());
                        newHabitNameFragment.proceed();
                        result = true;
                    }

                    if (result) {
                        editText.setOnEditorActionListener(null);
                    }
                } else {
                    result = false;
                }
                break;
            }
            default: {
                OnboardingWritingFragment writingFragment = (OnboardingWritingFragment) fragment;
                OnboardingStepWriting writing = writingFragment.stepWriting;
                // With skip enabled, result becomes true without reading the text, so Done submits
                // even an empty entry.
                if (writing.isSkipEnabled()) {
                    result = true;
                } else {
                    FragmentOnboardingStepWritingBinding editTextViewBinding = writingFragment.binding;
                    CharSequence text = editTextViewBinding.editText.getText();
                    result = text.length() > 0;
                }
                // The listener is removed before submitWriting runs, so anything submitWriting
                // triggers cannot re-enter this handler through the same text view.
                if (actionId == EditorInfo.IME_ACTION_DONE && result) {
                    editText.setOnEditorActionListener(null);
                    writingFragment.submitWriting();
                }
                // The writing path returns true for every action, consuming it even when nothing
                // was submitted, for example Done on empty text with skip disabled.
                result = true;
            }
        }
        return result;
    }

    public final int index;
}
