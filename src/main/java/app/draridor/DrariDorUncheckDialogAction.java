/*
 * When invoked, stores false under the goal-related uncheck dialog key in the fragment's
 * UiStorage, switching that dialog off for later.
 */
package app.draridor;

import kotlin.jvm.internal.Intrinsics;

import app.storage2.UiStorage;

import co.sylavik.app.ui.screen.draridor.DrariDorFragment;
import co.sylavik.shared.util.Callback;

public final class DrariDorUncheckDialogAction implements Callback {
    public final DrariDorFragment f$0;

    public DrariDorUncheckDialogAction(DrariDorFragment drariDorFragment) {
        this.f$0 = drariDorFragment;
    }

    @Override // co.sylavik.shared.util.Callback
    public final void invoke() {
        DrariDorFragment drariDorFragment = this.f$0;
        Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
        UiStorage uiStorage = drariDorFragment.uiStorage;
        if (uiStorage != null) {
            // This only writes false; nothing in this class sets the flag back to true.
            uiStorage.storage.putBoolean("shouldShowHabitGoalRelatedUnCheckDialog", false);
        } else {
            // An unset uiStorage throws, leaving the stored value unchanged.
            Intrinsics.throwUninitializedPropertyAccessException("uiStorage");
            throw null;
        }
    }
}
