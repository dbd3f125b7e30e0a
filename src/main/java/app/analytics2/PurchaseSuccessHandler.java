/*
 * Sets the stored "eventTriggered_PurchaseSuccess" flag to true on each "Purchase Success" event
 * and reports that event as handled.
 */
package app.analytics2;

import app.storage2.BaseStorage;
import app.tabs.ChainedController;

import co.sylavik.shared.ruleengine.TriggeredEvent;

public final class PurchaseSuccessHandler extends ChainedController {
  public final EventStats stats;

  public PurchaseSuccessHandler(EventStats stats) {
    super(1);
    this.stats = stats;
  }

  @Override public final boolean handleEvent(TriggeredEvent event) {
    if (event.getName().equals("Purchase Success")) {
      BaseStorage store = stats.store;
      String key =  "eventTriggered_" + "Purchase Success".replace(" ", "");
      store.putBoolean(key, true);
      return true;
    }
    return false;
  }
}
