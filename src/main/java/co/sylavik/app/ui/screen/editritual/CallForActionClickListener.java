/*
 * Handles the button on the edit screen's saving-mode banner. One tap opens the battery
 * optimization settings through ActivityUtils. It then dismisses the banner with the same
 * animation that a tap on its shade runs.
 */
package co.sylavik.app.ui.screen.editritual;

import android.view.View;

import app.ui.util.ActivityUtils;

/**
 * The saving-mode banner's button: opens the battery optimization settings (or the device's
 * instructions) and closes the banner.
 */
public final class CallForActionClickListener implements View.OnClickListener {
    public final EditRitualActivity activity;
    public final View callForAction;
    public final View shadowView;
    public final View snackbarContainer;
    public final View banner;

    public CallForActionClickListener(EditRitualActivity activity, View callForAction, View shadowView,
                                      View snackbarContainer, View banner) {
        this.activity = activity;
        this.callForAction = callForAction;
        this.shadowView = shadowView;
        this.snackbarContainer = snackbarContainer;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        // The listener is cleared first, so a second tap during the dismiss animation cannot open
        // the settings again.
        callForAction.setOnClickListener(null);
        ActivityUtils.openBatteryOptimizationSettings(activity);
        // This also clears the shade's click listener, fades the shade and removes the banner once
        // the slide ends.
        ShadowClickListener.dismissBanner(shadowView, snackbarContainer, banner);
    }
}
