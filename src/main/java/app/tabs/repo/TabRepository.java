/*
 * Loads a ritual by id and passes the result, along with this object and the purchase type, to a
 * TaskContinuation chained with onSuccessTask.
 */
package app.tabs.repo;

import co.sylavik.shared.data.enums.PurchaseType;

import app.async.TaskContinuation;
import app.repository.RitualRepository;
import app.repository.RitualSuccessStatsRepository;

import tasks.Task;

public final class TabRepository extends TabRepositoryBase {
    public final RitualRepository ritualRepository;
    public final RitualSuccessStatsRepository successStatsRepository;

    public TabRepository(RitualRepository ritualRepository, RitualSuccessStatsRepository successStatsRepository) {
        this.ritualRepository = ritualRepository;
        this.successStatsRepository = successStatsRepository;
    }

    @Override
    public final Task<Void> loadTab(long ritualId, PurchaseType purchaseType) {
        // The returned task is the chained one, so it finishes only after the continuation does,
        // not when the lookup finishes.
        return this.ritualRepository.observeById(ritualId).onSuccessTask(new TaskContinuation(25, this, purchaseType));
    }
}
