package app.feedback;

import android.view.View;

import callbacks.ItemCallback;

import app.ui.dialogs2.DialogsPresenter;
import co.sylavik.app.ui.screen.noteList.viewholder.NoteViewHolder;
import co.sylavik.app.ui.views.ProgressButton;

/**
 * A click on a list row, handed on by kind. Kind 6: a note row tells its callback which note it
 * shows. Kind 3: the new-language dialog's button shows its progress and closes the dialog.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object callback;

    public ClickAction(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                ProgressButton button = (ProgressButton) callback;
                button.setEnabled(false);
                button.progressDrawable.start();
                ((DialogsPresenter) target).dismissLanguageDialog();
                return;
            }
            case 6:
                ((ItemCallback<Object>) callback).onItemClicked(((NoteViewHolder) target).note);
                return;
            default:
                throw new IllegalStateException("ClickAction kind " + kind + " is not written");
        }
    }
}
