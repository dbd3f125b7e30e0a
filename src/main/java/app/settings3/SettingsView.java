/*
 * View that shows a habit with a key, a single note, and a note list.
 */
package app.settings3;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Note;

import java.util.List;

import mvp.View;

public interface SettingsView extends View {
    void showUserData(Habit userData, String key);

    void showItem(Note value);

    void showSettings(List<Note> settings);
}
