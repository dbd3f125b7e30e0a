/*
 * Shows one note in a list row. The constructor binds the two text views through ButterKnife and
 * gives the whole row a click action built with the item callback. bind keeps the note, shows its
 * description rendered from HTML, and shows its creation date as the caption.
 */
package co.sylavik.app.ui.screen.noteList.viewholder;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feedback.ClickAction;

import app.util.DateFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;

import callbacks.ItemCallback;

import co.sylavik.app.R;
import co.sylavik.shared.data.Note;

import org.joda.time.DateTime;

import app.ui.util.HtmlFormatter;

public class NoteViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.caption)
    TextView caption;
    @BindView(R.id.note_description)
    TextView noteDescription;

    /**
     * Holds the note from the most recent bind call; it is null until the first bind.
     */
    public Note note;

    public NoteViewHolder(View itemView, final ItemCallback itemCallback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new ClickAction(6, this, itemCallback));
    }


    public final void bind(Note note) {
        this.note = note;
        String description = note.getDescription();
        // Throws if the note has a null description, so a note without one cannot be bound here.
        Intrinsics.checkNotNullParameter(description, "<this>");
        noteDescription.setText(HtmlFormatter.fromHtml(description));
        // If the created-at field is missing or null, a null DateTime goes to DateFormatter
        // instead of building one from a null value.
        caption.setText(DateFormatter.format(note.containsNonNullValue(Note.createdAtField) ? new DateTime(note.get(Note.createdAtField)) : null));
    }
}
