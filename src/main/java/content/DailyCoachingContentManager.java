package content;

import app.config4.RemoteConfigStore;

import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;

/**
 * Builds the daily coaching screens: the "script_daily_coaching" script read from the remote
 * config is run by the rule engine, with a rule context set to the coaching's start time.
 */
public final class DailyCoachingContentManager {
    public final RuleEngine ruleEngine;
    public final RemoteConfigStore config;
    public final RuleContext dateTimeDataSource;

    public DailyCoachingContentManager(RuleEngine ruleEngine, RemoteConfigStore config, RuleContext dateTimeDataSource) {
        this.ruleEngine = ruleEngine;
        this.config = config;
        this.dateTimeDataSource = dateTimeDataSource;
    }
}
