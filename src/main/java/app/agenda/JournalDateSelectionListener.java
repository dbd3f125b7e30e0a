/*
 * On a day change, first hands the view model's container a MultiActionHandler for the new local
 * date. Only after that does it subscribe a JourneyPlanLoader with the same date, the full
 * DateTime and the flag true.
 */
package app.agenda;

import org.joda.time.LocalDate;

import org.joda.time.DateTime;

import app.repository.DayChangeListener;

import app.onboarding2.JourneyPlanLoader;



public final class JournalDateSelectionListener implements DayChangeListener {
    public final JournalDayViewModel journal;

    public JournalDateSelectionListener(JournalDayViewModel journal) {
        this.journal = journal;
    }

    @Override
    public final void onDayChanged(DateTime dateTime) {
        JournalDayViewModel journal = this.journal;
        // toLocalDate drops the time of day, so every time within one day maps to the same date.
        LocalDate date = dateTime.toLocalDate();
        journal.container.updateState(new MultiActionHandler(1, journal, date));
        LocalDate dayToLoad = dateTime.toLocalDate();
        journal.subscribe(new JourneyPlanLoader(journal, dayToLoad, true, dateTime));
    }
}
