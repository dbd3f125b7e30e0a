/*
 * Updates stored statistics for every triggered event: it increments the event's count, keeps the
 * first trigger time, overwrites the last trigger time, and records a per-id last time when the
 * event has an "Id" property. Each key is a prefix followed by the event name with spaces removed,
 * which is the form EventStats reads back.
 */
package app.analytics2;

import app.storage2.BaseStorage;
import app.tabs.ChainedController;

import co.sylavik.shared.ruleengine.TriggeredEvent;

public final class EventRecordHandler extends ChainedController {
  public final EventStats stats;

  public EventRecordHandler(EventStats stats) {
    super(1);
    this.stats = stats;
  }

  @Override public final boolean handleEvent(TriggeredEvent event) {
    TriggeredEvent e = event;
    BaseStorage store;
    EventStats stats = this.stats;
    store = stats.store;
    // The new count is the stored count plus one, so "Habit Complete" seen twice before gives
    // "eventCount_HabitComplete" = 3.
    store.putInt("eventCount_" + event.getName().replace(" ", ""), stats.getEventCount(e.getName()) + 1);
    long time;
    // A trigger time of -1 means the event carries none, so the clock's current time is used.
    if (e.getTriggeredAt() == -1) {
      time = stats.clock.now().toDate().getTime();
    }
    else {
      time = e.getTriggeredAt();
    }
    long firstTimeStored = store.getLong("eventFirstTime_" + e.getName().replace(" ", ""), -1L);
    // -1 is the stored default, so the first time is written once and never overwritten by later
    // events.
    if (firstTimeStored == -1) {
      store.putLong("eventFirstTime_" + e.getName().replace(" ", ""), time);
    }
    String key = "eventLastTime_" + e.getName().replace(" ", "");
    store.putLong(key, time);
    if (e.getProperties().containsKey("Id")) {
      Object value = e.getProperties().get("Id");
      String key2 = "eventLastTime_"
              + e.getName().replace(" ", "")
              + "_id_"
              + String.valueOf(value).replace(" ", "");
      store.putLong(key2, time);

    }

    // Returns false for every event, unlike the name-matching handlers, which return true on a
    // match.
    return false;
  }
}
