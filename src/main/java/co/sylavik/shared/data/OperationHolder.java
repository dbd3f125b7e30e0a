package co.sylavik.shared.data;

import co.sylavik.shared.operation.base.Operation;

/**
 * Holds one Operation serialized as JSON in a column, with the deserialized object cached on the
 * instance.
 */
public final class OperationHolder extends com.yahoo.squidb.data.TableModel {
    public static final nc0.z_2<?> [] columns = new nc0.z_2[3];
    public static final nc0.e0_2 table = new nc0.e0_2(OperationHolder.class, columns, "operationholder", null);
    public static final nc0.z_2.d_2 idField;
    public static final nc0.z_2.d_2 dateField;
    public static final mc0.b_2<Operation> operationField;

    public static final com.yahoo.squidb.data.ValuesStorage defaultValues;

    static {
        nc0.f0_2 columnFactory = new nc0.f0_2(OperationHolder.class, table.f());
        idField = new nc0.z_2.d_2(columnFactory, "id", "PRIMARY KEY AUTOINCREMENT");
        table.j(idField);
        dateField = new nc0.z_2.d_2(columnFactory, "date");
        operationField = new mc0.b_2<Operation>(columnFactory);
        columns[0] = idField;
        columns[1] = dateField;
        columns[2] = operationField;
        defaultValues = new OperationHolder().newValuesStorage();
    }

    public final long getId() {
        return super.getRowId();
    }

    @Override
    public final nc0.z_2.d_2 getRowIdProperty() {
        return idField;
    }

    @Override
    public final com.yahoo.squidb.data.TableModel setRowId(long itemId) {
        super.setRowId(itemId);
        return this;
    }

    public final Operation getOperation() {
        mc0.b_2<Operation> field = operationField;
        // The transitory key under which the deserialized Operation is cached together with the
        // JSON it came from.
        String cacheKey = "json__" + field.f();
        // Drop the cached object when the stored JSON is gone or no longer matches it
        if (hasTransitory(cacheKey)) {
            mc0.c_2.a_2<?> tagged = (mc0.c_2.a_2<?>) getTransitory(cacheKey);
            // With neither a set value nor a default, the cached object no longer has a column
            // backing it.
            if (!containsValue(field) && !defaultValues.containsKey(field.f())) {
                clearTransitory(cacheKey);
            } else {
                String serializedValue = get(field);
                String stored = tagged.b;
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
                    mc0.a_2 mapper = mc0.c_2.a;
                    if (mapper == null) {
                        throw new NullPointerException("JSONPropertySupport needs to be initialized with a JSONMapper instance using setJSONMapper()");
                    }
                    deserialized = mapper.b(serializedValue);
                } catch (Exception e) {
                    oc0.a_2.a.b(oc0.a_2.b_2.WARN, "squidb-json", "Error deserializing JSON string: " + serializedValue, e);
                    clearValue(field);
                    deserialized = null;
                }
            }
            // Pairing the object with its source JSON lets the check above notice later changes to
            // the column.
            putTransitory(cacheKey, new mc0.c_2.a_2<>(deserialized, serializedValue));
        }
        return (Operation) ((mc0.c_2.a_2<?>) getTransitory(cacheKey)).a;
    }

    /**
     * Serializes first. If the JSON equals the stored value, nothing is written, and the column
     * and cache stay as they are.
     */
    public final void setOperation(Operation value) {
        mc0.b_2<Operation> field = operationField;
        try {
            String serialized = null;
            if (value != null) {
                mc0.a_2 mapper = mc0.c_2.a;
                if (mapper == null) {
                    throw new NullPointerException("JSONPropertySupport needs to be initialized with a JSONMapper instance using setJSONMapper()");
                }
                serialized = mapper.a(value);
                if (containsNonNullValue(field) && serialized.equals(get(field))) {
                    return;
                }
            }
            set(field, serialized);
            putTransitory("json__" + field.f(), new mc0.c_2.a_2<>(value, serialized));
        } catch (Exception e) {
            oc0.a_2.a.b(oc0.a_2.b_2.WARN, "squidb-json", "Error serializing object to JSON string: " + value, e);
        }
    }

    @Override
    public final com.yahoo.squidb.data.AbstractModel clone() {
        return (OperationHolder) super.clone();
    }

    @Override
    public final com.yahoo.squidb.data.ValuesStorage getDefaultValues() {
        return defaultValues;
    }
    
    /**
     * getOperation may clear a column holding unreadable JSON, so printing can change the model.
     */
    @Override
    public final String toString() {
        com.google.common.base.MoreObjects.ToStringHelper describer = com.google.common.base.MoreObjects.toStringHelper(this);
        describer.addValue(getId());
        describer.add("operation", getOperation());
        return describer.toString();
    }
}
