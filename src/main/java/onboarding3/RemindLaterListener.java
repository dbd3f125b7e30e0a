/*
 * Dialog callback for a reminder prompt. Cancelling and pressing the button each log their own
 * analytics event and then invoke the supplied Action. The button path also starts a background
 * task and a continuation that receives the reminder time, but only when a time was given.
 */
package onboarding3;

import android.content.DialogInterface;

import org.joda.time.DateTime;

import app.analytics3.DispatchCallable;
import co.sylavik.shared.util.Action;
import app.ui.util.MessageDialogBuilder;
import app.tasks2.DispatchCallback;
import tasks.Task;

public final class RemindLaterListener extends MessageDialogBuilder.DialogCallbacks {
    public final EnergyOnboardingManager manager;
    /**
     * Invoked on both the cancel and the button path, so it runs whichever choice is made.
     */
    public final Action onRemind;
    public final DateTime remindTime;

    public RemindLaterListener(EnergyOnboardingManager energyOnboardingManager, DateTime dateTime, Action remindCallback) {
        this.manager = energyOnboardingManager;
        this.remindTime = dateTime;
        this.onRemind = remindCallback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.manager.analytics.trackEvent("Tap No Remind Env WT");
        this.onRemind.invoke();
    }

    @Override
    public final void onButtonClick(DialogInterface dialogInterface) {
        DateTime dateTime = this.remindTime;
        // A null remindTime skips the task chain but still tracks the tap and invokes the
        // callback.
        if (dateTime != null) {
            // The chain is started and not awaited, so onRemind runs without waiting for it.
            Task.call(new DispatchCallable(this, 2)).continueWith(new DispatchCallback(3, this, dateTime));
        }
        this.manager.analytics.trackEvent("Tap Remind Env WT");
        this.onRemind.invoke();
    }
}
