/*
 * Reacts to a compound button being toggled in one of two ways, picked by kind. Kind 0 treats
 * extra as a button: it enables, activates and fully shows the button only while the box is
 * checked, and dims it to 0.2 alpha otherwise. Any other kind treats owner as an onboarding
 * question fragment and extra as an email question. It then writes the shouldSendEmails
 * preference, taking checked as is for a reverse opt-in question and inverted for any other.
 */
package app.ui.dialogs;

import android.widget.Button;
import android.widget.CompoundButton;

import co.sylavik.app.ui.screen.onboarding.BoldOnboardingFragmentQuestion;
import co.sylavik.shared.data.OnboardingQuestion;
import co.sylavik.shared.data.OnboardingQuestionEmail;

import app.storage2.UserStorage;

/**
 * Checked change listener whose behaviour is selected by {@code kind}.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the branch in onCheckedChanged: only 0 has its own path, and every other value takes
     * the email preference path, which needs extra to be an OnboardingQuestionEmail or the cast
     * fails.
     */
    public final int kind;
    public final Object owner;
    public final Object extra;

    public CheckedChangeListener(int kind, Object owner, Object x) {
        this.kind = kind;
        this.owner = owner;
        this.extra = x;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean checked) {
        // Each branch assigns this once, so the button state in kind 0 and the stored preference
        // in the other branch both come from a single derived value.
        final boolean shouldEnable;
        switch (kind) {
            case 0:
                shouldEnable = checked;
                Button btn = (Button) extra;
                AlertDialogs dialogs = (AlertDialogs) owner;

                btn.setAlpha(shouldEnable ? 1f : (float) 0.2);
                btn.setEnabled(shouldEnable);
                btn.setActivated(shouldEnable);
                break;
            default:
                BoldOnboardingFragmentQuestion fragmentQuestion =
                    ((BoldOnboardingFragmentQuestion) owner);
                OnboardingQuestion q = (OnboardingQuestion) extra;

                UserStorage userStorage = fragmentQuestion.getUserStorage();
                if (((OnboardingQuestionEmail) q).isEmailReverseOptIn()) {
                    shouldEnable = checked;
                } else {
                    shouldEnable = !(checked);
                }
                userStorage.preferences.putBoolean("shouldSendEmails", shouldEnable);
                break;
        }
    }
}
