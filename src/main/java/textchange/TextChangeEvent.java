package textchange;

import android.text.Editable;
import android.widget.TextView;

/** A change of a {@link TextView}'s text: the view and its editable after the change. */
public final class TextChangeEvent {
    public final TextView view;
    public final Editable editable;

    public TextChangeEvent(TextView view, Editable editable) {
        this.view = view;
        this.editable = editable;
    }

    public TextView getView() {
        return view;
    }

    public Editable getEditable() {
        return editable;
    }
}
