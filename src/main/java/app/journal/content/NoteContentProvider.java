package app.journal.content;

import app.circles2.CircleCallbacks;
import app.config4.RemoteConfigStore;
import app.keyword.KeywordResolver;
import app.session.SessionTracker;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.RemoteConfigReader;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.data.NoteContent;

import java.util.Optional;

import org.joda.time.DateTime;

import result.Result;

import script.ScriptFailureHandler;

/**
 * What a habit's note content is built from: the rule engine fills the note under the trigger
 * source's context, and the keyword resolver substitutes keywords in its title and text.
 */
public final class NoteContentProvider extends RemoteConfigReader implements SessionTracker {

    public final RuleEngine ruleEngine;

    public final RuleContext ruleContext;

    public final KeywordResolver keywordResolver;

    public NoteContentProvider(RemoteConfigStore config, RuleEngine ruleEngine, RuleContext ruleContext, KeywordResolver keywordResolver) {
        super(config, ruleEngine, ruleContext);
        this.ruleEngine = ruleEngine;
        this.ruleContext = ruleContext;
        this.keywordResolver = keywordResolver;
    }

    /**
     * Runs the remote-config note script for the habit with the clock fixed to date. A missing or
     * empty script, or a failing one, gives empty.
     */
    @Override
    public final Optional<NoteContent> findNoteContent(String habitId, DateTime date) {
        RemoteConfigStore.ScriptName scriptKey = RemoteConfigStore.ScriptName.RITUAL_NOTE;
        try {
            Optional<String> script = readConfig(scriptKey);
            if (script.isPresent()) {
                return Optional.of((NoteContent) Result.attempt(new CircleCallbacks(this, habitId, date, script.get(), 5))
                        .recover(new ScriptFailureHandler(scriptKey, 1)).get());
            }
        } catch (Exception e) {
            Ln.w(logTag(), "Error in Script", e);
        }
        return Optional.empty();
    }

    @Override // co.sylavik.shared.ruleengine.RemoteConfigReader
    public final String logTag() {
        return "NoteScriptExecutor";
    }
}
