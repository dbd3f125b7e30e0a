/*
 * SquiDB JSON property bound to the column named data of the given table model.
 */
package app.serialization;

import com.yahoo.squidb.json.JSONProperty;
import com.yahoo.squidb.sql.TableModelName;

public final class DataField<T> extends JSONProperty<T> {
    public DataField(TableModelName tableMixin) {
        super(tableMixin, "data");
    }
}
