/*
 * Declares the presenter contract for a tab list view: loading a ritual's tab asynchronously by id
 * and purchase type.
 */
package app.tabs.repo;

import co.sylavik.shared.data.enums.PurchaseType;

import mvp.BasePresenter;

import tasks.Task;

public abstract class TabRepositoryBase extends BasePresenter<TabListView> {
    public abstract Task<Void> loadTab(long ritualId, PurchaseType purchaseType);
}
