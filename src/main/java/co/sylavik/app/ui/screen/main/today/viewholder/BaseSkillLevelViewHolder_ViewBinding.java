/*
 * Connects the single newLabel TextView of BaseSkillLevelViewHolder after the base binding runs,
 * and clears it on unbind before calling the base unbind.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import android.view.View;
import android.widget.TextView;

import co.sylavik.app.R;

import butterknife.internal.Utils;

public class BaseSkillLevelViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  public BaseSkillLevelViewHolder target;

  public BaseSkillLevelViewHolder_ViewBinding(BaseSkillLevelViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.newLabel = Utils.castView(Utils.findRequiredView(source, R.id.newLabel, "field 'newLabel'"), R.id.newLabel, "field 'newLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseSkillLevelViewHolder target = this.target;
    // A repeated unbind throws here, before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newLabel = null;

    super.unbind();
  }
}
