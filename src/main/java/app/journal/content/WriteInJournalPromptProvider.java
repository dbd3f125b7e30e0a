package app.journal.content;

import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;

/**
 * What a day's write-in-journal prompt header is built from: the rule engine fills the prompt
 * under the trigger source's context.
 */
public final class WriteInJournalPromptProvider {

    public final RuleEngine ruleEngine;

    public final RuleContext ruleContext;

    public WriteInJournalPromptProvider(RuleEngine ruleEngine, RuleContext ruleContext) {
        this.ruleEngine = ruleEngine;
        this.ruleContext = ruleContext;
    }
}
