/*
 * Binds a HabitNoteHolder to the views of an inflated notes page and releases them in unbind. The
 * constructor runs each lookup and type check in turn, so the first missing or mistyped child
 * stops it with an exception. The holder's fields are usable only between construction and unbind.
 */
package co.sylavik.app.ui.screen.lorvitro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.foreground.ForegroundLinearLayout;

public class PlayHabitAdapter$HabitNoteHolder_ViewBinding implements Unbinder {
  public PlayHabitAdapter.HabitNoteHolder target;

  public PlayHabitAdapter$HabitNoteHolder_ViewBinding(PlayHabitAdapter.HabitNoteHolder target, View view) {
    this.target = target;

    // Several ids differ from the field names, for example action_add_note feeds addNote and
    // habit_description feeds description; any error message names the field, not the id.
    target.addNote = Utils.castView(Utils.findRequiredView(view, R.id.action_add_note, "field 'addNote'"), R.id.action_add_note, "field 'addNote'", ImageView.class);
    target.habitNotes = Utils.castView(Utils.findRequiredView(view, R.id.action_show_habit_notes, "field 'habitNotes'"), R.id.action_show_habit_notes, "field 'habitNotes'", ImageView.class);
    target.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.description = Utils.castView(Utils.findRequiredView(view, R.id.habit_description, "field 'description'"), R.id.habit_description, "field 'description'", TextView.class);
    // descriptionLayout is stored uncast, as a plain View, because only its visibility is changed.
    target.descriptionLayout = Utils.findRequiredView(view, R.id.description_layout, "field 'descriptionLayout'");
    target.noteMainLayout = Utils.castView(Utils.findRequiredView(view, R.id.noteMainLayout, "field 'noteMainLayout'"), R.id.noteMainLayout, "field 'noteMainLayout'", ForegroundLinearLayout.class);
    target.noteMainBlock = Utils.castView(Utils.findRequiredView(view, R.id.noteMainBlock, "field 'noteMainBlock'"), R.id.noteMainBlock, "field 'noteMainBlock'", ForegroundLinearLayout.class);
  }

  @Override
  public final void unbind() {
    PlayHabitAdapter.HabitNoteHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields turns a second unbind into an IllegalStateException rather
    // than a silent repeat.
    this.target = null;

    target.addNote = null;
    target.habitNotes = null;
    target.title = null;
    target.description = null;
    target.descriptionLayout = null;
    target.noteMainLayout = null;
    target.noteMainBlock = null;
  }
}
