/*
 * Immutable value implementation of RitualReminderDisabler. The constructor rejects null for every
 * reference field except summary, so the other getters never return null. equals, hashCode and
 * toString all cover the same six fields, and equals accepts any RitualReminderDisabler, comparing
 * through its getters.
 */
package lormeren;

import co.sylavik.shared.data.enums.RitualType;

public final class RitualReminderDisablerModel extends RitualReminderDisabler {
  public final String id;
  public final RitualType ritualType;
  public final String condition;
  public final boolean shouldSendNotification;
  public final String title;
  public final String summary;

  public RitualReminderDisablerModel(
      final String id,
      final RitualType ritualType,
      final String condition,
      final boolean shouldSendNotification,
      final String title,
      final String summary) {
    // Checks run in parameter order, so when several arguments are null the exception names the
    // first one.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (ritualType == null) {
      throw new NullPointerException("Null ritualType");
    }
    this.ritualType = ritualType;
    if (condition == null) {
      throw new NullPointerException("Null condition");
    }
    this.condition = condition;
    this.shouldSendNotification = shouldSendNotification;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    // summary is the one field left nullable, and equals and hashCode treat two null summaries as
    // equal.
    this.summary = summary;
  }

  @Override
  public String getCondition() {
    return this.condition;
  }

  @Override
  public String getId() {
    return this.id;
  }

  @Override
  public RitualType getRitualType() {
    return this.ritualType;
  }

  @Override
  public boolean shouldSendNotification() {
    return this.shouldSendNotification;
  }

  @Override
  public String getTitle() {
    return this.title;
  }

  @Override
  public String getSummary() {
    return this.summary;
  }

  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    // The test is against the abstract type, so another subclass with matching getter values
    // compares equal to this one.
    if (obj instanceof RitualReminderDisabler) {
      RitualReminderDisabler that = (RitualReminderDisabler) obj;
      return this.id.equals(that.getId())
          && this.ritualType.equals(that.getRitualType())
          && this.condition.equals(that.getCondition())
          && this.shouldSendNotification == that.shouldSendNotification()
          && this.title.equals(that.getTitle())
          && (this.summary == null ? that.getSummary() == null : this.summary.equals(that.getSummary()));
    }
    return false;
  }

  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XORing its hash; the first step
    // gives 1000003 ^ id.hashCode(), and int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.id.hashCode();
    h$ *= 1000003;
    h$ ^= this.ritualType.hashCode();
    h$ *= 1000003;
    h$ ^= this.condition.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h$ ^= this.shouldSendNotification ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.title.hashCode();
    h$ *= 1000003;
    // A null summary contributes 0, matching the null-safe comparison in equals.
    h$ ^= (this.summary == null) ? 0 : this.summary.hashCode();
    return h$;
  }

  public String toString() {
    return new StringBuilder()
        .append("RitualReminderDisablerModel{id=")
        .append(this.id)
        .append(", ritualType=")
        .append(this.ritualType)
        .append(", condition=")
        .append(this.condition)
        .append(", shouldSendNotification=")
        .append(this.shouldSendNotification)
        .append(", title=")
        .append(this.title)
        .append(", summary=")
        .append(this.summary)
        .append("}")
        .toString();
  }
}
