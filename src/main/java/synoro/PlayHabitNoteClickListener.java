/*
 * Click handler for PlayHabitAdapter views, with its action chosen by kind; each action runs only
 * when the adapter has a listener, and that listener is cast to LorviTroFragment. Kind 0 is a
 * one-shot skip: it detaches itself from the clicked view, then plays skip feedback and saves the
 * skip through the host LorviTroActivity. Any other kind clears the activity's ritualInProgress
 * flag and opens NoteManagingActivity with request code 1, passing the existing note's id if the
 * habit has a note and the habit id otherwise.
 */
package synoro;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.sylavik.app.ui.screen.notemanaging.NoteManagingActivity;
import co.sylavik.app.ui.screen.lorvitro.PlayHabitAdapter;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.Note;

public final class PlayHabitNoteClickListener implements View.OnClickListener {
    public final int kind;

    public final PlayHabitAdapter adapter;

    public PlayHabitNoteClickListener(PlayHabitAdapter playHabitAdapter, int kind) {
        this.kind = kind;
        this.adapter = playHabitAdapter;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PlayHabitAdapter playHabitAdapter = this.adapter;
        switch (kind) {
            case 0: {
                playHabitAdapter.getClass();
                // The listener is removed before any other check, so this view ignores further
                // taps and sends the skip at most once, even when the adapter has no listener.
                view.setOnClickListener((View.OnClickListener) null);
                PlayHabitAdapter.Listener listener = playHabitAdapter.listener;
                if (listener != null) {
                    LorviTroFragment lorviTroFragment = (LorviTroFragment) listener;
                    FragmentActivity activity = lorviTroFragment.getActivity();
                    // Feedback plays and the skip is saved only when the host is a
                    // LorviTroActivity; a null or different activity is skipped.
                    if (LorviTroActivity.class.isInstance(activity)) {
                        ((LorviTroActivity) activity).playHabitFeedback(ActionType.HABIT_SKIP);
                        ((LorviTroActivity) activity).handleAction(ActionType.HABIT_SKIP);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                PlayHabitAdapter.Listener listener = playHabitAdapter.listener;
                if (listener != null) {
                    // notes.habit is the habit's note, or null when there is none; it decides
                    // which extra identifies what to open.
                    Note note = playHabitAdapter.notes.habit;
                    // The host activity must be a LorviTroActivity, or this cast throws.
                    Fragment fragment = (LorviTroFragment) listener;
                    ((LorviTroActivity) fragment.getActivity()).ritualInProgress = false;
                    Intent intent;
                    if (note != null) {
                        FragmentActivity activity = fragment.getActivity();
                        long noteId = note.getId();
                        int defaultValue = NoteManagingActivity.DEFAULT_VALUE;
                        intent = new Intent(activity, NoteManagingActivity.class);
                        // Both branches send isFromNoteList as false; only the identifying extra
                        // differs: a long noteId here, a String habitId below.
                        intent.putExtra("noteId", noteId);
                        intent.putExtra("isFromNoteList", false);
                    } else {
                        FragmentActivity activity = fragment.getActivity();
                        String uid = playHabitAdapter.habit.getHabitId();
                        int defaultValue = NoteManagingActivity.DEFAULT_VALUE;
                        intent = new Intent(activity, NoteManagingActivity.class);
                        intent.putExtra("habitId", uid);
                        intent.putExtra("isFromNoteList", false);
                    }
                    // The result returns to the fragment's onActivityResult under request code 1,
                    // separate from code 2, which PlayHabitClickListener uses for the note list.
                    fragment.startActivityForResult(intent, 1);
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
