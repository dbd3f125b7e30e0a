/*
 * Handles the two outcomes of the goal-accepted dialog for a GoalFragment: accepting shares the
 * fragment's skill level, and dismissing stops its presenter.
 */
package skilllevel;

import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.ShareManager;
import co.sylavik.app.ui.screen.ShareNavigator;
import co.sylavik.app.ui.screen.skilllevel.GoalFragment;
import co.sylavik.shared.data.SkillLevel;

import app.ui.dialogs.GoalAcceptedDialog;

public final class GoalActionListener implements GoalAcceptedDialog.GoalAcceptedListener {
    public final GoalFragment fragment;

    public GoalActionListener(GoalFragment goalFragment) {
        this.fragment = goalFragment;
    }

    @Override // app.ui.dialogs.GoalAcceptedDialog.GoalAcceptedListener
    public final void onAccepted() {
        // With no goal set, accepting does nothing.
        if (this.fragment.goal != null) {
            ShareManager shareManager = this.fragment.navigator;
            // requireActivity throws if the fragment is detached, and the host must be a
            // BaseActivity.
            BaseActivity fragmentActivity = (BaseActivity) this.fragment.requireActivity();
            SkillLevel skillLevel = this.fragment.goal;
            ShareNavigator shareNavigator = (ShareNavigator) shareManager;
            // getClass() here throws NullPointerException when the navigator is null, before the
            // static share call runs; the navigator must also be a ShareNavigator.
            shareNavigator.getClass();
            ShareNavigator.shareSkillLevel(fragmentActivity, skillLevel, true);
        }
    }

    @Override // app.ui.dialogs.GoalAcceptedDialog.GoalAcceptedListener
    public final void onDismissed() {
        this.fragment.presenter.stop();
    }
}
