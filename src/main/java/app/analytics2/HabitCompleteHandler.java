/*
 * Increments the habit-completion-since-purchase count on each "Habit Complete" event, but only
 * while the purchase flag set by PurchaseSuccessHandler is present.
 */
package app.analytics2;

import app.storage2.BaseStorage;
import app.tabs.ChainedController;

import co.sylavik.shared.ruleengine.TriggeredEvent;

public final class HabitCompleteHandler extends ChainedController {
  public final EventStats stats;

  public HabitCompleteHandler(EventStats stats) {
    super(1);
    this.stats = stats;
  }

  @Override public final boolean handleEvent(TriggeredEvent event) {
    if (event.getName().equals("Habit Complete")) {
      EventStats stats = this.stats;
      String key = "eventTriggered_" + "Purchase Success".replace(" ", "");
      // Without the flag the event is still claimed (true is returned) but nothing is counted.
      if (stats.store.getBoolean(key, false)) {
        BaseStorage store = stats.store;
        store.putInt("eventCount_" + "Habit Complete".replace(" ", "") + "_since_" + "Purchase Success".replace(" ", ""), stats.countHabitCompletesSincePurchase() + 1);
      }
      return true;
    }
    return false;
  }
}
