package app.journal.content;

import app.keyword.KeywordResolver;

import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;

/**
 * What a day's write-in-journal prompt header is built from: the rule engine fills the prompt
 * under the trigger source's context, and the keyword resolver resolves keywords in its title and
 * subtitle.
 */
public final class WriteInJournalPromptProvider {

    public final RuleEngine ruleEngine;

    public final RuleContext ruleContext;

    public final KeywordResolver keywordResolver;

    public WriteInJournalPromptProvider(RuleEngine ruleEngine, RuleContext ruleContext, KeywordResolver keywordResolver) {
        this.ruleEngine = ruleEngine;
        this.ruleContext = ruleContext;
        this.keywordResolver = keywordResolver;
    }
}
