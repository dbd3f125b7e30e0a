package listeners;

import android.view.View;

import co.sylavik.app.ui.screen.createhabit.CreateMedFragment;

/**
 * Click on a screen's view; kind selects the screen. Kind 7: the medication editor's evening
 * ritual checkbox toggles itself;
 * 8, 9 the morning and afternoon ones; 10 opens its duration picker; 11 hides its note help.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DismissClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7:
                CreateMedFragment.toggleEveningRitual((CreateMedFragment) target);
                return;
            case 8:
                CreateMedFragment.toggleMorningRitual((CreateMedFragment) target);
                return;
            case 9:
                CreateMedFragment.toggleAfternoonRitual((CreateMedFragment) target);
                return;
            case 10:
                CreateMedFragment.showDurationPicker((CreateMedFragment) target);
                return;
            case 11:
                CreateMedFragment.hideNoteHelp((CreateMedFragment) target);
                return;
            default:
                throw new IllegalArgumentException("Unknown click kind: " + kind);
        }
    }
}
