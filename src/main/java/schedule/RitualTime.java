package schedule;

/**
 * A ritual type's default name and time of day.
 */
public final class RitualTime {
    public final String name;
    public final int hour;
    public final int minute;

    public RitualTime(String name, int hour, int minute) {
        this.name = name;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public String toString() {
        return "RitualTime{name=" + name + ", hour=" + hour + ", minute=" + minute + "}";
    }
}
