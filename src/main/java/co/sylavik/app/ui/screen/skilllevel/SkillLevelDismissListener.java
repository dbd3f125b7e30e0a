package co.sylavik.app.ui.screen.skilllevel;

import android.view.View;

import app.ui.util.KeyboardHelper;
import co.sylavik.app.R;

/**
 * Delayed action for several views; kind selects what runs on target.
 * 3: the onboarding age question focuses its age field and shows the keyboard for it.
 */
public final class SkillLevelDismissListener implements Runnable {

    private final Object target;
    private final int kind;

    public SkillLevelDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                View view = (View) target;
                KeyboardHelper.showKeyboard(view.getContext(), view.findViewById(R.id.age));
                break;
            }
            default:
                break;
        }
    }
}
