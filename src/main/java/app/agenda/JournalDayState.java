/*
 * Read-only view of a journal calendar screen's state, with one derived update: withDayEntry
 * returns a new state whose day map has one date added or replaced, built through toBuilder so
 * every other field is carried over unchanged.
 */
package app.agenda;

import com.google.common.collect.ImmutableMap;

import java.util.HashMap;

import journal.model.JournalDayContentKind;
import journal.model.JournalInitialWeekBase;
import journal.model.JournalSelectedDateBase;
import org.joda.time.LocalDate;

public abstract class JournalDayState {
    public abstract LocalDate getToday();

    public abstract ImmutableMap<LocalDate, JournalDayContentKind> getJournalDays();

    public abstract String getCalendarTitle();

    public abstract boolean isDayNoteEnabled();

    public abstract JournalInitialWeekBase getInitialWeekModel();

    public abstract JournalSelectedDateBase getSelectedDateState();

    public abstract LocalDate getSelectedDate();

    public abstract JournalState.Builder toBuilder();

    /**
     * The immutable map is copied into a HashMap so it can be edited, and a date already present
     * has its kind replaced. For example, putting a date that held another kind still leaves one
     * entry for it, not two.
     */
    public final JournalState withDayEntry(LocalDate selectedDate, JournalDayContentKind entry) {
        ImmutableMap<LocalDate, JournalDayContentKind> current = getJournalDays();
        HashMap currentMap = new HashMap<>(current);
        currentMap.put(selectedDate, entry);
        JournalState.Builder builder = toBuilder();
        ImmutableMap immutableMap = ImmutableMap.copyOf(currentMap);
        if (immutableMap == null) {
            throw new NullPointerException("Null journalDays");
        }
        builder.journalDays = immutableMap;
        JournalState journalDayState = builder.build();
        return journalDayState;
    }

    public abstract int getFirstDayOfWeek();

    public static abstract class Builder {
    }
}
