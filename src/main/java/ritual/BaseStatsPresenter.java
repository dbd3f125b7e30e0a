/*
 * Abstract presenter contract for the ritual stats screen: load stats for a chosen period, or
 * refresh one period, each returning a task.
 */
package ritual;

import mvp.BasePresenter;
import tasks.Task;

import co.sylavik.shared.data.enums.PurchaseType;

public abstract class BaseStatsPresenter extends BasePresenter<RitualStatsView> {


    /**
     * Stats loading
     */
    public abstract Task loadStatsForPeriod(final PurchaseType period);

    public abstract Task<Void> refreshPeriod(PurchaseType period);

}
