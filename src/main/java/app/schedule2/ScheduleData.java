/*
 * Bundles a ritual with its name, reminders, options, ringtones, completed and archived flags,
 * sort order and visibility in final fields. The constructor stores each list as passed, so later
 * changes to those lists show through this object.
 */
package app.schedule2;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ringtone;
import co.sylavik.shared.data.Ritual;

import app.ritualoptions.RitualOption;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleData {

    public final Ritual ritual;
    public final String name;
    public final List<Reminder> reminders;
    public final List<RitualOption> items;
    public final List<Ringtone> ringtones;
    public final boolean completed;
    public final boolean archived;
    public final int order;
    public final boolean visible;

    /**
     * Takes raw List and ArrayList types, so element types go unchecked here. A list of the wrong
     * element type fails only when an element is read as a Reminder, RitualOption or Ringtone.
     */
    public ScheduleData(Ritual ritual, String name, List reminders, List items, ArrayList ringtones, boolean completed, boolean archived, int order, boolean visible) {
        this.ritual = ritual;
        this.name = name;
        this.reminders = reminders;
        this.items = items;
        this.ringtones = ringtones;
        this.completed = completed;
        this.archived = archived;
        this.order = order;
        this.visible = visible;
    }
}
