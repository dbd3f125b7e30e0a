/*
 * Dispatches a no-argument Callback to one of three targets chosen by $r8$classId. Id 0 resets a
 * DrariDorFragment's presenter, 1 makes a MotivatorPresenter fetch its latest data, and any other
 * id starts an OnboardingPresenter.
 */
package app.draridor;

import kotlin.jvm.internal.Intrinsics;

import app.presenter.feature.MotivatorPresenter;
import app.presenter.feature.OnboardingPresenter;

import co.sylavik.app.ui.screen.draridor.DrariDorFragment;
import co.sylavik.shared.util.Callback;

public final class DrariDorCallback implements Callback {
    public final int $r8$classId;
    /**
     * Held as Object, so its runtime type must match the id. For example, id 1 paired with a
     * DrariDorFragment throws ClassCastException in invoke.
     */
    public final Object f$0;

    public DrariDorCallback(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // co.sylavik.shared.util.Callback
    public final void invoke() {
        int i = this.$r8$classId;
        Object obj = this.f$0;
        switch (i) {
            case 0:
                DrariDorFragment drariDorFragment = (DrariDorFragment) obj;
                Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
                drariDorFragment.getPresenter().reset();
                return;
            case 1:
                ((MotivatorPresenter) obj).fetchLatest();
                return;
            default:
                ((OnboardingPresenter) obj).start();
                return;
        }
    }
}
