/*
 * Script reader for the home top image: hands the config store, rule engine and rule context to
 * RemoteConfigReader, keeps a keyword resolver in a public field, and reports a fixed tag through
 * logTag.
 */
package script;

import app.config4.RemoteConfigStore;
import app.keyword.KeywordResolver;

import co.sylavik.shared.ruleengine.RemoteConfigReader;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;

public final class HomeTopImageScriptExecutor extends RemoteConfigReader {
    public final KeywordResolver resolver;

    public HomeTopImageScriptExecutor(RemoteConfigStore scriptStore, KeywordResolver keywordResolver, RuleEngine ruleEngine, RuleContext rulesContext) {
        super(scriptStore, ruleEngine, rulesContext);
        this.resolver = keywordResolver;
    }

    @Override // co.sylavik.shared.ruleengine.RemoteConfigReader
    public final String logTag() {
        return "HomeTopImageScriptExecutor";
    }
}
