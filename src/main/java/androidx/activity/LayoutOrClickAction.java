package androidx.activity;

import app.profile.list.ProfileSectionAdapter;

import co.sylavik.app.ui.screen.draridor.DrariDorFragment;
import co.sylavik.app.ui.screen.onboarding.OnboardingFragmentQuestion;

/**
 * The app's own Runnable whose action is picked by the kind; the object is cast to the type that
 * kind expects, so a wrong pairing fails with ClassCastException when run.
 */
public final class LayoutOrClickAction implements Runnable {
    public final int kind;
    public final Object target;

    public LayoutOrClickAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 26:
                // Runs once the content is laid out, as the sizes it reads are known only then.
                OnboardingFragmentQuestion.prepareForQuestions((OnboardingFragmentQuestion) target);
                return;
            case 28:
                ((ProfileSectionAdapter) target).itemListener.onInviteFriendClicked();
                return;
            case 29: {
                // The header may slide up by the laid-out image height less minHeaderOffset.
                DrariDorFragment fragment = (DrariDorFragment) target;
                fragment.setMaxHeaderOffset(fragment.getBinding().ritualImage.getHeight());
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
