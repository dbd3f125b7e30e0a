package app.journal.content;

import app.circles2.CircleCallbacks;
import app.config4.RemoteConfigStore;
import app.keyword.KeywordResolver;
import app.tracking.UsageTracker;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.RemoteConfigReader;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.mvp.lorvitro.domain.model.WriteInJournalPrompt;

import java.util.Optional;

import org.joda.time.DateTime;

import result.Result;

import script.ScriptFailureHandler;

/**
 * What a day's write-in-journal prompt header is built from: the rule engine fills the prompt
 * under the trigger source's context, and the keyword resolver resolves keywords in its title and
 * subtitle.
 */
public final class WriteInJournalPromptProvider extends RemoteConfigReader implements UsageTracker {

    public final RuleEngine ruleEngine;

    public final RuleContext ruleContext;

    public final KeywordResolver keywordResolver;

    public WriteInJournalPromptProvider(RemoteConfigStore config, RuleEngine ruleEngine, RuleContext ruleContext, KeywordResolver keywordResolver) {
        super(config, ruleEngine, ruleContext);
        this.ruleEngine = ruleEngine;
        this.ruleContext = ruleContext;
        this.keywordResolver = keywordResolver;
    }

    /**
     * Runs the remote-config write-in-journal prompt script for the day of date (its day of the
     * year), with the clock fixed to date. A missing or empty script, or a failing one, gives
     * empty.
     */
    @Override
    public final Optional<WriteInJournalPrompt> findPrompt(DateTime date) {
        RemoteConfigStore.ScriptName scriptKey = RemoteConfigStore.ScriptName.WRITE_IN_JOURNAL_PROMPT;
        try {
            Optional<String> script = readConfig(scriptKey);
            if (script.isPresent()) {
                return Optional.of((WriteInJournalPrompt) Result.attempt(new CircleCallbacks(this, date.getDayOfYear(), date, script.get(), 0))
                        .recover(new ScriptFailureHandler(scriptKey, 2)).get());
            }
        } catch (Exception e) {
            Ln.w(logTag(), "Error in Script", e);
        }
        return Optional.empty();
    }

    @Override // co.sylavik.shared.ruleengine.RemoteConfigReader
    public final String logTag() {
        return "WriteInJournalSinglePromptScriptExecutor";
    }
}
