package co.sylavik.shared.ruleengine.manager;

/**
 * A rule-engine script failed or gave an unusable result.
 */
public class ScriptException extends RuntimeException {

    public ScriptException(String message) {
        super(message);
    }

    public ScriptException(String message, Throwable cause) {
        super(message, cause);
    }
}
