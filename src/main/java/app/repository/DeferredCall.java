/*
 * Wraps one deferred lookup by id as a Callable, choosing the work by mode. A non-zero mode treats
 * target as a LorviTroPresenter: it fetches the Note, records it under its habit id in
 * resultsByHabit, then builds a prompt note for the habit at currentIndex. Mode zero asks a
 * RitualRepository for the record instead.
 */
package app.repository;

import app.dispatch2.LorviTroPresenter;
import co.sylavik.shared.data.Note;
import java.util.concurrent.Callable;

public final class DeferredCall implements Callable {
    public final int mode;
    public final Object target;
    public final long id;

    public DeferredCall(Object obj, long j, int i) {
        mode = i;
        target = obj;
        id = j;
    }

    @Override
    public final Object call() {
        if (mode != 0) {
            LorviTroPresenter presenter = (LorviTroPresenter) target;
            Note event = presenter.dataSource.getClock().findById(id);
            presenter.resultsByHabit.put(event.getHabitId(), event);
            return presenter.createPromptNote(
                    presenter.habits.get(presenter.currentIndex), event, true);
        }

        return ((RitualRepository) target).findById(id);
    }
}
