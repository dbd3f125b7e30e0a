package app.serialization;

import app.locale.ColumnDefinition;
import app.locale.TableMixin;

/**
 * Column group bound to the name "data" on the given table.
 */
public final class DataField<T> extends ColumnDefinition.ColumnGroup {
    public DataField(TableMixin tableMixin) {
        super(tableMixin, "data");
    }
}
