package co.sylavik.app.ui.screen.main.today.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

/**
 * View binding of BaseViewHolder: the base holder binds no views itself; the holders' own
 * bindings extend this one.
 */
public class BaseViewHolder_ViewBinding implements Unbinder {
  private BaseViewHolder target;

  public BaseViewHolder_ViewBinding(BaseViewHolder target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
