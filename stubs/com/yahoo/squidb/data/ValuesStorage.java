// Stand-in for squidb's com.yahoo.squidb.data.ValuesStorage (com.yahoo.squidb:squidb): column values by name.
package com.yahoo.squidb.data;

import android.content.ContentValues;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ValuesStorage {
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Boolean value) {
        values.put(key, value);
    }

    public void put(String key, Integer value) {
        values.put(key, value);
    }

    public void put(String key, Long value) {
        values.put(key, value);
    }

    public void put(String key, Double value) {
        values.put(key, value);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, byte[] value) {
        values.put(key, value);
    }

    public void putNull(String key) {
        values.put(key, null);
    }

    /** Puts a value of any supported type (Boolean, Number, String, byte[] or null). */
    public void put(String key, Object value) {
        values.put(key, value);
    }

    public void putAll(ValuesStorage other) {
        if (other != null) {
            values.putAll(other.values);
        }
    }

    public Object get(String key) {
        return values.get(key);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public void clear() {
        values.clear();
    }

    public int size() {
        return values.size();
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    public Set<Map.Entry<String, Object>> valueSet() {
        return values.entrySet();
    }

    /** The values as ContentValues, for android.database.sqlite inserts and updates. */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            String k = e.getKey();
            if (v == null) {
                cv.putNull(k);
            } else if (v instanceof Boolean) {
                cv.put(k, ((Boolean) v) ? 1 : 0);
            } else if (v instanceof Integer) {
                cv.put(k, (Integer) v);
            } else if (v instanceof Long) {
                cv.put(k, (Long) v);
            } else if (v instanceof Double) {
                cv.put(k, (Double) v);
            } else if (v instanceof Float) {
                cv.put(k, (Float) v);
            } else if (v instanceof Short) {
                cv.put(k, (Short) v);
            } else if (v instanceof Byte) {
                cv.put(k, (Byte) v);
            } else if (v instanceof byte[]) {
                cv.put(k, (byte[]) v);
            } else if (v instanceof Enum) {
                cv.put(k, ((Enum<?>) v).name());
            } else {
                cv.put(k, String.valueOf(v));
            }
        }
        return cv;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValuesStorage && values.equals(((ValuesStorage) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
