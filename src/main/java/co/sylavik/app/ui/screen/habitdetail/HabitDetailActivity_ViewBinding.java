/*
 * Binds the two @BindView buttons of HabitDetailActivity from the given root view. A missing id or
 * a wrong view type fails in the constructor.
 */
package co.sylavik.app.ui.screen.habitdetail;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.sylavik.app.R;

public class HabitDetailActivity_ViewBinding implements Unbinder {
    public HabitDetailActivity target;

    public HabitDetailActivity_ViewBinding(HabitDetailActivity target, View source) {
        this.target = target;

        target.habitEditButton = Utils.castView(Utils.findRequiredView(source, R.id.habitEditButton, "field 'habitEditButton'"), R.id.habitEditButton, "field 'habitEditButton'", ImageButton.class);
        target.habitDeleteButton = Utils.castView(Utils.findRequiredView(source, R.id.habitDeleteButton, "field 'habitDeleteButton'"), R.id.habitDeleteButton, "field 'habitDeleteButton'", ImageButton.class);
    }

    @Override
    public final void unbind() {
        HabitDetailActivity target = this.target;
        // Only one unbind is allowed; a second call throws because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.habitEditButton = null;
        target.habitDeleteButton = null;
    }
}
