package scripting;

import app.config4.RemoteConfigStore;

import co.sylavik.shared.Ln;

import functions.Continuation;

/**
 * Recovers a failed script run: the error is logged with the script's name and the result is null.
 */
public final class ScriptErrorHandler implements Continuation<Throwable, Object> {
    public final RemoteConfigStore.ScriptName scriptName;
    public final int kind;

    public ScriptErrorHandler(RemoteConfigStore.ScriptName scriptName, int kind) {
        this.scriptName = scriptName;
        this.kind = kind;
    }

    @Override
    public Object apply(Throwable error) {
        Ln.e("ScriptErrorHandler", error, "Error in script %s", scriptName);
        return null;
    }
}
