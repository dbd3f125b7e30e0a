/*
 * Binds the activity's toolbar field to the required toolbar view, checking its type. unbind()
 * clears the field and the target once and throws if it is called again.
 */
package co.sylavik.app.ui.screen.createhabit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import co.sylavik.app.R;

import butterknife.internal.Utils;

public class CreateMedActivity_ViewBinding implements Unbinder {
  public CreateMedActivity target;

  @UiThread
  public CreateMedActivity_ViewBinding(CreateMedActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CreateMedActivity target = this.target;
    // The target is cleared before the field, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
