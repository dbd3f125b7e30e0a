/*
 * Presenter base for TimelineView2 whose loadTimeline starts an asynchronous timeline load for a
 * given range.
 */
package timeline;

import co.sylavik.shared.data.enums.PurchaseType;

import mvp.BasePresenter;

import tasks.Task;

public abstract class TimelineSource extends BasePresenter<TimelineView2> {
    public abstract Task<Void> loadTimeline(PurchaseType type);
}
