/*
 * A single click listener shared by four controls of a DrariDorFragment, chosen by $r8$classId. Id
 * 0 opens LorviTroActivity for the ritual's first day item, 1 opens the alarm time picker, 2
 * refreshes habits, and any other id opens EditRitualActivity. The two activities are started for
 * a result, with request codes 1 and 2 respectively.
 */
package app.draridor;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import co.sylavik.app.ui.screen.editritual.EditRitualActivity;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.screen.draridor.DrariDorFragment;
import co.sylavik.app.ui.views.RippleAnimatedTextView;
import co.sylavik.shared.Ln;

public final class DrariDorClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final DrariDorFragment f$0;

    public DrariDorClickListener(DrariDorFragment drariDorFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = drariDorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        DrariDorFragment drariDorFragment = this.f$0;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
                // Needs both a ritual and at least one day item. With no ritual or an empty day
                // list, the click does nothing.
                if (drariDorFragment.getRitual() != null && (!drariDorFragment.getDayItems().isEmpty())) {
                    // The first day item's index is passed as a string, so index 3 becomes "3".
                    // The last argument is false.
                    drariDorFragment.startActivityForResult(LorviTroActivity.intentForRitualId(drariDorFragment.getRitual().getId(), drariDorFragment.getActivity(), String.valueOf(drariDorFragment.getDayItems().get(0).index), false), 1);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
                if (drariDorFragment.getRitual() != null) {
                    RippleAnimatedTextView rippleAnimatedTextView = drariDorFragment.getBinding().alarmTimeTextView;
                    // Pending press and release callbacks are removed and the pressed state is
                    // cleared before the picker opens. This keeps the ripple view from finishing a
                    // queued press animation behind the picker.
                    rippleAnimatedTextView.removeCallbacks(rippleAnimatedTextView.pressRunnable);
                    rippleAnimatedTextView.removeCallbacks(rippleAnimatedTextView.releaseRunnable);
                    rippleAnimatedTextView.setPressed(false);
                    // The presenter is refreshed before showTimePicker is called.
                    drariDorFragment.getPresenter().refresh();
                    drariDorFragment.showTimePicker();
                    return;
                }
                // Without a ritual, the click is logged as an error and ignored rather than
                // opening the picker.
                Ln.e("DrariDorFragment", "Possible race condition when going from PopupAlarmActivity -> RitualDetailsFragment. The setData might not have been loaded already, but the user already clicked on binding.alarmTimeTextView. This error message is to monitor if the behavior of the app retains (previously was causing a crash).");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
                drariDorFragment.getPresenter().refreshHabits();
                return;
            default:
                Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
                // Unlike ids 0 and 1, this branch has no ritual null check; it only reads
                // getRitualId().
                drariDorFragment.startActivityForResult(EditRitualActivity.getIntentByRitualId(drariDorFragment.getActivity(), drariDorFragment.getRitualId()), 2);
                return;
        }
    }
}
