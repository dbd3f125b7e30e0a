package app.todaycard;

import android.support.v4.media.session.f_2;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import schema.ColumnDefinition;
import schema.TableDefinition;
import schema.TableName;

/**
 * SquiDB model for the todayplancompletedcard table. There is one row per card, keyed by cardId,
 * with completionDate and dravoVioId both required.
 */
public final class TodayPlanCompletedCard extends TableModel {
    public static final ColumnDefinition<?>[] PROPERTIES;
    public static final ColumnDefinition.LongColumn ROW_ID;
    public static final ColumnDefinition.ColumnGroup CARD_ID;
    public static final ColumnDefinition.LongColumn COMPLETION_DATE;
    public static final ColumnDefinition.ColumnGroup SKILL_TRACK_ID;
    public static final TableDefinition TABLE;
    public static final ValuesStorage DEFAULT_VALUES;

    static {
        // The same array object is given to TableDefinition while still empty. Its slots are
        // filled in place below, once every column exists, in the order rowid, cardId,
        // completionDate, dravoVioId.
        ColumnDefinition[] columns = new ColumnDefinition[4];
        PROPERTIES = columns;
        TableDefinition tableDef = new TableDefinition(TodayPlanCompletedCard.class, columns, "todayplancompletedcard", null);
        TABLE = tableDef;
        TableName properties = new TableName(TodayPlanCompletedCard.class, tableDef.getName());
        ROW_ID = new ColumnDefinition.LongColumn(properties, "rowid");
        // cardId is declared NOT NULL PRIMARY KEY, so saving a second row with the same card id
        // conflicts with the first.
        CARD_ID = f_2.j(TABLE, ROW_ID, properties, "cardId", "NOT NULL PRIMARY KEY");
        COMPLETION_DATE = new ColumnDefinition.LongColumn(properties, "completionDate", "NOT NULL");
        SKILL_TRACK_ID = new ColumnDefinition.ColumnGroup(properties, "dravoVioId", "NOT NULL");
        ColumnDefinition[] columnArray = PROPERTIES;
        ColumnDefinition.LongColumn rowId = ROW_ID;
        columnArray[0] = rowId;
        ColumnDefinition.ColumnGroup cardGroup = CARD_ID;
        columnArray[1] = cardGroup;
        ColumnDefinition.LongColumn completionDate = COMPLETION_DATE;
        columnArray[2] = completionDate;
        ColumnDefinition.ColumnGroup dravoVioGroup = SKILL_TRACK_ID;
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
    public final ColumnDefinition.LongColumn getRowIdProperty() {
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
}
