package app.journal.content;

import app.keyword.KeywordResolver;

import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;

/**
 * What a habit's note content is built from: the rule engine fills the note under the trigger
 * source's context, and the keyword resolver substitutes keywords in its title and text.
 */
public final class NoteContentProvider {

    public final RuleEngine ruleEngine;

    public final RuleContext ruleContext;

    public final KeywordResolver keywordResolver;

    public NoteContentProvider(RuleEngine ruleEngine, RuleContext ruleContext, KeywordResolver keywordResolver) {
        this.ruleEngine = ruleEngine;
        this.ruleContext = ruleContext;
        this.keywordResolver = keywordResolver;
    }
}
