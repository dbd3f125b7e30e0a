package dialogs;

import android.app.Activity;
import android.view.View;

/**
 * Click listener for several screens; kind selects the action run on target.
 * 11: the create-post screen's close button, handled as the back key.
 */
public final class ContinueClickListener implements View.OnClickListener {

    private final Object target;
    private final int kind;

    public ContinueClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 11:
                ((Activity) target).onBackPressed();
                break;
            default:
                break;
        }
    }
}
