/*
 * A click hands the activity's fragment manager to its purchase manager's dialog. Only onSuccess
 * is overridden here, and it runs the reload action given at construction.
 */
package listeners;

import android.view.View;

import app.tasks2.SubscribeCallback;

import co.sylavik.app.ui.screen.profile.andsettings.ProfileAndSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The profile header's join button: offers the sphere subscription, and reloads the profile once
 * the user has subscribed.
 */
public final class JoinSphereClickListener implements View.OnClickListener {
    public final ProfileAndSettingsActivity activity;
    public final Function0<Unit> reloadAction;

    public JoinSphereClickListener(ProfileAndSettingsActivity activity, Function0<Unit> reloadAction) {
        this.activity = activity;
        this.reloadAction = reloadAction;
    }

    @Override
    public void onClick(View view) {
        // The "profile" string is passed to the dialog along with the fragment manager it is shown
        // in.
        activity.getPurchaseManager().showSphereSubscribeDialog(activity.getSupportFragmentManager(), "profile",
                new SubscribeCallback() {
                    @Override
                    public void onSuccess(String productId, boolean isPremium) {
                        // The reload runs whatever product id and premium flag the success
                        // reports, since both are ignored.
                        reloadAction.invoke();
                    }
                });
    }
}
