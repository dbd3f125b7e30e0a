/*
 * Runs one of four actions as a Callback, chosen by $r8$classId, which must match the runtime type
 * of f$0. Id 0 loads days through a DrariDorFragment's presenter. Ids 1 and 2 forward an action
 * click to the skill-level content presenter of a ContentAudioFragment or a ContentFragment. Any
 * other id runs f$0 itself in the background.
 */
package app.draridor;

import kotlin.jvm.internal.Intrinsics;

import co.sylavik.app.ui.screen.draridor.DrariDorFragment;
import co.sylavik.app.ui.screen.skilllevel.content.ContentAudioFragment;
import co.sylavik.shared.util.Callback;

import app.inappmessage.BackgroundTask;

import tasks.Task;

import app.content2.ContentFragment;

public final class DrariDorInvoker implements Callback {
    public final int $r8$classId;
    public final Object f$0;

    public DrariDorInvoker(Object obj, int i) {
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
                drariDorFragment.getPresenter().loadDays();
                return;
            case 1:
                ((ContentAudioFragment) obj).contentContractManager.skillLevelContentPresenter.onActionClicked();
                return;
            case 2:
                ((ContentFragment) obj).contractManager.skillLevelContentPresenter.onActionClicked();
                return;
            default:
                // Any other id does not run obj itself. It wraps obj as a Callback in a
                // BackgroundTask and hands that to Task.execute.
                Task.callInBackground(new BackgroundTask((Callback) obj, 20));
                return;
        }
    }
}
