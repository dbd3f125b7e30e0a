// Stand-in for squidb-json's com.yahoo.squidb.json.JSONProperty (com.yahoo.squidb:squidb-json-plugin): a text column holding an object as JSON.
package com.yahoo.squidb.json;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.TableModelName;

public class JSONProperty<T> extends Property.StringProperty {
    public JSONProperty(TableModelName tableModelName, String name) {
        super(tableModelName, name);
    }

    public JSONProperty(TableModelName tableModelName, String name, String columnDefinition) {
        super(tableModelName, name, columnDefinition);
    }
}
