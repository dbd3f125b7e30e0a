/*
 * Abstract holder that exposes a list of RitualReminderDisabler rules through getConfigs.
 */
package lormeren;

import com.google.common.collect.ImmutableList;

public abstract class RitualReminderDisablers {
  public abstract ImmutableList<RitualReminderDisabler> getConfigs();
}
