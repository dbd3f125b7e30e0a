/*
 * Receives analytics events and sends each one through a chain of four handlers sharing one
 * EventStats. The handlers record general counts and times, count habit completions after a
 * purchase, set a purchase flag, and clear both on cancellation. Tracking reports itself as
 * synchronous, and flush and identify do nothing.
 */
package app.analytics2;

import analytics.Analytics;
import analytics.UserTraitsBuilder;

import app.tabs.ChainedController;

import co.sylavik.shared.ruleengine.TriggeredEvent;

public final class EventTracker implements Analytics.AnalyticsListener {
  public ChainedController chain;

  /**
   * The chain field is still null here, so EventRecordHandler always becomes the head, and the
   * other three handlers are passed to the head's appendChild in this order.
   */
  public EventTracker(EventStats stats) {
    ChainedController controller = new EventRecordHandler(stats);

    ChainedController chain = this.chain;
    if (chain != null) {
      chain.appendChild(controller);
    } else {
      this.chain = controller;
    }

    ChainedController controller1 = new HabitCompleteHandler(stats);

    ChainedController chain1 = this.chain;
    if (chain1 != null) {
      chain1.appendChild(controller1);
    } else {
      this.chain = controller1;
    }

    ChainedController controller2 = new PurchaseSuccessHandler(stats);

    ChainedController chain2 = this.chain;
    if (chain2 != null) {
      chain2.appendChild(controller2);
    } else {
      this.chain = controller2;
    }

    ChainedController controller3 = new SubscriptionCanceledHandler(stats);

    ChainedController chain3 = this.chain;
    if (chain3 != null) {
      chain3.appendChild(controller3);
    } else {
      this.chain = controller3;
    }
  }

  @Override public final boolean canHandleDevEvents() {
    return false;
  }

  @Override public final void flush() {}

  @Override public final void identify() {}

  @Override public final boolean isSynchronous() {
    return true;
  }

  @Override public final void track(String name,
      Analytics.EventProperties properties, String userId, UserTraitsBuilder.PropertyCollector collector, long occurredAt) {
    // Only the name, properties and occurrence time reach the chain; the user id and trait
    // collector are dropped.
    chain.dispatchEvent(TriggeredEvent.create(name, properties, occurredAt));
  }
}
