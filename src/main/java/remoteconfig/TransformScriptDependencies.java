/*
 * Holds the rule context, clock and rule engine that config transform scripts run with;
 * TransformedConfigProvider and DeferredTask case 0 read these fields directly.
 */
package remoteconfig;

import app.datetime.NowSource;

import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;

public final class TransformScriptDependencies {
    public final NowSource clock;
    public final RuleEngine ruleEngine;
    public final RuleContext ruleEngineFactory;

    public TransformScriptDependencies(RuleContext ruleContext, NowSource nowSource, RuleEngine ruleEngine) {
        this.ruleEngineFactory = ruleContext;
        this.clock = nowSource;
        this.ruleEngine = ruleEngine;
    }
}
