package app.agenda;

import org.joda.time.LocalDate;

import org.joda.time.DateTime;

import app.repository.DayChangeListener;

import loading.LoadDayIntent;

import selection.SelectDateIntent;

public final class JournalDateSelectionListener implements DayChangeListener {
    public final JournalDayViewModel journal;

    public JournalDateSelectionListener(JournalDayViewModel journal) {
        this.journal = journal;
    }

    @Override
    public final void onDayChanged(DateTime dateTime) {
        JournalDayViewModel journal = this.journal;
        LocalDate date = dateTime.toLocalDate();
        journal.dispatch(new SelectDateIntent(journal, date));
        LocalDate dayToLoad = dateTime.toLocalDate();
        journal.dispatch(new LoadDayIntent(journal, dayToLoad, true, dateTime));
    }
}
