/*
 * Maps one row of the habit table to a squidb model and gives the rest of the app typed reads over
 * it. The static block builds each column Property, places them in the shared properties array in
 * table order, and fills defaultValues with the in-memory counterparts of the SQL DEFAULT clauses.
 * Getters read through squidb's get, turn epoch-millisecond columns into Joda DateTime values and
 * pass asset paths through AssetRegistry. getAssetList gathers the icon, voice and completion
 * animation paths for sync. Per-ritual ordering lives in three integer columns, where -1 or an
 * absent value both mean no slot.
 */
package co.sylavik.shared.data;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

import co.sylavik.shared.data.enums.RitualType;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import reflect.FeatureFlags;
import app.repository.Syncable;
import app.scene.AssetRegistry;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;
import util.ObjectDescriber;

public final class Habit extends TableModel implements Syncable {

    /**
     * All properties for this model object.
     */
    public static final Property<?>[] properties = new Property[22];

    /**
     * The database table for this model object.
     */
    public static final Table table = new Table(Habit.class, Habit.properties, "habit", null);

    /**
     * Properties for this model object
     */
    public static final Property.LongProperty rowIdColumn;
    /**
     * Bound to the column named id, which is declared as the primary key; the Java name differs
     * from the column name, so raw SQL must use id.
     */
    public static final Property.StringProperty uid;
    public static final Property.LongProperty createdAt;
    public static final Property.LongProperty updatedAt;
    public static final Property.StringProperty name;
    public static final Property.StringProperty subtitle;
    public static final Property.StringProperty description;
    public static final Property.BooleanProperty countDownEnabled;
    public static final Property.IntegerProperty countDownValue;
    public static final Property.BooleanProperty isCustom;
    public static final Property.BooleanProperty isTodoHabit;
    /**
     * These three order columns have no SQL default and no entry in defaultValues, so a fresh
     * Habit has no order until one is set; getOrderFor and hasOrderFor treat -1 differently.
     */
    public static final Property.IntegerProperty orderMorning;
    public static final Property.IntegerProperty orderAfternoon;
    public static final Property.IntegerProperty orderEvening;
    public static final Property.StringProperty icon;
    public static final Property.StringProperty iosIcon;
    public static final Property.StringProperty color;
    public static final Property.BooleanProperty isDeleted;
    public static final Property.StringProperty noteQuestion;
    public static final Property.BooleanProperty isHidden;
    public static final Property.StringProperty voice;
    public static final Property.StringProperty completionLottie;

    /**
     * Shared by every instance through getDefaultValues; its entries mirror the DEFAULT clauses
     * below, so an unsaved model reads the same values the database would fill in.
     */
    public static final ValuesStorage defaultValues;

    static {
        // table already exists here because static field initializers run before this block in
        // textual order; it was built around the still-empty properties array, which the
        // assignments further down fill in place.
        TableModelName tableModelName = new TableModelName(Habit.class, table.getName());
        rowIdColumn = new Property.LongProperty(tableModelName, "rowid");
        // Registers rowid as the row-id column, the same Property that getRowIdProperty returns.
        table.setRowIdProperty(rowIdColumn);
        uid = new Property.StringProperty(tableModelName, "id", "PRIMARY KEY");
        createdAt = new Property.LongProperty(tableModelName, "createdAt");
        updatedAt = new Property.LongProperty(tableModelName, "updatedAt");
        // name is NOT NULL with no default, so every insert has to set it explicitly.
        name = new Property.StringProperty(tableModelName, "name", "NOT NULL");
        subtitle = new Property.StringProperty(tableModelName, "subtitle", "DEFAULT ''");
        description = new Property.StringProperty(tableModelName, "description", "DEFAULT ''");
        countDownEnabled = new Property.BooleanProperty(tableModelName, "countDownEnabled", "DEFAULT 0");
        countDownValue = new Property.IntegerProperty(tableModelName, "countDownValue", "DEFAULT 0");
        isCustom = new Property.BooleanProperty(tableModelName, "isCustom", "DEFAULT 1");
        isTodoHabit = new Property.BooleanProperty(tableModelName, "isTodoHabit", "DEFAULT 0");
        orderMorning = new Property.IntegerProperty(tableModelName, "orderMorning");
        orderAfternoon = new Property.IntegerProperty(tableModelName, "orderAfternoon");
        orderEvening = new Property.IntegerProperty(tableModelName, "orderEvening");
        icon = new Property.StringProperty(tableModelName, "icon");
        iosIcon = new Property.StringProperty(tableModelName, "iosIcon");
        color = new Property.StringProperty(tableModelName, "color");
        isDeleted = new Property.BooleanProperty(tableModelName, "isDeleted", "DEFAULT 0");
        noteQuestion = new Property.StringProperty(tableModelName, "noteQuestion", "DEFAULT ''");
        isHidden = new Property.BooleanProperty(tableModelName, "isHidden", "DEFAULT 0");
        voice = new Property.StringProperty(tableModelName, "voice");
        completionLottie = new Property.StringProperty(tableModelName, "completionLottie");

        // The slot order fixes the table's column order, and the array length of 22 has to match
        // the number of assignments, or a null slot is left in the table's property list.
        properties[0] = rowIdColumn;
        properties[1] = uid;
        properties[2] = createdAt;
        properties[3] = updatedAt;
        properties[4] = name;
        properties[5] = subtitle;
        properties[6] = description;
        properties[7] = countDownEnabled;
        properties[8] = countDownValue;
        properties[9] = isCustom;
        properties[10] = isTodoHabit;
        properties[11] = orderMorning;
        properties[12] = orderAfternoon;
        properties[13] = orderEvening;
        properties[14] = icon;
        properties[15] = iosIcon;
        properties[16] = color;
        properties[17] = isDeleted;
        properties[18] = noteQuestion;
        properties[19] = isHidden;
        properties[20] = voice;
        properties[21] = completionLottie;

        // A new instance is created here just to get an empty ValuesStorage; each put gives a
        // typed Java value for a DEFAULT clause, so for example isCustom's DEFAULT 1 becomes
        // Boolean.TRUE.
        defaultValues = new Habit().newValuesStorage();
        defaultValues.put(subtitle.getName(), "");
        defaultValues.put(description.getName(), "");
        defaultValues.put(countDownEnabled.getName(), Boolean.FALSE);
        defaultValues.put(countDownValue.getName(), 0);
        defaultValues.put(isCustom.getName(), Boolean.TRUE);
        defaultValues.put(isTodoHabit.getName(), Boolean.FALSE);
        defaultValues.put(isDeleted.getName(), Boolean.FALSE);
        defaultValues.put(noteQuestion.getName(), "");
        defaultValues.put(isHidden.getName(), Boolean.FALSE);
    }

    @Override
    public final long getRowId() {
        return super.getRowId();
    }

    /**
     * Returns this instead of void so callers can chain calls after assigning a row id.
     */
    @Override
    public final TableModel setRowId(long id) {
        super.setRowId(id);
        return this;
    }

    @Override
    public final Property.LongProperty getRowIdProperty() {
        return rowIdColumn;
    }

    //region Utility Methods

    @Override
    public final String getUid() {
        return get(uid);
    }

    public final String getColor() {
        return get(color);
    }

    public final String getIconUrl() {
        // The flags are loaded before useIosIcon is read, so the choice between the iosIcon and
        // icon columns follows the current settings; the chosen path is then resolved to a URL by
        // AssetRegistry, keyed by Habit.class.
        FeatureFlags.ensureLoaded();
        String iconPath = FeatureFlags.useIosIcon ? get(iosIcon) : get(icon);
        return AssetRegistry.resolve(Habit.class, iconPath);
    }

    public final String getName() {
        return get(name);
    }

    public final Boolean getIsCustom() {
        return get(isCustom);
    }

    public final String getNoteQuestion() {
        return get(noteQuestion);
    }

    public final String getDescription() {
        return get(description);
    }

    public final Integer getCountDownValue() {
        return get(countDownValue);
    }

    public final DateTime getCreatedAt() {
        // The containsNonNullValue guard makes an unset or null createdAt return null; otherwise
        // the Long is read as epoch milliseconds and Joda builds the DateTime in its default time
        // zone.
        Long millis = containsNonNullValue(createdAt) ? get(Habit.createdAt) : null;
        return millis == null ? null : new DateTime(millis);
    }

    /**
     * Stores epoch milliseconds; passing null writes null into the column instead of leaving it
     * untouched.
     */
    public final void setCreatedAt(DateTime date) {
        set(createdAt, date == null ? null : date.getMillis());
    }

    /**
     * The parameter shadows the static field, so the column has to be named as Habit.updatedAt.
     */
    public final void setUpdatedAt(DateTime updatedAt) {
        set(Habit.updatedAt, updatedAt == null ? null : updatedAt.getMillis());
    }

    @Override
    public final DateTime getUpdatedAt() {
        Long millis = containsNonNullValue(updatedAt) ? get(Habit.updatedAt) : null;
        return millis == null ? null : new DateTime(millis);
    }

    public final String getSubtitle() {
        return get(subtitle);
    }

    /**
     * Returns the stored slot for the given ritual, or null when that column is unset or null; a
     * stored -1 comes back as -1, so callers that need a real slot should check hasOrderFor. A
     * null ritualType throws NullPointerException at the switch.
     */
    public final Integer getOrderFor(RitualType ritualType) {
        switch (ritualType) {
            case MORNING:
                if (containsNonNullValue(orderMorning)) {
                    return get(orderMorning);
                }
                break;
            case AFTERNOON:
                if (containsNonNullValue(orderAfternoon)) {
                    return get(orderAfternoon);
                }
                break;
            case EVENING:
                if (containsNonNullValue(orderEvening)) {
                    return get(orderEvening);
                }
                break;
        }
        // Reached when the chosen column holds no value, or for any RitualType not listed; each
        // case breaks instead of returning so they all share this null.
        return null;
    }

    /**
     * True only when the ritual's column holds a value other than -1; for example orderEvening = 3
     * gives true, while -1 or an unset column gives false.
     */
    public final boolean hasOrderFor(RitualType ritualtype) {
        switch (ritualtype) {
            case MORNING:
                return containsNonNullValue(orderMorning) && get(orderMorning) != -1;
            case AFTERNOON:
                return containsNonNullValue(orderAfternoon) && get(orderAfternoon) != -1;
            case EVENING:
                return  containsNonNullValue(orderEvening) && get(orderEvening) != -1;
        }
        return false;
    }

    //endregion

    @Override
    public final List<String> getAssetList() {
        // The order is icon, voice, then completion animation; the icon goes through getIconUrl so
        // it follows the same iOS-icon flag as the UI, and Arrays.asList returns a fixed-size
        // list.
        String iconUrl = getIconUrl();
        String voiceUrl = AssetRegistry.resolve(Habit.class, get(voice));
        String completionLottieUrl = AssetRegistry.resolve(Habit.class, get(completionLottie));

        return Arrays.asList(iconUrl, voiceUrl, completionLottieUrl);
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    @Override
    public final int hashCode() {
        // Hashes on uid only and gives 0 when uid is unset, so an unsaved Habit can still be
        // hashed.
        return containsNonNullValue(uid) ? getUid().hashCode() : 0;
    }

    @Override
    public final AbstractModel clone() {
        // The cast checks that the squidb copy is a Habit; the declared return type stays
        // AbstractModel.
        return (Habit) super.clone();
    }

    @Override
    public final String toString() {
        // Describes the habit by id and name only, which keeps the other columns out of log
        // output.
        ObjectDescriber.Builder helper = ObjectDescriber.describe(this);
        helper.add(this.getUid(), "id");
        helper.add(this.getName(), "name");
        return helper.toString();
    }
}
