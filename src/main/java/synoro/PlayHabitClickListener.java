/*
 * Click handler for PlayHabitAdapter views, with its action chosen by kind. Both actions run only
 * when the adapter has a listener, and that listener is cast to LorviTroFragment. Kind 0 refreshes
 * the habit header and plays the swipe sound. Any other kind clears the host LorviTroActivity's
 * ritualInProgress flag, then opens NoteListActivity for the adapter's habit and waits for its
 * result under request code 2.
 */
package synoro;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.sylavik.app.ui.screen.noteList.NoteListActivity;
import co.sylavik.app.ui.screen.lorvitro.PlayHabitAdapter;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;
import app.lorvitro.LorviTroInput;

public final class PlayHabitClickListener implements View.OnClickListener {
    public final int kind;

    public final PlayHabitAdapter adapter;

    public PlayHabitClickListener(PlayHabitAdapter playHabitAdapter, int kind) {
        this.kind = kind;
        this.adapter = playHabitAdapter;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PlayHabitAdapter playHabitAdapter = this.adapter;
        switch (kind) {
            case 0: {
                PlayHabitAdapter.Listener listener = playHabitAdapter.listener;
                if (listener != null) {
                    LorviTroFragment lorviTroFragment = (LorviTroFragment) listener;
                    lorviTroFragment.updateHabitHeader();
                    lorviTroFragment.playSwipeSound();
                    return;
                }
                return;
            }
            default: {
                PlayHabitAdapter.Listener listener = playHabitAdapter.listener;
                if (listener != null) {
                    // isNewNoteAllowed is true only when the adapter's notes hold no note for this
                    // habit, that is when notes.habit is null.
                    String habitId = playHabitAdapter.habit.getHabitId();
                    LorviTroInput notes = playHabitAdapter.notes;
                    // The listener must be a LorviTroFragment hosted by a LorviTroActivity, or the
                    // casts throw; ritualInProgress is cleared before the note list starts.
                    Fragment fragment = (LorviTroFragment) listener;
                    ((LorviTroActivity) fragment.getActivity()).ritualInProgress = false;
                    FragmentActivity activity = fragment.getActivity();
                    boolean isNewNoteAllowed = notes.habit == null;
                    int defaultValue = NoteListActivity.DEFAULT_VALUE;
                    Intent intent = new Intent(activity, NoteListActivity.class);
                    intent.putExtra("habitId", habitId);
                    intent.putExtra("isNewNoteAllowed", isNewNoteAllowed);
                    // Started from the fragment, so the result comes back to the fragment's
                    // onActivityResult with request code 2.
                    fragment.startActivityForResult(intent, 2);
                    return;
                }
                return;
            }
        }
    }
}
