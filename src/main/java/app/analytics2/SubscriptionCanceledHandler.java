/*
 * On a "Subscription Canceled" event, clears the habit-completion-since-purchase count and the
 * purchase flag. Once the flag is gone, HabitCompleteHandler stops counting until a new purchase
 * sets it again.
 */
package app.analytics2;

import app.storage2.BaseStorage;
import app.tabs.ChainedController;

import co.sylavik.shared.ruleengine.TriggeredEvent;

public final class SubscriptionCanceledHandler extends ChainedController {
  public final EventStats stats;

  public SubscriptionCanceledHandler(EventStats stats) {
    super(1);
    this.stats = stats;
  }

  @Override public final boolean handleEvent(TriggeredEvent event) {
    if (event.getName().equals("Subscription Canceled")) {
      EventStats stats = this.stats;

      String key =
          "eventCount_" +
          "Habit Complete".replace(" ", "") +
          "_since_" +
          "Purchase Success".replace(
          " ",
          "");
      // The remove runs only when the key exists; a cancel with no earlier purchase leaves storage
      // unchanged.
      if (stats.store.containsKey(key)) {
        BaseStorage store = stats.store;
        store.remove(
          "eventCount_" +
          "Habit Complete".replace(" ", "") +
          "_since_" +
          "Purchase Success".replace(
          " ",
          ""));

      }

      EventStats stats2 = this.stats;
      String key2 = "eventTriggered_" + "Purchase Success".replace(" ", "");
      // Removing the flag, not setting it to false, makes the getBoolean default of false apply
      // again.
      if (stats2.store.containsKey(key2)) {
        BaseStorage store = stats2.store;
        String key3 = "eventTriggered_" + "Purchase Success".replace(" ", "");

        store.remove(key3);
      }

      return true;
    }
    return false;
  }
}
