package app.ordering;

import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.Ritual;

import tasks.Task2;

/**
 * Presenter contract for ordering a group's items; results reach the view through
 * ItemOrderingListener.
 */
public abstract class AbstractItemOrdering extends mvp.BasePresenter<ItemOrderingListener> {
    public abstract Task2<Void> loadItem(long itemId);
    public abstract Task2<Void> reloadGroup(Ritual group);
    public abstract Task2<Void> deleteItem(UserHabit item);
    public abstract void moveItem(int fromIndex, int toIndex);
    public abstract Task2<Void> saveItem(UserHabit item);
}
