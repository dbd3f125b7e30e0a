package onboarding3;

import android.content.DialogInterface;

import co.sylavik.app.ui.screen.skilllevel.GoalFragment;
import co.sylavik.app.ui.views.AnimatedGoalView;
import dravovio.DravoVioListFragment;

/**
 * One listener for several owners, chosen by kind: 0 AnimatedGoalView, 1 DravoVioListFragment's
 * loading dialog, 2 GoalFragment, any other value DravoVioListFragment's progress dialog. The target must have the matching type or
 * the cast throws.
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((AnimatedGoalView) obj).onDialogDismissed();
                return;
            case 1:
                ((DravoVioListFragment) obj).loadingDialog = null;
                return;
            case 2:
                GoalFragment goalFragment = (GoalFragment) obj;
                int defaultValue = GoalFragment.DEFAULT_VALUE;
                // Reloads the fragment's skill level once the dialog is closed.
                goalFragment.presenter.loadByKey(goalFragment.skillLevelId);
                return;
            default:
                ((DravoVioListFragment) obj).progressDialog = null;
                return;
        }
    }
}
