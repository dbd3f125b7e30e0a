package co.sylavik.app.ui.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import co.sylavik.app.R;

import butterknife.internal.Utils;

public class FabulousVoiceDialog_ViewBinding implements Unbinder {
    /**
     * The located button is never stored, and construction always ends by throwing.
     */
    public FabulousVoiceDialog_ViewBinding(FabulousVoiceDialog fabulousVoiceDialog, View view) {
        Button button = Utils.castView(Utils.findRequiredView(view, R.id.nowButton, "field 'nowButton'"), R.id.nowButton, "field 'nowButton'", Button.class);
        // The looked-up view has no target field, so binding always fails here.
        throw null;
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
