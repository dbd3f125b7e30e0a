package callbacks;

import co.sylavik.app.ui.screen.login.LoginBaseFragment;

import loginscreen.LoginBaseActivity;

/**
 * Runs once a fragment transaction of the login screen is committed: kinds 20 (fade) and 22
 * (slide) bring the toolbar's title and icon in line with the new fragment.
 */
public final class CommitAction implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object fragment;

    public CommitAction(int kind, Object owner, Object fragment) {
        this.kind = kind;
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 20:
            case 22:
                ((LoginBaseActivity) owner).animateHeaderChange((LoginBaseFragment) fragment);
                return;
            default:
                throw new IllegalStateException("No commit action of kind " + kind);
        }
    }
}
