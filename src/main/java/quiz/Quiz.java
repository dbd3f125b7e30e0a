/*
 * Maps one row of the "quiz" table to a SquiDB model object. The static block builds each column
 * property once, registers rowid as the table's row-id column and fills PROPERTIES in column
 * order. The typed getters read values back through the base model's get. Through Syncable, the
 * quiz offers its id as the sync uid, its image as its single asset and its stored update time as
 * a date for sync comparisons.
 */
package quiz;


import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import java.util.Arrays;
import java.util.List;

import app.repository.Syncable;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.TableModelName;
import com.yahoo.squidb.sql.Table;

import org.joda.time.DateTime;

import util.ObjectDescriber;

public final class Quiz extends TableModel implements Syncable {

    /**
     * Sized for exactly nine columns; the static block fills slots 0 to 8 in the order rowid, id,
     * the two timestamps, then the five text columns.
     */
    public static final Property<?>[] PROPERTIES = new Property<?>[9];
    public static final Table TABLE = new Table(Quiz.class, PROPERTIES, "quiz", null);
    public static final Property.LongProperty ROWID;
    public static final Property.StringProperty ID;
    public static final Property.LongProperty CREATED_AT;
    public static final Property.LongProperty UPDATED_AT;
    public static final Property.StringProperty TITLE;
    public static final Property.StringProperty SUBTITLE;
    public static final Property.StringProperty IMAGE;
    public static final Property.StringProperty CONTENT;
    public static final Property.StringProperty ACCENT_COLOR;
    public static final ValuesStorage DEFAULT_VALUES;

    static {
        // Every property is created against this name, so each one belongs to the "quiz" table;
        // TABLE is already set because static fields initialise in textual order before this block
        // runs.
        final TableModelName factory = new TableModelName((Class)Quiz.class, TABLE.getName());
        ROWID = new Property.LongProperty((TableModelName)factory, "rowid");
        TABLE.setRowIdProperty(ROWID);
        // The string id is the primary key; every other column except rowid is declared NOT NULL,
        // so a save needs all of them set.
        ID = new Property.StringProperty(factory, "id", "NOT NULL PRIMARY KEY");
        CREATED_AT = new Property.LongProperty((TableModelName)factory, "createdAt", "NOT NULL");
        UPDATED_AT = new Property.LongProperty((TableModelName)factory, "updatedAt", "NOT NULL");
        TITLE = new Property.StringProperty(factory, "title", "NOT NULL");
        SUBTITLE = new Property.StringProperty(factory, "subtitle", "NOT NULL");
        IMAGE = new Property.StringProperty(factory, "image", "NOT NULL");
        CONTENT = new Property.StringProperty(factory, "content", "NOT NULL");
        ACCENT_COLOR = new Property.StringProperty(factory, "accentColor", "NOT NULL");
        Quiz.PROPERTIES[0] = (Property<?>)Quiz.ROWID;
        Quiz.PROPERTIES[1] = (Property<?>)Quiz.ID;
        Quiz.PROPERTIES[2] = (Property<?>)Quiz.CREATED_AT;
        Quiz.PROPERTIES[3] = (Property<?>)Quiz.UPDATED_AT;
        Quiz.PROPERTIES[4] = (Property<?>)Quiz.TITLE;
        Quiz.PROPERTIES[5] = (Property<?>)Quiz.SUBTITLE;
        Quiz.PROPERTIES[6] = (Property<?>)Quiz.IMAGE;
        Quiz.PROPERTIES[7] = (Property<?>)Quiz.CONTENT;
        Quiz.PROPERTIES[8] = (Property<?>)Quiz.ACCENT_COLOR;
        // Built last, after every property exists, from a fresh instance; getDefaultValues returns
        // this one shared storage object to every caller.
        DEFAULT_VALUES = new Quiz().newValuesStorage();
    }

    @Override
    public ValuesStorage getDefaultValues() {
        return Quiz.DEFAULT_VALUES;
    }

    @Override
    public AbstractModel clone() {
        // The cast only narrows the base class's copy; the declared return type stays
        // AbstractModel, so callers still cast to Quiz themselves.
        return (Quiz)super.clone();
    }

    @Override
    public String getUid() {
        // The id column serves as the Syncable uid.
        return (String)this.get(Quiz.ID);
    }

    public String getTitle() {
        return get(Quiz.TITLE);
    }

    /** The quiz's subtitle, shown as its description. */
    public String getDescription() {
        return get(Quiz.SUBTITLE);
    }

    public String getImage() {
        return get(Quiz.IMAGE);
    }

    /** The quiz's accent color. */
    public String getColor() {
        return get(Quiz.ACCENT_COLOR);
    }

    @Override
    public Property.LongProperty getRowIdProperty() {
        return Quiz.ROWID;
    }

    @Override
    public long getRowId() {
        return super.getRowId();
    }

    @Override
    public TableModel setRowId(final long rowId) {
        super.setRowId(rowId);
        // Returning this lets row-id assignment be chained with other calls.
        return this;
    }

    @Override
    public List<String> getAssetList() {
        // The String cast makes Arrays.asList wrap a single element, so the result always has
        // exactly one entry, even when that entry is null; the list is fixed-size.
        return Arrays.asList((String)this.get(Quiz.IMAGE));
    }

    @Override
    public DateTime getUpdatedAt() {
        // An absent or null column gives null instead of a date; otherwise the stored long is
        // taken as epoch milliseconds, so 0 becomes the instant 1970-01-01T00:00Z.
        final Long n = this.containsNonNullValue(Quiz.UPDATED_AT) ? this.get(Quiz.UPDATED_AT) : null;
        return (n != null) ? new DateTime((Object)n) : null;
    }

    @Override
    public String toString() {
        // Only id and the five text columns are described, with the image labelled imageUri; rowid
        // and both timestamps are left out.
        final ObjectDescriber.Builder describe = ObjectDescriber.describe(this);
        describe.add(this.getUid(), "id");
        describe.add((String)this.get(Quiz.TITLE), "title");
        describe.add((String)this.get(Quiz.SUBTITLE), "subtitle");
        describe.add((String)this.get(Quiz.IMAGE), "imageUri");
        describe.add((String)this.get(Quiz.CONTENT), "content");
        describe.add((String)this.get(Quiz.ACCENT_COLOR), "accentColor");
        return describe.toString();
    }
}
