/*
 * Wraps a list of groups built through create; validate requires the list to be non-null and then
 * validates each group in order.
 */
package co.sylavik.shared.feature.sydetor.config.data;

import co.sylavik.shared.data.Validatable;

import app.shake.CommonUtils;

import java.util.List;

public class SoldeRexConfigJson implements Validatable {

    private List<SoldeRexGroupJson> groups;

    public static SoldeRexConfigJson create(final List<SoldeRexGroupJson> groups) {
        final SoldeRexConfigJson config = new SoldeRexConfigJson();
        config.groups = groups;
        return config;
    }

    public List<SoldeRexGroupJson> getGroups() {
        return groups;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(groups, "groups == null");
        // An empty list passes, while a null element throws NullPointerException on the validate
        // call.
        for (SoldeRexGroupJson soldeRexGroupJson : groups) {
            soldeRexGroupJson.validate();
        }
    }
}
