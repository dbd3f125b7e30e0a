package switches;

import android.widget.CompoundButton;

import co.sylavik.app.ui.screen.profile.edit.EditProfileFragment;

/**
 * Checked change listener whose behaviour is selected by kind. 1: the public switch of
 * EditProfileFragment; its value is read when the profile is saved, so a toggle only takes the
 * focus and keyboard away from the text fields.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public SwitchCheckedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 1:
                ((EditProfileFragment) target).hideKeyboard();
                return;
            default:
                throw new IllegalArgumentException("Unknown checked change kind: " + kind);
        }
    }
}
