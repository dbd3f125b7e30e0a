/*
 * Fills and clears the two TextView fields of a NoteViewHolder. The constructor finds each
 * required view in the source view by id and casts it to TextView. unbind nulls those fields
 * again.
 */
package co.sylavik.app.ui.screen.noteList.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import co.sylavik.app.R;

import butterknife.internal.Utils;

public class NoteViewHolder_ViewBinding implements Unbinder {

    public NoteViewHolder target;

    public NoteViewHolder_ViewBinding(NoteViewHolder target, View source) {
        this.target = target;

        target.caption = Utils.castView(Utils.findRequiredView(source, R.id.caption, "field 'caption'"), R.id.caption, "field 'caption'", TextView.class);
        target.noteDescription = Utils.castView(Utils.findRequiredView(source, R.id.note_description, "field 'noteDescription'"), R.id.note_description, "field 'noteDescription'", TextView.class);
    }

    @Override
    public final void unbind() {
        NoteViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind call hit the check above and throw.
        this.target = null;

        target.caption = null;
        target.noteDescription = null;
    }
}
