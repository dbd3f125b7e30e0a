/*
 * Holds a rule engine, rule context, keyword resolver and localized strings on top of a
 * ChainedController that is set up with the remote config store.
 */
package content2;

import app.keyword.KeywordResolver;
import app.config4.RemoteConfigStore;
import app.localization.LocalizedStrings;
import app.tabs.ChainedController;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;

public final class ContentScriptManager extends ChainedController {
    public final RuleEngine ruleEngine;
    public final RuleContext triggerSource;
    public final KeywordResolver eventSource;
    public final LocalizedStrings sessionStore;

    public ContentScriptManager(RuleEngine ruleEngine, RemoteConfigStore config,
                                RuleContext triggerSource, KeywordResolver eventSource, LocalizedStrings sessionStore) {
        // The config store only goes to the ChainedController superclass with the value 2; unlike
        // the other managers here, this class keeps no field of its own for it.
        super(config, 2);
        this.ruleEngine = ruleEngine;
        this.triggerSource = triggerSource;
        this.eventSource = eventSource;
        this.sessionStore = sessionStore;
    }
}
