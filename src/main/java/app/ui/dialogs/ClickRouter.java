package app.ui.dialogs;

import android.view.View;

import app.profile.list.ProfileSectionAdapter;

/**
 * Click listener of the profile list's account row: kind 25 opens the profile, kind 26 (the
 * upgrade button) opens premium. target is the adapter's item listener.
 */
public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ProfileSectionAdapter.ProfileItemListener listener = (ProfileSectionAdapter.ProfileItemListener) this.target;
        switch (this.kind) {
            case 25:
                listener.onProfileClicked();
                return;
            case 26:
                listener.onPremiumClicked();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + this.kind);
        }
    }
}
