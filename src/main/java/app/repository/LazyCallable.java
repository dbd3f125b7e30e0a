/*
 * Defers one of two lookups until call(): kind 0 loads a reminder by id from a ScheduleRepository,
 * and any other kind loads a ritual by id through a TodayPresenter and returns whether its
 * ritualEditor reports it available.
 */
package app.repository;

import app.home.TodayPresenter;
import co.sylavik.shared.data.Ritual;

import java.util.concurrent.Callable;

public final class LazyCallable implements Callable {
    public final int kind;
    public final Object value;
    public final long target;

    public LazyCallable(Object value, long target, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object call() {
        // value must match the kind, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ScheduleRepository scheduleRepository = (ScheduleRepository) this.value;
                long id = this.target;
                return scheduleRepository.findById(id);
            default:
                TodayPresenter todayPresenter = (TodayPresenter) this.value;
                Ritual ritual = todayPresenter.dataManager.getEventRepository().findById(this.target);
                return todayPresenter.ritualEditor.isAvailable(ritual);
        }
    }
}
