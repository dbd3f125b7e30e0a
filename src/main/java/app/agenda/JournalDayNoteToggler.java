/*
 * Sets the day-note switch of a journal day state from the "journal_day_note_disabled" feature
 * flag, where a true flag turns the note off. As an observer it only queues a fresh toggler as a
 * reducer on the container, so the flag is read when the container runs reduce2, not when onChange
 * fires.
 */
package app.agenda;

import co.sylavik.shared.config.Feature;
import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;

public final class JournalDayNoteToggler implements StateObserver, Reducer {

    public final JournalDayViewModel viewModel;

    public JournalDayNoteToggler(JournalDayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object reduce2(Object currentState) {
        JournalDayState journalDayState = (JournalDayState) currentState;
        Feature featureSet = viewModel.feature;
        boolean flag = !featureSet.evaluateFlag("journal_day_note_disabled");
        JournalState.Builder journalDayBuilder = journalDayState.toBuilder();
        journalDayBuilder.isDayNoteEnabled = flag;
        return journalDayBuilder.build();
    }


    @Override
    public void onChange(MviContainer container) {
        JournalDayViewModel viewModel = this.viewModel;
        viewModel.getClass();

        JournalDayNoteToggler updateState = new JournalDayNoteToggler(viewModel);
        container.updateState(updateState);
    }
}
