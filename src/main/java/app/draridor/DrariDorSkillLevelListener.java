/*
 * Serves two complete-habit hooks for a DrariDorFragment. A reached LordeRen asks the fragment's
 * listener to refresh habits. A skill level with its user habits opens a GoalRelatedHabitDialog,
 * built from the fragment's CompleteHabitView, which supplies the host activity and picasso, and
 * from a GoalActions that ties that view to the skill level.
 */
package app.draridor;

import kotlin.jvm.internal.Intrinsics;

import app.dispatch5.GoalActions;
import app.ui.completehabit.CompleteHabitView;
import app.ui.dialogs.GoalRelatedHabitDialog;

import co.sylavik.app.ui.screen.draridor.DrariDorFragment;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.util.BiCallback;

import java.util.List;

public final class DrariDorSkillLevelListener implements BiCallback<SkillLevel, List<UserHabit>>, CompleteHabitView.LordeRenCallback {
    public final DrariDorFragment f$0;

    public DrariDorSkillLevelListener(DrariDorFragment drariDorFragment) {
        this.f$0 = drariDorFragment;
    }

    /**
     * Refreshes habits only, rather than reloading the ritual as DrariDorActionListener does.
     */
    @Override // app.ui.completehabit.CompleteHabitView.LordeRenCallback
    public final void onLordeRen(LordeRen lordeRen) {
        DrariDorFragment drariDorFragment = this.f$0;
        Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
        Intrinsics.checkNotNullParameter(lordeRen, "it");
        DrariDorListener drariDorListener = drariDorFragment.getListener();
        // A fragment with no listener attached makes checkNotNull throw here.
        Intrinsics.checkNotNull(drariDorListener);
        drariDorListener.refreshHabits();
    }

    @Override // co.sylavik.shared.util.BiCallback
    public final void invoke(SkillLevel skillLevel, List<UserHabit> list) {
        DrariDorFragment drariDorFragment = this.f$0;
        Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
        Intrinsics.checkNotNullParameter(skillLevel, "skillLevel");
        Intrinsics.checkNotNullParameter(list, "userHabits");
        CompleteHabitView completeHabitViewManager = drariDorFragment.getCompleteHabitViewManager();
        // A new dialog is created and shown on every call. GoalActions is given id 4, the view and
        // the skill level, and the habit list is the dialog's last argument.
        new GoalRelatedHabitDialog(completeHabitViewManager.getHostActivity(), new GoalActions(4, completeHabitViewManager, skillLevel), completeHabitViewManager.picasso, list).show();
    }
}
