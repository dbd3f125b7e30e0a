/*
 * Passes each checked-state change of the say-habit checkbox to the function held by the
 * AlarmStylesBlock, so the block decides what a tick means.
 */
package checklisteners;

import android.widget.CompoundButton;

import co.sylavik.app.ui.views.alarmstyle.AlarmStylesBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the say-habit checkbox's new state to the block's listener, when one is set.
 */
public final class SayHabitCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmStylesBlock block;
    public final int kind;

    public SayHabitCheckedChangeListener(AlarmStylesBlock block, int kind) {
        this.block = block;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener is read on every change rather than cached, so one set after this object
        // was built is still used; a null listener means the change is dropped.
        Function1<Boolean, Unit> listener = block.getSayHabitCheckBoxListener();
        if (listener != null) {
            listener.invoke(isChecked);
        }
    }
}
