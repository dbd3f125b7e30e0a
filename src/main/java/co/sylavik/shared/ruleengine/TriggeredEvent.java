/*
 * Carries one event that rules can react to: a name, its properties and a timestamp, with
 * instances made only through create or withName. RuleEngine passes it to scripts under
 * VARIABLE_NAME, where scripts read it through the is-prefixed checks and property lookups. equals
 * and hashCode use all three values, so two events with the same name but different times differ.
 */
package co.sylavik.shared.ruleengine;

import analytics.Analytics.EventProperties;

import co.sylavik.shared.data.enums.RitualType;

import java.util.Objects;

import text.StringUtils;

/**
 * Represent a triggered event, with its name, its properties and the time it was triggered.
 */
public class TriggeredEvent {
    public static final String VARIABLE_NAME = "triggeredEvent";

    /**
     * Both constants come from withName, so they have EMPTY properties and the same -1 timestamp
     * that withName always uses.
     */
    public static final TriggeredEvent BLANK = TriggeredEvent.withName("");
    public static final TriggeredEvent DAILY_CHECK = TriggeredEvent.withName("Daily Check");


    private final String name;
    private final EventProperties properties;
    private final long triggeredAt;

    private TriggeredEvent(String name,
                           EventProperties properties,
                           long triggeredAt) {
        this.name = name;
        this.properties = properties;
        this.triggeredAt = triggeredAt;
    }

    public static TriggeredEvent create(String name,
                                        EventProperties properties,
                                        long triggeredAt) {
        return new TriggeredEvent(name, properties, triggeredAt);
    }


    public static TriggeredEvent withName(String name) {
        return new TriggeredEvent(name, EventProperties.EMPTY, -1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TriggeredEvent that = (TriggeredEvent) o;

        if (triggeredAt != that.triggeredAt) {
            return false;
        }
        if (!name.equals(that.name)) {
            return false;
        }
        return properties.equals(that.properties);
    }

    public String getName() {
        return name;
    }

    /**
     * Returns one property by key, so scripts can read a single property without going through
     * getProperties.
     */
    public Object properties(String key) {
        return properties.get(key);
    }

    public EventProperties getProperties() {
        return properties;
    }

    public long getTriggeredAt() {
        return triggeredAt;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, properties, triggeredAt);
    }

    /**
     * True only for the reminder-show event whose Type property equals the afternoon ritual type's
     * text. A missing Type compares as not equal, since equals is called on the constant side.
     */
    public boolean isIsAfternoonRitualAlarm() {
        return name.equals("Ritual Reminder Show")
                && RitualType.AFTERNOON.toString().equals(getProperties().get("Type"));
    }

    public boolean isIsCustomRitualAlarm() {
        return name.equals("Ritual Reminder Show")
                && RitualType.CUSTOM.toString().equals(getProperties().get("Type"));
    }

    public boolean isIsEveningRitualAlarm() {
        return name.equals("Ritual Reminder Show")
                && RitualType.EVENING.toString().equals(getProperties().get("Type"));
    }

    /**
     * Depends on the name only; the properties are not consulted.
     */
    public boolean isIsGoalComplete() {
        return name.equals("Skill Goal Complete");
    }

    public boolean isIsGoalProgressed() {
        return name.equals("Skill Goal Progressed");
    }

    public boolean isIsMorningRitualAlarm() {
        return name.equals("Ritual Reminder Show")
                && RitualType.MORNING.toString().equals(getProperties().get("Type"));
    }

    @Override
    public String toString() {
        // Properties and time go through toDisplayString rather than their own text.
        return "TriggeredEvent{" +
                "name='" + name + '\'' +
                ", properties=" + StringUtils.toDisplayString(properties) +
                ", triggeredAt=" + StringUtils.toDisplayString(triggeredAt) +
                '}';
    }
}
