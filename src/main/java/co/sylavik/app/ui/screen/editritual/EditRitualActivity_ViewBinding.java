/*
 * Assigns EditRitualActivity's five bound view fields from a source view by resource ID, and
 * clears them again on unbind. findRequiredView fails when an ID is missing from the layout, and
 * castView fails when a view has the wrong type, so layout mismatches surface at bind time rather
 * than later.
 */
package co.sylavik.app.ui.screen.editritual;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.TopCropImageView;

public class EditRitualActivity_ViewBinding implements Unbinder {
  public EditRitualActivity target;

  public EditRitualActivity_ViewBinding(EditRitualActivity target, View source) {
    this.target = target;

    target.headerImage = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.headerImage, "field 'headerImage'"), R.id.headerImage, "field 'headerImage'", TopCropImageView.class);
    target.headerBar = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.headerbar, "field 'headerBar'"), R.id.headerbar, "field 'headerBar'", FrameLayout.class);
    target.toolbar = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // statusBar is declared as a plain View, so it needs no cast.
    target.statusBar = butterknife.internal.Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.layout = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.frameLayout, "field 'layout'"), R.id.frameLayout, "field 'layout'", FrameLayout.class);
  }

  @Override
  public final void unbind() {
    EditRitualActivity target = this.target;
    // Calling unbind a second time throws, because the target reference is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views. After unbind, onShare returns early because toolbar
    // is null.
    target.headerImage = null;
    target.headerBar = null;
    target.toolbar = null;
    target.statusBar = null;
    target.layout = null;
  }
}
