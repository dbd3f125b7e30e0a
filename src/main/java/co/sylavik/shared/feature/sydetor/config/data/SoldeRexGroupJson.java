/*
 * Pairs a group name with its entries, built through create; validate only requires both
 * references to be non-null.
 */
package co.sylavik.shared.feature.sydetor.config.data;

import co.sylavik.shared.data.Validatable;

import app.shake.CommonUtils;

import java.util.List;

public class SoldeRexGroupJson implements Validatable {

    public String name;
    public List<SoldeRexEntryJson> entries;

    public static SoldeRexGroupJson create(
            final String name, final List<SoldeRexEntryJson> entries) {
        final SoldeRexGroupJson group = new SoldeRexGroupJson();

        group.name = name;
        group.entries = entries;

        return group;
    }

    public String getName() {
        return name;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(name, "name == null");
        // An empty name or an empty entries list passes, and the entries are not validated one by
        // one here.
        CommonUtils.checkNotNullMessage(entries, "entries == null");
    }
}
