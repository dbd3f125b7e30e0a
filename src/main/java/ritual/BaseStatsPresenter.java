package ritual;

import mvp.BasePresenter;
import app.task.Task2;

import co.sylavik.shared.data.enums.PurchaseType;

/**
 * Presenter contract for the stats screen; the view type is fixed to RitualStatsView.
 */
public abstract class BaseStatsPresenter extends BasePresenter<RitualStatsView> {


    /**
     * Stats loading
     */
    public abstract Task2 loadStatsForPeriod(final PurchaseType period);

    public abstract Task2<Void> refreshPeriod(PurchaseType period);

}
