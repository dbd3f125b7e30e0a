/*
 * Generated view binding for FreshStartDialog. The constructor looks up the three buttons and the
 * restart text by id in the inflated view, casts each to its expected widget type and stores it on
 * the dialog. unbind nulls those four fields and the held target, and throws if it runs again.
 */
package co.sylavik.app.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import co.sylavik.app.R;

import butterknife.internal.Utils;

public class FreshStartDialog_ViewBinding implements Unbinder {
    public FreshStartDialog target;

    public FreshStartDialog_ViewBinding(FreshStartDialog freshStartDialog, View view) {
        // target is kept so unbind can reach the dialog later.
        this.target = freshStartDialog;
        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view is not the expected type, so a layout change breaks construction at once.
        freshStartDialog.restartJourneyButton = Utils.castView(Utils.findRequiredView(view, R.id.restartJourneyButton, "field 'restartJourneyButton'"), R.id.restartJourneyButton, "field 'restartJourneyButton'", Button.class);
        freshStartDialog.changeJourneyButton = Utils.castView(Utils.findRequiredView(view, R.id.changeJourneyButton, "field 'changeJourneyButton'"), R.id.changeJourneyButton, "field 'changeJourneyButton'", Button.class);
        freshStartDialog.keepJourneyButton = Utils.castView(Utils.findRequiredView(view, R.id.keepJourneyButton, "field 'keepJourneyButton'"), R.id.keepJourneyButton, "field 'keepJourneyButton'", Button.class);
        freshStartDialog.restartJourneyText = Utils.castView(Utils.findRequiredView(view, R.id.restartJourneyText, "field 'restartJourneyText'"), R.id.restartJourneyText, "field 'restartJourneyText'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        // The local copy lets target be cleared first while the fields are still reset through the
        // dialog.
        FreshStartDialog freshStartDialog = this.target;
        if (freshStartDialog != null) {
            // Nulling target first is what makes a repeated unbind reach the throw below.
            this.target = null;
            freshStartDialog.restartJourneyButton = null;
            freshStartDialog.changeJourneyButton = null;
            freshStartDialog.keepJourneyButton = null;
            freshStartDialog.restartJourneyText = null;
            return;
        }
        // Reached only after an earlier unbind has already cleared target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
