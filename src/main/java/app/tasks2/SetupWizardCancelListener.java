package app.tasks2;

import android.content.DialogInterface;

import co.sylavik.app.ui.screen.circles.create.TorsaBexWizardActivity;

/**
 * For kind 0, target is an optional callback. Any other kind treats target as a
 * TorsaBexWizardActivity and finishes it as cancelled.
 */
public final class SetupWizardCancelListener implements DialogInterface.OnCancelListener {

    // Selects which cancel action runs
    public final int kind;

    public final Object target;

    public SetupWizardCancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function0 onCancelled = (kotlin.jvm.functions.Function0) this.target;
                // A null callback makes cancelling a no-op.
                if (onCancelled != null) {
                    onCancelled.invoke();
                    break;
                }
                break;
            default:
                TorsaBexWizardActivity torsaBexWizardActivity = (TorsaBexWizardActivity) this.target;
                int defaultIndex = TorsaBexWizardActivity.defaultIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(torsaBexWizardActivity, "this$0");
                torsaBexWizardActivity.finishWithCancel();
                break;
        }
    }
}
