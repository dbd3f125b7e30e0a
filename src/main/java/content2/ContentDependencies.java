/*
 * Bundles the rule engine, remote config store and rule context so they can be passed around as
 * one value.
 */
package content2;

import app.config4.RemoteConfigStore;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;

public final class ContentDependencies {
    public final RuleEngine ruleEngine;
    public final RemoteConfigStore config;
    public final RuleContext triggerSource;

    /**
     * The parameter order puts config first, unlike the field order.
     */
    public ContentDependencies(RemoteConfigStore config,
                               RuleEngine ruleEngine, RuleContext triggerSource) {
        this.ruleEngine = ruleEngine;
        this.config = config;
        this.triggerSource = triggerSource;
    }
}
