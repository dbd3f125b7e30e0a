// Stand-in for squidb's com.yahoo.squidb.data.SquidCursor (com.yahoo.squidb:squidb): a cursor that reads properties.
package com.yahoo.squidb.data;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Property;

import java.util.List;

public class SquidCursor<TYPE extends AbstractModel> extends CursorWrapper {
    private final Class<TYPE> modelHint;
    private final List<? extends Field<?>> fields;

    public SquidCursor(Cursor cursor, Class<TYPE> modelHint, List<? extends Field<?>> fields) {
        super(cursor);
        this.modelHint = modelHint;
        this.fields = fields;
    }

    public Class<TYPE> getModelHint() {
        return modelHint;
    }

    public List<? extends Field<?>> getFields() {
        return fields;
    }

    /** The property's value in the current row, null for SQL NULL. */
    public <T> T get(Property<T> property) {
        int index = getColumnIndexOrThrow(property.getName());
        return property.coerce(property.readFrom(this, index));
    }
}
