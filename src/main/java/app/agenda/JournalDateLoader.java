/*
 * Acts for one date both as a reducer and as an observer. reduce2 marks that date with content
 * kind NONE, and onChange posts a side effect that starts a new entry with no type on the same
 * date.
 */
package app.agenda;

import org.joda.time.LocalDate;

import journal.model.JournalDayContentKind;

import mvi.MviContainer;

import mvi.Reducer;

import mvi.StateObserver;

public final class JournalDateLoader implements StateObserver, Reducer {
    public final LocalDate date;

    public JournalDateLoader(LocalDate date) {
        this.date = date;
    }

    @Override
    public final Object reduce2(Object state) {
        JournalDayState journalDayState = (JournalDayState) state;
        JournalDayContentKind.None dayContentKind = JournalDayContentKind.NONE;

        return journalDayState
            .withDayEntry(date, dayContentKind);
    }

    @Override
    public final void onChange(MviContainer mvi) {
        // A null date makes CreateNewJournalEntry's constructor throw NullPointerException here.
        mvi.postSideEffect(new CreateNewJournalEntry(null, date));
    }
}
