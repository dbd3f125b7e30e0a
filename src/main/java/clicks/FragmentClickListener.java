package clicks;

import android.view.View;

import co.sylavik.app.ui.screen.profile.edit.EditProfileFragment;

/**
 * Clicks on a fragment's buttons; kind selects the screen. Kind 25: the profile editor's save
 * button saves the fields as they are.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FragmentClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 25:
                ((EditProfileFragment) target).saveProfile();
                return;
            default:
                throw new IllegalArgumentException("Unknown click kind: " + kind);
        }
    }
}
