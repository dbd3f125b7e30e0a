/*
 * Persists an Operation as a serialized string column, alongside an auto-increment id and a long
 * date, using SquiDB's table model. getOperation and setOperation keep a decoded copy in a
 * transitory slot keyed "json__" plus the column name. That copy is tagged with the exact string
 * it came from, so repeated reads skip deserialization. Both methods go through the shared
 * Codecs.codec serializer, which must be set before any non-null value is read or written.
 */
package co.sylavik.shared.data;

import app.serialization.Codecs;
import app.serialization.DataField;
import app.serialization.Serializer;
import co.sylavik.shared.operation.base.Operation;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.json.JSONProperty;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;
import logging.LogSink;

public final class OperationHolder extends TableModel {
    public static final Property<?> [] columns = new Property[3];
    public static final Table table = new Table(OperationHolder.class, columns, "operationholder", null);
    public static final Property.LongProperty idField;
    public static final Property.LongProperty dateField;
    public static final JSONProperty<Operation> operationField;

    public static final ValuesStorage defaultValues;

    static {
        TableModelName columnFactory = new TableModelName(OperationHolder.class, table.getName());
        idField = new Property.LongProperty(columnFactory, "id", "PRIMARY KEY AUTOINCREMENT");
        table.setRowIdProperty(idField);
        dateField = new Property.LongProperty(columnFactory, "date");
        operationField = new DataField<Operation>(columnFactory);
        columns[0] = idField;
        columns[1] = dateField;
        columns[2] = operationField;
        defaultValues = new OperationHolder().newValuesStorage();
    }

    public final long getId() {
        return super.getRowId();
    }

    @Override
    public final Property.LongProperty getRowIdProperty() {
        return idField;
    }

    @Override
    public final TableModel setRowId(long itemId) {
        super.setRowId(itemId);
        return this;
    }

    public final Operation getOperation() {
        JSONProperty<Operation> field = operationField;
        String cacheKey = "json__" + field.getName();
        // Drop the cached object when the stored JSON is gone or no longer matches it
        if (hasTransitory(cacheKey)) {
            // The tag's key is the string the cached object was decoded from or encoded to. For
            // example, a cache tagged "A" while the column now holds "B" (written through set) is
            // dropped, and "B" is decoded afresh.
            Codecs.Tagged<?> tagged = (Codecs.Tagged<?>) getTransitory(cacheKey);
            // With neither a set value nor a default for the column, any cached object has nothing
            // backing it.
            if (!containsValue(field) && !defaultValues.containsKey(field.getName())) {
                clearTransitory(cacheKey);
            } else {
                String serializedValue = get(field);
                String stored = tagged.key;
                // Null-safe comparison: a null tag stays valid only while the column is also null.
                if (stored == null) {
                    if (serializedValue != null) {
                        clearTransitory(cacheKey);
                    }
                } else if (!stored.equals(serializedValue)) {
                    clearTransitory(cacheKey);
                }
            }
        }
        if (!hasTransitory(cacheKey)) {
            String serializedValue = get(field);
            Object deserialized = null;
            if (serializedValue != null) {
                try {
                    Serializer mapper = Codecs.codec;
                    if (mapper == null) {
                        throw new NullPointerException("JSONPropertySupport needs to be initialized with a JSONMapper instance using setJSONMapper()");
                    }
                    deserialized = mapper.deserialize(serializedValue);
                } catch (Exception e) {
                    LogSink.sharedInstance.log(LogSink.LogLevel.WARN, "squidb-json", "Error deserializing JSON string: " + serializedValue, e);
                    // On a decode failure, the raw string is cleared from the model, and null is
                    // cached and returned instead of the exception reaching the caller.
                    clearValue(field);
                    deserialized = null;
                }
            }
            // Cached even when the column is null, so the next read does a lookup rather than
            // another decode attempt.
            putTransitory(cacheKey, new Codecs.Tagged<>(deserialized, serializedValue));
        }
        return (Operation) ((Codecs.Tagged<?>) getTransitory(cacheKey)).value;
    }

    /**
     * Serializes with Codecs.codec and stores both the string and the given object, so a following
     * getOperation returns this same instance without decoding. A null value writes a null column.
     * Any exception, including a missing serializer, is logged, and the column keeps its previous
     * value.
     */
    public final void setOperation(Operation value) {
        JSONProperty<Operation> field = operationField;
        try {
            String serialized = null;
            if (value != null) {
                Serializer mapper = Codecs.codec;
                if (mapper == null) {
                    throw new NullPointerException("JSONPropertySupport needs to be initialized with a JSONMapper instance using setJSONMapper()");
                }
                serialized = mapper.serialize(value);
                // Skips the write when the encoded string equals the current non-null column
                // value; the cached object is then not replaced either.
                if (containsNonNullValue(field) && serialized.equals(get(field))) {
                    return;
                }
            }
            set(field, serialized);
            putTransitory("json__" + field.getName(), new Codecs.Tagged<>(value, serialized));
        } catch (Exception e) {
            LogSink.sharedInstance.log(LogSink.LogLevel.WARN, "squidb-json", "Error serializing object to JSON string: " + value, e);
        }
    }

    @Override
    public final AbstractModel clone() {
        return (OperationHolder) super.clone();
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }
    
    @Override
    public final String toString() {
        com.google.common.base.MoreObjects.ToStringHelper describer = com.google.common.base.MoreObjects.toStringHelper(this);
        describer.addValue(getId());
        // Decodes the operation if it is not cached, so printing can itself log a deserialization
        // warning.
        describer.add("operation", getOperation());
        return describer.toString();
    }
}
