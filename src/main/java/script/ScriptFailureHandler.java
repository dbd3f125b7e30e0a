/*
 * Continuation that turns a failed script run into a ScriptException. The kind given at
 * construction only selects the tag the failure is logged under. Every branch casts the incoming
 * result to Throwable, builds a message from the script name and the error text, logs it at wtf
 * level and throws, so apply never returns a value.
 */
package script;

import app.config4.RemoteConfigStore;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.manager.ScriptException;

import functions.Continuation;

public final class ScriptFailureHandler implements Continuation {
    public final int kind;
    public final RemoteConfigStore.ScriptName scriptName;

    public ScriptFailureHandler(RemoteConfigStore.ScriptName scriptName, int kind) {
        this.kind = kind;
        this.scriptName = scriptName;
    }

    @Override
    public final Object apply(Object result) {
        // Kinds 0 to 3 pick fixed tags; any other value, negative ones included, falls through to
        // the default tag.
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) result;
                String format = String.format("Failed to execute scriptName=[%1s], error=[%2s]", this.scriptName.scriptName, th.getMessage());
                Ln.wtf("HomeTopImageScriptExecutor", th, format);
                // The original Throwable is kept as the cause, so the thrown exception carries
                // both the script name and the underlying stack trace.
                throw new ScriptException(format, th);
            case 1:
                Throwable th2 = (Throwable) result;
                String format2 = String.format("Failed to execute scriptName=[%1s], error=[%2s]", this.scriptName.scriptName, th2.getMessage());
                Ln.wtf("NoteScriptExecutor", th2, format2);
                throw new ScriptException(format2, th2);
            case 2:
                Throwable th3 = (Throwable) result;
                String format3 = String.format("Failed to execute scriptName=[%1s], error=[%2s]", this.scriptName.scriptName, th3.getMessage());
                Ln.wtf("WriteInJournalSinglePromptScriptExecutor", th3, format3);
                throw new ScriptException(format3, th3);
            case 3:
                Throwable th4 = (Throwable) result;
                String format4 = String.format("Failed to execute scriptName=[%1s], error=[%2s]", this.scriptName, th4.getMessage());
                Ln.wtf("AnyScriptContentManager", th4, format4);
                throw new ScriptException(format4, th4);
            default:
                Throwable th5 = (Throwable) result;
                String format5 = String.format("Failed to execute scriptName=[%1s], error=[%2s]", this.scriptName.scriptName, th5.getMessage());
                Ln.wtf("NotificationContentManager", th5, format5);
                throw new ScriptException(format5, th5);
        }
    }
}
