package app.todaycard;


import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

/**
 * SquiDB model for the todayplancompletedcard table. There is one row per card, keyed by cardId,
 * with completionDate and dravoVioId both required.
 */
public final class TodayPlanCompletedCard extends TableModel {
    public static final Property<?>[] PROPERTIES;
    public static final Property.LongProperty ROW_ID;
    public static final Property.StringProperty CARD_ID;
    public static final Property.LongProperty COMPLETION_DATE;
    public static final Property.StringProperty SKILL_TRACK_ID;
    public static final Table TABLE;
    public static final ValuesStorage DEFAULT_VALUES;

    static {
        // The same array object is given to Table while still empty. Its slots are
        // filled in place below, once every column exists, in the order rowid, cardId,
        // completionDate, dravoVioId.
        Property[] columns = new Property[4];
        PROPERTIES = columns;
        Table tableDef = new Table(TodayPlanCompletedCard.class, columns, "todayplancompletedcard", null);
        TABLE = tableDef;
        TableModelName properties = new TableModelName(TodayPlanCompletedCard.class, tableDef.getName());
        ROW_ID = new Property.LongProperty(properties, "rowid");
        // cardId is declared NOT NULL PRIMARY KEY, so saving a second row with the same card id
        // conflicts with the first.
        TABLE.setRowIdProperty(ROW_ID);
        CARD_ID = new Property.StringProperty(properties, "cardId", "NOT NULL PRIMARY KEY");
        COMPLETION_DATE = new Property.LongProperty(properties, "completionDate", "NOT NULL");
        SKILL_TRACK_ID = new Property.StringProperty(properties, "dravoVioId", "NOT NULL");
        Property[] columnArray = PROPERTIES;
        Property.LongProperty rowId = ROW_ID;
        columnArray[0] = rowId;
        Property.StringProperty cardGroup = CARD_ID;
        columnArray[1] = cardGroup;
        Property.LongProperty completionDate = COMPLETION_DATE;
        columnArray[2] = completionDate;
        Property.StringProperty dravoVioGroup = SKILL_TRACK_ID;
        columnArray[3] = dravoVioGroup;
        // This runs last, after every static column above has been assigned, because the defaults
        // come from a fresh instance of this model.
        DEFAULT_VALUES = new TodayPlanCompletedCard().newValuesStorage();
    }

    @Override
    public final AbstractModel clone() {
        return (TodayPlanCompletedCard) super.clone();
    }

    /**
     * @return a set of default values that will be used when adding or updating this model if no
     * values are explicitly set.
     */
    @Override
    public final ValuesStorage getDefaultValues() {
        return DEFAULT_VALUES;
    }

    /**
     * @return id of this model in the database
     */
    @Override
    public final long getRowId() {
        return super.getRowId();
    }

    /**
     * @return the column for this model's id in its database table.
     */
    @Override
    public final Property.LongProperty getRowIdProperty() {
        return ROW_ID;
    }

    /**
     * Set the model's id so that this model represents an existing row in the
     * database.
     */
    @Override
    public final TableModel setRowId(long id) {
        super.setRowId(id);
        return this;
    }

    /** The card's name: its CARD_ID. */
    public final String getName() {
        return get(CARD_ID);
    }
}
