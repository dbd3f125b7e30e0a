package co.sylavik.shared.data;

import java.util.Map;

import org.json.JSONObject;

import static app.shake.CommonUtils.checkNotNull;

/**
 * Onboarding action that runs a script.
 */
public class OnboardingActionScript extends OnboardingAction {

    public static final String LABEL = "script";

    /**
     * Label of the CTA tied to the script.
     */
    private String button;

    /**
     * Script to execute on the client.
     */
    private String script = "";

    /**
     * Context available to script when it gets executed
     */
    private Map<String, JSONObject> context;


    @Override
    public String getType() {
        return LABEL;
    }

    public String getButton() {
        return button;
    }

    public String getScript() {
        return script;
    }

    public Map<String, JSONObject> getContext() {
        return context;
    }

    @Override
    public String getCondition() {
        // Always null, so script actions never carry a condition.
        return null;
    }

    @Override
    public void validate() throws RuntimeException {
        // Only a null script fails, and the empty default passes. `button` and `context` may stay
        // null.
        checkNotNull(script, "expected a non-null reference for %s", "script");
    }
}
