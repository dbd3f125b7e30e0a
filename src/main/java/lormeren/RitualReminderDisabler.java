/*
 * Declares read-only accessors for one rule record; RitualReminderDisablerModel is the concrete
 * implementation with value equality.
 */
package lormeren;

import co.sylavik.shared.data.enums.RitualType;

public abstract class RitualReminderDisabler {
  public abstract RitualType getRitualType();

  public abstract String getCondition();

  public abstract boolean shouldSendNotification();

  public abstract String getId();

  public abstract String getTitle();

  public abstract String getSummary();
}
