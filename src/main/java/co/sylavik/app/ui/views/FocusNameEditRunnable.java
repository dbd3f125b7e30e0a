/*
 * Runnable that, when run, passes the onboarding name view's context and its nameEditText child to
 * KeyboardHelper.showKeyboard.
 */
package co.sylavik.app.ui.views;

import co.sylavik.app.R;
import app.ui.util.KeyboardHelper;

public final class FocusNameEditRunnable implements Runnable {
    public final OnboardingViewName view;

    public FocusNameEditRunnable(OnboardingViewName view) {
        this.view = view;
    }

    @Override
    public final void run() {
        KeyboardHelper.showKeyboard(view.getContext(), view.findViewById(R.id.nameEditText));
    }
}
