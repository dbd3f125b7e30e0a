/*
 * Makes each host's header follow system bar visibility changes. The LorviTroActivity case logs
 * the new state and, 5 seconds later, runs a MultiTask that carries it, after dropping everything
 * already pending on the activity's handler. The SkillLevelActivity case slides its header bar in
 * or out at once. The SkillLevelFragment case acts only while the fragment is not being removed:
 * it shows or hides its header, and with auto-hide on it posts a SkillLevelDismissListener 5
 * seconds after the bars show.
 */
package synoro;

import android.os.Handler;
import android.view.View;

import app.runtime.MultiTask;
import app.content2.SkillLevelFragment;
import co.sylavik.app.ui.screen.FragmentExtensionsKt;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity;
import co.sylavik.app.ui.screen.skilllevel.SkillLevelDismissListener;
import co.sylavik.shared.Ln;
import co.sylavik.shared.util.MiscUtils;

/**
 * Handles system UI visibility changes for three hosts chosen by kind: 0 LorviTroActivity, 1
 * SkillLevelActivity, others SkillLevelFragment. target must match kind, or the cast throws.
 */
public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final int kind;

    public final Object target;

    public SystemUiVisibilityListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        int barsShown;
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                LorviTroActivity lorviTroActivity = (LorviTroActivity) obj;
                Handler handler = lorviTroActivity.handler;
                // Dropping everything pending on this handler means only the latest change is
                // acted on, so rapid toggles within 5 s collapse into one delayed task.
                handler.removeCallbacksAndMessages((Object) null);
                // visible is the negation of MiscUtils.isFlagSet(visibility), so a set flag means
                // the bars are hidden.
                boolean visible = !MiscUtils.isFlagSet(visibility);
                Object[] args = new Object[1];
                args[0] = visible ? Boolean.TRUE : Boolean.FALSE;
                Ln.d("LorviTroActivity", "StatusBar visibility changed. Visible = %b", args);
                handler.postDelayed(new MultiTask(1, lorviTroActivity, visible), 5000);
                return;
            case 1:
                SkillLevelActivity skillLevelActivity = (SkillLevelActivity) obj;
                int activityDefault = SkillLevelActivity.DEFAULT_VALUE;
                skillLevelActivity.getClass();
                // Bit 2 is View.SYSTEM_UI_FLAG_HIDE_NAVIGATION. When it is set, the header fades
                // to alpha 0 and moves up by its own height, e.g. a 56 px header to -56; otherwise
                // it goes back to alpha 1 at 0.
                if ((visibility & 2) != 0) {
                    barsShown = 0;
                } else {
                    barsShown = 1;
                }
                // ViewPropertyAnimator starts on its own at the next frame, so no start() call is
                // needed.
                skillLevelActivity.headerBar.animate().alpha(barsShown != 0 ? 1.0f : 0.0f).translationY(barsShown != 0 ? 0.0f : (float) (-skillLevelActivity.headerBar.getHeight()));
                return;
            default:
                SkillLevelFragment skillLevelFragment = (SkillLevelFragment) obj;
                int fragmentDefault = SkillLevelFragment.DEFAULT_VALUE;
                boolean barsVisible = !MiscUtils.isFlagSet(visibility);
                // A fragment that is being removed ignores the change and leaves its handler and
                // header untouched.
                if (!skillLevelFragment.isRemoving()) {
                    Handler fragmentHandler = skillLevelFragment.handler;
                    // Pending handler work is dropped first, so an earlier delayed post does not
                    // run after this change.
                    fragmentHandler.removeCallbacksAndMessages((Object) null);
                    // With auto-hide on, shown bars bring the header back and post a
                    // SkillLevelDismissListener of kind 1 after 5000 ms; hidden bars are handed to
                    // onSystemUiHidden() instead of being animated here.
                    if (skillLevelFragment.isAutoHideEnabled()) {
                        if (barsVisible) {
                            skillLevelFragment.headerView.animate().alpha(1.0f).translationY(0.0f);
                            FragmentExtensionsKt.postDelayedOnHandler(skillLevelFragment, fragmentHandler, 5000, new SkillLevelDismissListener(skillLevelFragment, 1));
                            return;
                        }
                        skillLevelFragment.onSystemUiHidden();
                        return;
                    } else if (barsVisible) {
                        skillLevelFragment.headerView.animate().alpha(1.0f).translationY(0.0f);
                        return;
                    } else {
                        // Without auto-hide, hiding moves the header up by its own height plus the
                        // toolbar's: heights of 120 and 56 give translationY -176.
                        skillLevelFragment.headerView.animate().alpha(0.0f).translationY((float) (-skillLevelFragment.headerView.getHeight() - skillLevelFragment.toolbarView.getHeight()));
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
