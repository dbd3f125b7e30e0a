/*
 * Links a DrariDorFragment to two complete-habit view hooks. The exit action finishes the fragment
 * with its updates, and a habit plus a date unchecks that habit through the fragment's presenter.
 */
package app.draridor;

import kotlin.jvm.internal.Intrinsics;

import app.ui.completehabit.CompleteHabitView;

import co.sylavik.app.ui.screen.draridor.DrariDorFragment;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.util.BiCallback;

import org.joda.time.DateTime;

public final class DrariDorHabitListener implements BiCallback<UserHabit, DateTime>, CompleteHabitView.ExitAction {
    public final DrariDorFragment f$0;

    public DrariDorHabitListener(DrariDorFragment drariDorFragment) {
        this.f$0 = drariDorFragment;
    }

    @Override // app.ui.completehabit.CompleteHabitView.ExitAction
    public final void invoke() {
        // There is no state check: every exit calls finishWithUpdates.
        this.f$0.finishWithUpdates();
    }

    /**
     * Unlike DrariDorActionListener, this completion goes straight to the presenter with no
     * onboarding check.
     */
    @Override // co.sylavik.shared.util.BiCallback
    public final void invoke(UserHabit userHabit, DateTime dateTime) {
        DrariDorFragment drariDorFragment = this.f$0;
        Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
        Intrinsics.checkNotNullParameter(userHabit, "habit");
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        // Once both are checked non-null, the habit and date are passed unchanged to uncheckHabit.
        drariDorFragment.getPresenter().uncheckHabit(userHabit, dateTime);
    }
}
