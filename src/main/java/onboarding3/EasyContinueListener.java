/*
 * Dialog callback for a continue button: the press logs an analytics event through the onboarding
 * manager and then closes the host activity.
 */
package onboarding3;

import android.content.DialogInterface;

import co.sylavik.app.ui.screen.BaseActivity;
import app.ui.util.MessageDialogBuilder;

public final class EasyContinueListener extends MessageDialogBuilder.DialogCallbacks {
    public final EnergyOnboardingManager manager;
    public final BaseActivity activity;

    public EasyContinueListener(EnergyOnboardingManager energyOnboardingManager, BaseActivity baseActivity) {
        this.manager = energyOnboardingManager;
        this.activity = baseActivity;
    }

    @Override
    public final void onButtonClick(DialogInterface dialogInterface) {
        this.manager.analytics.trackEvent("Tap Easy Continue WT");
        // Finishes the whole host activity, not only the dialog, once the event has been tracked.
        this.activity.finish();
    }
}
