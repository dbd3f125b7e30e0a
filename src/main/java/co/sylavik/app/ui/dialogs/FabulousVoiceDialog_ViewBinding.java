/*
 * Generated view binding for FabulousVoiceDialog. The constructor finds nowButton in the given
 * view and stores it on the dialog; unbind clears that field and the held target, so a second
 * unbind throws.
 */
package co.sylavik.app.ui.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import co.sylavik.app.R;

import butterknife.internal.Utils;

public class FabulousVoiceDialog_ViewBinding implements Unbinder {
    public FabulousVoiceDialog target;

    /**
     * The now button must be present in the inflated layout, and is cast to a Button.
     */
    public FabulousVoiceDialog_ViewBinding(FabulousVoiceDialog fabulousVoiceDialog, View view) {
        this.target = fabulousVoiceDialog;
        fabulousVoiceDialog.nowButton = Utils.castView(Utils.findRequiredView(view, R.id.nowButton, "field 'nowButton'"), R.id.nowButton, "field 'nowButton'", Button.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        // The local copy lets target be nulled while the dialog's field can still be cleared.
        FabulousVoiceDialog fabulousVoiceDialog = this.target;
        if (fabulousVoiceDialog != null) {
            this.target = null;
            fabulousVoiceDialog.nowButton = null;
            return;
        }
        // Reached only when target is already null, that is, after an earlier unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
