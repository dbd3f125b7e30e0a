// Stand-in for squidb's com.yahoo.squidb.data.AbstractModel (com.yahoo.squidb:squidb): a row's values, the values
// set since it was read, and transitory (not stored) data.
package com.yahoo.squidb.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Property;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractModel implements Parcelable, Cloneable {
    /** Values read from or saved to the database. */
    protected ValuesStorage values = null;
    /** Values set since the last read or save. */
    protected ValuesStorage setValues = null;
    protected HashMap<String, Object> transitoryData = null;

    public abstract ValuesStorage getDefaultValues();

    public ValuesStorage newValuesStorage() {
        return new ValuesStorage();
    }

    public ValuesStorage getDatabaseValues() {
        return values;
    }

    public ValuesStorage getSetValues() {
        return setValues;
    }

    /** Defaults, then database values, then set values. */
    public ValuesStorage getMergedValues() {
        ValuesStorage merged = newValuesStorage();
        ValuesStorage defaults = getDefaultValues();
        if (defaults != null) {
            merged.putAll(defaults);
        }
        merged.putAll(values);
        merged.putAll(setValues);
        return merged;
    }

    public void clear() {
        values = null;
        setValues = null;
    }

    public <TYPE> TYPE get(Property<TYPE> property) {
        String name = property.getName();
        if (setValues != null && setValues.containsKey(name)) {
            return property.coerce(setValues.get(name));
        }
        if (values != null && values.containsKey(name)) {
            return property.coerce(values.get(name));
        }
        ValuesStorage defaults = getDefaultValues();
        if (defaults != null && defaults.containsKey(name)) {
            return property.coerce(defaults.get(name));
        }
        throw new UnsupportedOperationException(name + " not found in model. Make sure the value was set explicitly, "
                + "read from a cursor, or that the model has a default value for this property.");
    }

    public boolean containsValue(Property<?> property) {
        String name = property.getName();
        return (setValues != null && setValues.containsKey(name)) || (values != null && values.containsKey(name));
    }

    public boolean containsNonNullValue(Property<?> property) {
        String name = property.getName();
        if (setValues != null && setValues.containsKey(name)) {
            return setValues.get(name) != null;
        }
        return values != null && values.containsKey(name) && values.get(name) != null;
    }

    public <TYPE> AbstractModel set(Property<TYPE> property, TYPE value) {
        if (setValues == null) {
            setValues = newValuesStorage();
        }
        // An unchanged value read from the database is not marked as set
        String name = property.getName();
        if (values != null && values.containsKey(name) && !setValues.containsKey(name)) {
            Object old = values.get(name);
            if (old == null ? value == null : value != null && old.equals(property.coerce(value))) {
                return this;
            }
        }
        setValues.put(name, property.coerce(value));
        return this;
    }

    /** Stores the enum constant's name, or null. */
    public <E extends Enum<E>> AbstractModel set(Property.EnumProperty<E> property, E value) {
        return set(property, value == null ? null : value.name());
    }

    public void clearValue(Property<?> property) {
        if (setValues != null) {
            setValues.remove(property.getName());
        }
        if (values != null) {
            values.remove(property.getName());
        }
    }

    public boolean isModified() {
        return setValues != null && setValues.size() > 0;
    }

    public boolean fieldIsDirty(Property<?> property) {
        return setValues != null && setValues.containsKey(property.getName());
    }

    /** Moves the set values into the database values, as after a save. */
    public void markSaved() {
        if (values == null) {
            values = newValuesStorage();
        }
        values.putAll(setValues);
        setValues = null;
    }

    /** Replaces the values with the properties the cursor selected. */
    public void readPropertiesFromCursor(SquidCursor<?> cursor) {
        prepareToReadProperties();
        for (Field<?> field : cursor.getFields()) {
            if (field instanceof Property) {
                values.put(field.getName(), cursor.get((Property<?>) field));
            }
        }
    }

    public void readPropertiesFromCursor(SquidCursor<?> cursor, Property<?>... properties) {
        prepareToReadProperties();
        for (Property<?> property : properties) {
            values.put(property.getName(), cursor.get(property));
        }
    }

    /** Reads the given properties that the map holds, by column name; the map's values are coerced to each type. */
    public void readPropertiesFromMap(Map<String, Object> map, Property<?>... properties) {
        if (map == null) {
            return;
        }
        prepareToReadProperties();
        for (Property<?> property : properties) {
            String name = property.getName();
            if (map.containsKey(name)) {
                values.put(name, property.coerce(map.get(name)));
            }
        }
    }

    public void readPropertiesFromValuesStorage(ValuesStorage storage, Property<?>... properties) {
        prepareToReadProperties();
        for (Property<?> property : properties) {
            String name = property.getName();
            if (storage.containsKey(name)) {
                values.put(name, property.coerce(storage.get(name)));
            }
        }
    }

    private void prepareToReadProperties() {
        if (values == null) {
            values = newValuesStorage();
        } else {
            values.clear();
        }
        setValues = null;
    }

    public void putTransitory(String key, Object value) {
        if (transitoryData == null) {
            transitoryData = new HashMap<>();
        }
        transitoryData.put(key, value);
    }

    public Object getTransitory(String key) {
        return transitoryData == null ? null : transitoryData.get(key);
    }

    public Object clearTransitory(String key) {
        return transitoryData == null ? null : transitoryData.remove(key);
    }

    public boolean hasTransitory(String key) {
        return transitoryData != null && transitoryData.containsKey(key);
    }

    public boolean checkAndClearTransitory(String key) {
        if (hasTransitory(key)) {
            clearTransitory(key);
            return true;
        }
        return false;
    }

    /** Copies the value storages; transitory data is shared as a shallow copy. */
    @Override
    public AbstractModel clone() {
        AbstractModel clone;
        try {
            clone = (AbstractModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        if (values != null) {
            clone.values = newValuesStorage();
            clone.values.putAll(values);
        }
        if (setValues != null) {
            clone.setValues = newValuesStorage();
            clone.setValues.putAll(setValues);
        }
        if (transitoryData != null) {
            clone.transitoryData = new HashMap<>(transitoryData);
        }
        return clone;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && getClass() == other.getClass()
                && getMergedValues().equals(((AbstractModel) other).getMergedValues());
    }

    @Override
    public int hashCode() {
        return getMergedValues().hashCode() * 31 + getClass().hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "\nset values:\n" + setValues + "\nvalues:\n" + values + "\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the database values, then the set values, each as ContentValues (null when absent). */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(values == null ? null : values.toContentValues(), flags);
        dest.writeParcelable(setValues == null ? null : setValues.toContentValues(), flags);
    }
}
