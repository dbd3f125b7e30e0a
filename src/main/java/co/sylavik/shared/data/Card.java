/*
 * Maps one row of the card table through SquidB, using an autoincrementing numeric id as its row
 * id rather than a synced uid. The static block defines ten columns and a default ValuesStorage
 * whose entries mirror the SQL DEFAULT clauses, so an unsaved Card holds the same values a freshly
 * inserted row gets. Getters and setters translate between stored primitives and richer types: the
 * card type is stored as its enum name, and the created and updated times as epoch milliseconds.
 * toString reads the type back defensively.
 */
package co.sylavik.shared.data;

import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.util.RuntimeAssert;

import org.joda.time.DateTime;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

import util.ObjectDescriber;

public final class Card extends TableModel {

    public static final Property<?>[] properties = new Property<?>[10];
    public static final Table table = new Table(Card.class, properties, "card", null);

    public final static Property.LongProperty idColumn;
    public final static Property.LongProperty createdAtColumn;
    public final static Property.LongProperty updatedAtColumn;
    public final static Property.EnumProperty<CardType> typeColumn;
    public final static Property.BooleanProperty isDismissedColumn;
    public final static Property.BooleanProperty canDismissColumn;
    public final static Property.StringProperty dataColumn;
    public final static Property.BooleanProperty isOfferColumn;
    public final static Property.BooleanProperty isCompletedColumn;
    public final static Property.BooleanProperty isOpenColumn;

    public static final ValuesStorage defaultValues;

    static {
        TableModelName tableModelName = new TableModelName(Card.class, table.getName());
        // AUTOINCREMENT on id, registered as the row id property on the next line, makes id the
        // key that getRowIdProperty and getRowIdValue both rely on.
        idColumn = new Property.LongProperty(tableModelName, "id", "PRIMARY KEY AUTOINCREMENT");
        table.setRowIdProperty(idColumn);
        createdAtColumn = new Property.LongProperty(tableModelName, "createdAt");
        updatedAtColumn = new Property.LongProperty(tableModelName, "updatedAt");
        typeColumn = new Property.EnumProperty<>(tableModelName, "type");
        // The Java field says dismissed, but the column is named isDeleted, so queries built from
        // this property use isDeleted.
        isDismissedColumn = new Property.BooleanProperty(tableModelName, "isDeleted", "DEFAULT 0");
        canDismissColumn = new Property.BooleanProperty(tableModelName, "canDismiss", "DEFAULT 1");
        dataColumn = new Property.StringProperty(tableModelName, "data", "DEFAULT ''");
        isOfferColumn = new Property.BooleanProperty(tableModelName, "isOffer", "DEFAULT 0");
        isCompletedColumn = new Property.BooleanProperty(tableModelName, "isCompleted", "DEFAULT 0");
        isOpenColumn = new Property.BooleanProperty(tableModelName, "isOpen", "DEFAULT 0");
        properties[0] = idColumn;
        properties[1] = createdAtColumn;
        properties[2] = updatedAtColumn;
        properties[3] = typeColumn;
        properties[4] = isDismissedColumn;
        properties[5] = canDismissColumn;
        properties[6] = dataColumn;
        properties[7] = isOfferColumn;
        properties[8] = isCompletedColumn;
        properties[9] = isOpenColumn;
        defaultValues = new Card().newValuesStorage();
        // Each put matches the column's SQL default: for example, canDismiss DEFAULT 1 becomes
        // Boolean.TRUE and isOpen DEFAULT 0 becomes Boolean.FALSE. The type column gets no
        // default, so getType on a new card returns null.
        defaultValues.put(isDismissedColumn.getName(), Boolean.FALSE);
        defaultValues.put(canDismissColumn.getName(), Boolean.TRUE);
        defaultValues.put(dataColumn.getName(), "");
        defaultValues.put(isOfferColumn.getName(), Boolean.FALSE);
        defaultValues.put(isCompletedColumn.getName(), Boolean.FALSE);
        defaultValues.put(isOpenColumn.getName(), Boolean.FALSE);
    }

    public DateTime getCreatedAt() {
        // An absent or null createdAt yields null rather than a DateTime. Otherwise the stored
        // epoch milliseconds are converted: for example, 1000 becomes one second past the epoch.
        Long createdAt = containsNonNullValue(createdAtColumn) ? get(createdAtColumn) : null;
        return createdAt == null ? null : new DateTime(createdAt);
    }

    public String getData() {
        return get(dataColumn);
    }

    /**
     * @return the type of the card
     */
    public CardType getType() {
        String type = get(typeColumn);

        if (type == null) {
            return null;
        }

        // valueOf needs the exact constant name as written by setType. A stored name with no
        // matching constant makes it throw IllegalArgumentException, which toString catches.
        return CardType.valueOf(type);
    }

    @Override
    public AbstractModel clone() {
        return (Card) super.clone();
    }

    public long getRowIdValue() {
        return super.getRowId();
    }

    /**
     * Set the time the card was created
     */
    public void setCreatedAt(DateTime createdAt) {
        set(createdAtColumn, createdAt == null ? null : createdAt.getMillis());
    }

    /**
     * Set the data linked to this card
     */
    public void setData(String data) {
        set(dataColumn, data);
    }

    @Override
    public ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    @Override
    public Property.LongProperty getRowIdProperty() {
        return idColumn;
    }

    /**
     * Set the type of the card
     */
    public void setType(CardType type) {
        set(typeColumn, type == null ? null : type.name());
    }

    /**
     * Set the time the card was last updated
     */
    public void setUpdatedAt(DateTime updatedAt) {
        set(updatedAtColumn, updatedAt == null ? null : updatedAt.getMillis());
    }

    @Override
    public TableModel setRowId(long rowId) {
        super.setRowId(rowId);
        return this;
    }

    @Override
    public String toString() {
        ObjectDescriber.Builder describer = ObjectDescriber.describe(this);
        describer.addValue(super.getRowId());
        CardType cardType = null;
        // getType is wrapped so that an unknown stored name does not escape toString as an
        // exception. The raw stored string goes to crashInDebug, and if that call returns, the
        // card is described with a null type.
        try {
            cardType = getType();
        } catch (IllegalArgumentException e) {
            RuntimeAssert.crashInDebug("Unhandled Card Type: %s", get(typeColumn));
        }
        describer.add(cardType, "type");
        return describer.toString();
    }
}
