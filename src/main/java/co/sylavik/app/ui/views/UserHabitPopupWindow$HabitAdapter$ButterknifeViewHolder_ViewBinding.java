/*
 * Binds the row holder's single TextView for the habit popup: the constructor finds R.id.text
 * under source, checks its type and stores it on the target. unbind sets the field and the target
 * to null, and it throws IllegalStateException when called a second time.
 */
package co.sylavik.app.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import co.sylavik.app.R;
import butterknife.internal.Utils;

public class UserHabitPopupWindow$HabitAdapter$ButterknifeViewHolder_ViewBinding implements Unbinder {
  public UserHabitPopupWindow.HabitAdapter.ButterknifeViewHolder target;

  public UserHabitPopupWindow$HabitAdapter$ButterknifeViewHolder_ViewBinding(UserHabitPopupWindow.HabitAdapter.ButterknifeViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public final void unbind() {
    UserHabitPopupWindow.HabitAdapter.ButterknifeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
