/*
 * View callbacks for ordering habits in a ritual; DefaultItemOrdering calls onItemMoved through
 * ItemMovedEvent after saving the moved items' positions.
 */
package app.ordering;

import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.Ritual;

import java.util.List;

public interface ItemOrderingListener extends mvp.View2 {

    void onItemMoved(int fromIndex, int toIndex);

    void onGroupItemsLoaded(Ritual group, List<UserHabit> items);

    void onItemInserted(UserHabit item, int position);

    void onItemRemoved(UserHabit item);
}
