package app.rules;

import analytics.AnalyticsTracker;
import co.sylavik.shared.ruleengine.RuleEngine;

/** Evaluates the rules of its source with the rule engine and tracks the results. */
public final class RuleEvaluator {
    public final RuleSource ruleSource;
    public final RuleEngine ruleEngine;
    public final AnalyticsTracker analyticsTracker;

    public RuleEvaluator(RuleSource ruleSource, RuleEngine ruleEngine, AnalyticsTracker analyticsTracker) {
        this.ruleSource = ruleSource;
        this.ruleEngine = ruleEngine;
        this.analyticsTracker = analyticsTracker;
    }
}
