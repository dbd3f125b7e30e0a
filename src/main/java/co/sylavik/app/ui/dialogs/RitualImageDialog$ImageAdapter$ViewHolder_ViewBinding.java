/*
 * Binds a ritual image row's picture, check icon and shader view by id and clears them on unbind,
 * in ButterKnife's generated binding form.
 */
package co.sylavik.app.ui.dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import co.sylavik.app.R;

import butterknife.internal.Utils;

public class RitualImageDialog$ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RitualImageDialog.ImageAdapter.ViewHolder target;

    public RitualImageDialog$ImageAdapter$ViewHolder_ViewBinding(RitualImageDialog.ImageAdapter.ViewHolder target, View source) {
        this.target = target;
        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'", ImageView.class);
        target.checkIcon = Utils.castView(Utils.findRequiredView(source, R.id.checkIcon, "field 'checkIcon'"), R.id.checkIcon, "field 'checkIcon'", ImageView.class);
        // The shader is kept as a plain View, so it is only checked for presence; the two image
        // views also throw if they are not ImageViews.
        target.viewShader = Utils.findRequiredView(source, R.id.viewShader, "field 'viewShader'");
    }

    @Override
    public final void unbind() {
        RitualImageDialog.ImageAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so that a second unbind throws.
        this.target = null;
        viewHolder.imageView = null;
        viewHolder.checkIcon = null;
        viewHolder.viewShader = null;
    }
}
