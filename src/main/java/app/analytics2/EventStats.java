/*
 * Reads event statistics from the key-value store that the handlers write to. Names are turned
 * into keys by removing spaces, and missing values fall back to 0 for counts and -1 for times.
 */
package app.analytics2;

import app.datetime.NowSource;
import app.storage2.BaseStorage;

import org.joda.time.DateTime;

public final class EventStats {
  public final BaseStorage store;
  public final NowSource clock;

  public EventStats(BaseStorage store, NowSource clock) {
    this.store = store;
    this.clock = clock;
  }

  /**
   * Reads "eventCount_HabitComplete_since_PurchaseSuccess", which HabitCompleteHandler increments
   * and SubscriptionCanceledHandler removes, defaulting to 0.
   */
  public final int countHabitCompletesSincePurchase() {
    return store.getInt(
      "eventCount_" +
      "Habit Complete".replace(" ", "") +
      "_since_" +
      "Purchase Success".replace(
      " ",
      ""
    ),
    0);

  }

  public final int getEventCount(String name) {
    String key =
      "eventCount_" + name.replace(" ", "");
    return store.getInt(key, 0);
  }

  public final DateTime getLastEventDate(String name) {
    long millis = getLastEventTime(name);
    // -1 means no last time is stored, and the result is then null rather than a date.
    if (millis != -1) return new DateTime(millis);
    return null;
  }

  public final long getLastEventTime(String name) {
    long result = store.getLong(
      "eventLastTime_" + name.replace(" ", ""),
      -1L
    );
    return result;
  }

  /**
   * Both name and id lose their spaces, matching how EventRecordHandler builds the per-id key from
   * the "Id" property.
   */
  public final long getLastEventTimeForId(
      String name,
      String id
  ) {
    String key =
      "eventLastTime_" +
      name.replace(" ", "") +
      "_id_" +
      id.replace(" ", "");
    return store.getLong(key, -1L);
  }
}
