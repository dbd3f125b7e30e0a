/*
 * Routes two habit callbacks from the complete-habit view to a DrariDorFragment. User actions go
 * to its onUserActionResult, and a habit with an Integer position is checked through the
 * fragment's presenter.
 */
package app.draridor;

import kotlin.jvm.internal.Intrinsics;

import app.days.DayItem;

import app.ui.completehabit.CompleteHabitView;

import co.sylavik.app.ui.screen.draridor.DrariDorFragment;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.util.BiCallback;

public final class DrariDorHabitActionListener implements BiCallback<UserHabit, Integer>, CompleteHabitView.UserActionCallback {
    public final DrariDorFragment f$0;

    public DrariDorHabitActionListener(DrariDorFragment drariDorFragment) {
        this.f$0 = drariDorFragment;
    }

    /**
     * Hands both arguments unchanged to the fragment's handler.
     */
    @Override // app.ui.completehabit.CompleteHabitView.UserActionCallback
    public final void onUserAction(UserAction userAction, DayItem dayItem) {
        this.f$0.onUserActionResult(userAction, dayItem);
    }

    @Override // co.sylavik.shared.util.BiCallback
    public final void invoke(UserHabit userHabit, Integer position) {
        // Unboxing happens here, so a null position throws a NullPointerException before the
        // parameter checks below run.
        int intValue = position;
        DrariDorFragment drariDorFragment = this.f$0;
        Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
        Intrinsics.checkNotNullParameter(userHabit, "userHabit");
        drariDorFragment.getPresenter().checkHabit(userHabit, intValue);
    }
}
