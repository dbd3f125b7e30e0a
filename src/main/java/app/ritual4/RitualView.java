/*
 * View callbacks that the ritual screen's presenter drives: the reminder list with its enabled
 * state, the ritual data, the enable toggle and closing.
 */
package app.ritual4;

import mvp.View2;
import app.schedule2.ScheduleData;

import co.sylavik.shared.data.Ritual;

import java.util.ArrayList;

public interface RitualView extends View2 {

    void showReminders(ArrayList reminders, boolean enabled);

    void close();

    void showRitualState(ScheduleData data);

    void setRitualEnabled(Ritual ritual, boolean enable);
}
