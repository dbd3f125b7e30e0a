/*
 * Routes a checked change to one of two targets, fixed by the kind given at construction: the
 * fragment's presenter, which turns reminders on or off, or the block's optional silent-mode
 * callback.
 */
package ritual.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import co.sylavik.app.ui.screen.editritual.EditRitualFragment;
import co.sylavik.app.ui.views.alarmstyle.AlarmStylesBlock;

import kotlin.jvm.functions.Function1;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    // 0 forwards to an EditRitualFragment, any other value to an AlarmStylesBlock
    public final int kind;
    /**
     * Held as an Object and cast on each change, so its type must match kind or the cast throws
     * ClassCastException.
     */
    public final Object target;

    public ToggleListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((EditRitualFragment) target).presenter.setRemindersEnabled(isChecked);
                return;
            default:
                AlarmStylesBlock alarmStylesBlock = (AlarmStylesBlock) target;
                Intrinsics.checkNotNullParameter(alarmStylesBlock, "this$0");
                // The callback may be unset; when it is null, the change is dropped.
                Function1 activityConsumer = alarmStylesBlock.getRingInSilentModeCheckBoxListener();
                if (activityConsumer != null) {
                    activityConsumer.invoke(Boolean.valueOf(isChecked));
                    return;
                }
                return;
        }
    }
}
