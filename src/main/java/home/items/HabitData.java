/*
 * An immutable value for one habit row. The constructor sets all six fields once, and equals and
 * hashCode compare them field by field, so two instances built from the same values are
 * interchangeable. getTitle returns the name field.
 */
package home.items;

import java.util.Objects;

/**
 * A habit of a ritual as today's list shows it: its place, uid, name, icon, color and whether it
 * is done today.
 */
public final class HabitData {

    public final int position;
    public final String habitUid;
    public final String name;
    public final String icon;
    public final String color;
    public final boolean isCompleted;

    public HabitData(int position, String habitUid, String name, String icon, String color, boolean isCompleted) {
        this.position = position;
        this.habitUid = habitUid;
        this.name = name;
        this.icon = icon;
        this.color = color;
        this.isCompleted = isCompleted;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return name;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check would accept subclasses, but the class is final, so only HabitData
        // passes.
        if (!(o instanceof HabitData)) return false;
        HabitData that = (HabitData) o;
        // Equality includes position and isCompleted. The same habit moved or checked off compares
        // unequal; for example, uid h1 at position 0 versus position 1 gives false.
        return position == that.position && isCompleted == that.isCompleted && Objects.equals(habitUid, that.habitUid)
                && Objects.equals(name, that.name) && Objects.equals(icon, that.icon) && Objects.equals(color, that.color);
    }

    @Override
    public int hashCode() {
        // This hashes the same six fields equals compares, so equal instances get equal hashes.
        return Objects.hash(position, habitUid, name, icon, color, isCompleted);
    }

    @Override
    public String toString() {
        return "HabitData{position=" + position + ", habitUid=" + habitUid + ", name=" + name + ", icon=" + icon
                + ", color=" + color + ", isCompleted=" + isCompleted + "}";
    }
}
