/*
 * Sets the view holder's text field from the row view with id text, requiring it to be a TextView.
 * unbind nulls the field and the target, and a second unbind throws IllegalStateException.
 */
package co.sylavik.app.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import co.sylavik.app.R;
import butterknife.internal.Utils;

public class SnoozeListPopupWindow$SnoozeAdapter$ButterknifeViewHolder_ViewBinding implements Unbinder {
    public SnoozeListPopupWindow.SnoozeAdapter.ButterknifeViewHolder target;

    public SnoozeListPopupWindow$SnoozeAdapter$ButterknifeViewHolder_ViewBinding(SnoozeListPopupWindow.SnoozeAdapter.ButterknifeViewHolder target, View source) {
        super();
        this.target = target;
        target.text = Utils.castView(Utils.findRequiredView(source, R.id.text, "field \'text\'"), R.id.text, "field \'text\'", TextView.class);
    }

    @Override
    public final void unbind() {
        SnoozeListPopupWindow.SnoozeAdapter.ButterknifeViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.text = null;
    }
}
