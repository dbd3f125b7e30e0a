package co.sylavik.shared.data;

/**
 * Represents a note attached to a habit
 */
public final class Note extends com.yahoo.squidb.data.TableModel {
    /**
     * Filled in the static block below in declaration order. The size must match the five columns
     * assigned there.
     */
    public static final nc0.z_2<?> [] columns = new nc0.z_2[5];
    public static final nc0.e0_2 table = new nc0.e0_2(Note.class, columns, "note", null);
    public static final nc0.z_2.d_2 idField;
    public static final nc0.z_2.d_2 createdAtField;
    public static final nc0.z_2.d_2 updatedAtField;
    public static final nc0.z_2.g_2 habitIdField;
    public static final nc0.z_2.g_2 descriptionField;


    public static final com.yahoo.squidb.data.ValuesStorage defaultValues;

    static {
        nc0.f0_2 columnFactory = new nc0.f0_2(Note.class, table.f());
        idField = new nc0.z_2.d_2(columnFactory, "id", "PRIMARY KEY AUTOINCREMENT");
        table.j(idField);
        createdAtField = new nc0.z_2.d_2(columnFactory, "createdAt");
        updatedAtField = new nc0.z_2.d_2(columnFactory, "updatedAt");
        // The habit id is kept as text, so getHabitId returns a String.
        habitIdField = new nc0.z_2.g_2(columnFactory, "habit_id");
        descriptionField = new nc0.z_2.g_2(columnFactory, "description");
        columns[0] = idField;
        columns[1] = createdAtField;
        columns[2] = updatedAtField;
        columns[3] = habitIdField;
        columns[4] = descriptionField;
        defaultValues = new Note().newValuesStorage();
    }

    public final long getId() {
        return super.getRowId();
    }

    @Override
    public final nc0.z_2.d_2 getRowIdProperty() {
        return idField;
    }

    @Override
    public final com.yahoo.squidb.data.TableModel setRowId(long id) {
        super.setRowId(id);
        return this;
    }

    public final String getDescription() {
        return get(descriptionField);
    }

    public final String getHabitId() {
        return get(habitIdField);
    }

    /**
     * Returns only a Habit attached under the "habit" transitory key, and null when none is
     * attached. It is never looked up from habit_id here.
     */
    public final Habit getHabit() {
        return (Habit) (this.hasTransitory("habit") ? (Habit) this.getTransitory("habit") : null);
    }

    @Override
    public final com.yahoo.squidb.data.AbstractModel clone() {
        return (Note) super.clone();
    }

    @Override
    public final com.yahoo.squidb.data.ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    /**
     * Includes the attached habit, or null, so the habit's own description is nested in the
     * output.
     */
    @Override
    public final String toString() {
        com.google.common.base.MoreObjects.ToStringHelper describer = com.google.common.base.MoreObjects.toStringHelper(this);
        describer.b(getId());
        describer.c(getDescription(), "description");
        describer.c(getHabit(), "habit");
        return describer.toString();
    }
}
