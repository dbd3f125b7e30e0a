/*
 * Declares the view callback that receives a ritual together with habits, each paired with an
 * integer.
 */
package app.tabs.repo;

import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.util.ImmutablePair;

import java.util.List;

import mvp.View2;

public interface TabListView extends View2 {
    void showTabs(Ritual ritual, List<ImmutablePair<UserHabit, Integer>> list);
}
