/*
 * Creates the "todayPlan" storage on first request and returns that same instance afterward; the
 * method is synchronized so that concurrent first calls create only one.
 */
package app.storage2;

public final class TodayPlanHolder {

  public BaseStorage todayPlan;

  public final StorageFactory storageFactory;

  public TodayPlanHolder(StorageFactory storageFactory) {
    this.storageFactory = storageFactory;
  }

  public synchronized BaseStorage getTodayPlan() {
    if (todayPlan == null) {
      todayPlan = storageFactory.get("todayPlan");
    }
    return todayPlan;
  }

}
