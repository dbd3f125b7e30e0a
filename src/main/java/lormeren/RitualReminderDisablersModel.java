/*
 * Immutable wrapper around a non-null list of disabler rules. equals accepts any
 * RitualReminderDisablers and compares the lists element by element in order, and hashCode is
 * 1000003 XOR the list's hash, so equal lists give equal hashes.
 */
package lormeren;

import com.google.common.collect.ImmutableList;

public final class RitualReminderDisablersModel extends RitualReminderDisablers {
  public final ImmutableList<RitualReminderDisabler> configs;

  public RitualReminderDisablersModel(final ImmutableList<RitualReminderDisabler> configs) {
    // An empty list is accepted; only null is rejected.
    if (configs == null) {
      throw new NullPointerException("Null configs");
    }
    this.configs = configs;
  }

  @Override
  public ImmutableList<RitualReminderDisabler> getConfigs() {
    return this.configs;
  }

  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof RitualReminderDisablers) {
      RitualReminderDisablers that = (RitualReminderDisablers) obj;
      return this.configs.equals(that.getConfigs());
    }
    return false;
  }

  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.configs.hashCode();
    return h$;
  }

  public String toString() {
    return new StringBuilder()
        .append("RitualReminderDisablersModel{configs=")
        .append(this.configs)
        .append("}")
        .toString();
  }
}
