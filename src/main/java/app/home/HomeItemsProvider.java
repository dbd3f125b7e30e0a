package app.home;

import app.repository.RepositoryProvider;
import app.today5.RitualStateTracker;
import home.items.ItemFactory;

/**
 * What the home items are built from: the repositories, the item factory and the rituals' state
 * tracker. No caller reads it yet.
 */
public final class HomeItemsProvider {
    public final RepositoryProvider repositories;
    public final ItemFactory itemFactory;
    public final RitualStateTracker ritualStateTracker;

    public HomeItemsProvider(RepositoryProvider repositories, ItemFactory itemFactory, RitualStateTracker ritualStateTracker) {
        this.repositories = repositories;
        this.itemFactory = itemFactory;
        this.ritualStateTracker = ritualStateTracker;
    }
}
