/*
 * Binds SkillFragment's four required layout views: each is looked up by id, cast to its field's
 * type and assigned to the fragment. unbind clears those fields again and refuses a second call.
 */
package co.sylavik.app.ui.screen.skill;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import co.sylavik.app.R;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

public class SkillFragment_ViewBinding implements Unbinder {
    public SkillFragment target;

    public SkillFragment_ViewBinding(SkillFragment target, View source) {
        this.target = target;

        // findRequiredView fails if the id is absent, and castView fails on a wrong type. The
        // quoted field name goes into the error message.
        target.skillListHeaderImageView = Utils.castView(Utils.findRequiredView(source, R.id.skillListHeaderImageView, "field 'skillListHeaderImageView'"), R.id.skillListHeaderImageView, "field 'skillListHeaderImageView'", ImageView.class);
        target.skillListImageView = Utils.castView(Utils.findRequiredView(source, R.id.skillListImageView, "field 'skillListImageView'"), R.id.skillListImageView, "field 'skillListImageView'", ImageView.class);
        target.skillListImageViewContainer = Utils.castView(Utils.findRequiredView(source, R.id.skillListImageViewContainer, "field 'skillListImageViewContainer'"), R.id.skillListImageViewContainer, "field 'skillListImageViewContainer'", FrameLayout.class);
        target.skillListView = Utils.castView(Utils.findRequiredView(source, R.id.skillListView, "field 'skillListView'"), R.id.skillListView, "field 'skillListView'", ObservableListView.class);
    }

    @Override
    public final void unbind() {
        SkillFragment target = this.target;
        // A second unbind throws, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the fragment from holding views of a destroyed hierarchy.
        target.skillListHeaderImageView = null;
        target.skillListImageView = null;
        target.skillListImageViewContainer = null;
        target.skillListView = null;
    }
}
