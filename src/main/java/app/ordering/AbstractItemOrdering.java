/*
 * Presenter contract for loading, reloading, saving, deleting and reordering a ritual's habits;
 * every operation except moveItem returns a Task that completes asynchronously, while moveItem
 * returns nothing.
 */
package app.ordering;

import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.Ritual;

import tasks.Task;

public abstract class AbstractItemOrdering extends mvp.BasePresenter<ItemOrderingListener> {
    public abstract Task<Void> loadItem(long itemId);
    public abstract Task<Void> reloadGroup(Ritual group);
    public abstract Task<Void> deleteItem(UserHabit item);
    public abstract void moveItem(int fromIndex, int toIndex);
    public abstract Task<Void> saveItem(UserHabit item);
}
