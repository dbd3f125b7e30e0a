/*
 * Binds the five views of one skill-level row onto a SkillLevelAdapter.ButterknifeViewHolder,
 * using the same lookup-and-cast pattern as the fragment binding. unbind nulls them again and
 * throws if the binding has already been cleared.
 */
package co.sylavik.app.ui.screen.skill;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.GlowViewQuarter;

public class SkillLevelAdapter$ButterknifeViewHolder_ViewBinding implements Unbinder {
    public SkillLevelAdapter.ButterknifeViewHolder target;

    public SkillLevelAdapter$ButterknifeViewHolder_ViewBinding(SkillLevelAdapter.ButterknifeViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the row layout lacks the id or the view has another type. The
        // quoted field name identifies it in the error message.
        target.skillLevelTitle = Utils.castView(Utils.findRequiredView(source, R.id.skillLevelTitle, "field 'skillLevelTitle'"), R.id.skillLevelTitle, "field 'skillLevelTitle'", TextView.class);
        target.skillLevelDescription = Utils.castView(Utils.findRequiredView(source, R.id.skillLevelDescription, "field 'skillLevelDescription'"), R.id.skillLevelDescription, "field 'skillLevelDescription'", TextView.class);
        target.skillLevelButton = Utils.castView(Utils.findRequiredView(source, R.id.skillLevelButton, "field 'skillLevelButton'"), R.id.skillLevelButton, "field 'skillLevelButton'", Button.class);
        target.skillLevelPosition = Utils.castView(Utils.findRequiredView(source, R.id.skillLevelPosition, "field 'skillLevelPosition'"), R.id.skillLevelPosition, "field 'skillLevelPosition'", TextView.class);
        // The position background must be a GlowViewQuarter, since the adapter starts and stops
        // its animation.
        target.skillLevelPositionBackground = Utils.castView(Utils.findRequiredView(source, R.id.skillLevelPositionBackground, "field 'skillLevelPositionBackground'"), R.id.skillLevelPositionBackground, "field 'skillLevelPositionBackground'", GlowViewQuarter.class);
    }

    @Override
    public final void unbind() {
        SkillLevelAdapter.ButterknifeViewHolder target = this.target;
        // Guards against a double unbind of the same holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references releases the row's views from the holder.
        target.skillLevelTitle = null;
        target.skillLevelDescription = null;
        target.skillLevelButton = null;
        target.skillLevelPosition = null;
        target.skillLevelPositionBackground = null;
    }
}
