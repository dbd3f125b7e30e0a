package lormeren;

import com.google.common.collect.i0_2;

/**
 * Read-only view over a collection of disabler rules.
 */
public abstract class RitualReminderDisablers {
  public abstract i0_2<RitualReminderDisabler> getConfigs();
}
