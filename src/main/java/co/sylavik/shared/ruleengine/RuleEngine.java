/*
 * Runs rule strings as JEXL scripts against a RuleContext. A rule string may carry a data prefix
 * that ends with a marker. extractScriptAndData splits that prefix off, loadData turns its JSON
 * part into a data parameter, and executeScript compiles the rest with the parameter names and
 * runs it with their values. evaluate and evaluateEvent accept only a Boolean result, while
 * evaluateToObject returns whatever the script yields.
 */
package co.sylavik.shared.ruleengine;

import app.feed4.LnLogger;

import app.random.JsonParams;

import app.callbacks.Strings;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;
import co.sylavik.shared.util.JsonConverter;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.introspection.JexlPermissions;
import org.apache.commons.jexl3.JexlContext;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.JexlException;
import org.apache.commons.jexl3.JexlScript;

/**
 * The rule engine used to evaluate an expression based on a context.
 */
public final class RuleEngine {

    private static final String TAG = "RuleEngine";
    /**
     * Longest script text passed on to Ln.v; the script that runs is never cut.
     */
    private static final int LOG_LIMIT = 1000;

    public final JexlContext context;


    /**
     * With strict on and silent off, undefined variables and script errors throw JexlException
     * instead of yielding null. The scripts call the namespaces' methods (the app's own classes),
     * which JEXL's default permissions (RESTRICTED since 3.3) hide.
     */
    public final JexlEngine engine = new JexlBuilder().permissions(JexlPermissions.UNRESTRICTED).strict(true).silent(false)
            .logger(new LnLogger("RuleEngine")).create();

    public final JsonConverter jsonMapper;


    public RuleEngine(RuleContext ruleContext, JsonConverter jsonMapper) {
        this.context = ruleContext;
        this.jsonMapper = jsonMapper;
    }

    public final boolean evaluateEvent(String expression, TriggeredEvent event) {
        Map<String, Object> map = new HashMap<>();
        // The event becomes the single script parameter, named triggeredEvent, so scripts refer to
        // it by that name.
        map.put(TriggeredEvent.VARIABLE_NAME, event);
        return evaluate(expression, new JsonParams(map));
    }

    public final boolean evaluate(String ruleString, JsonParams contextVars) {
        // Plain true or false in any letter case skips JEXL entirely, so "TRUE" gives true without
        // compiling. Any other text must evaluate to a Boolean, and a null or a number ends in
        // EvaluationException.
        if ("true".equalsIgnoreCase(ruleString) || "false".equalsIgnoreCase(ruleString)) {
            //simple case
            return Boolean.valueOf(ruleString);
        } else {
            Object o = executeScript(ruleString, contextVars, context);
            if (o instanceof Boolean) {
                return (Boolean) o;
            }
            throw new EvaluationException(Strings.concat("RuleEngine evaluate returned wrongly: ", o));
        }
    }

    public static class EvaluationException extends RuntimeException {
        public EvaluationException(String message) {
            super(message);
        }
    }

    public final Object evaluateToObject(String script, TriggeredEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put(TriggeredEvent.VARIABLE_NAME, event);
        return executeScript(script, new JsonParams(map), context);
    }

    public static final class ScriptSource {
        /** The script executable code without the data */
        public final String script;
        /** The optional data string, may be null. */
        public final String data;

        public ScriptSource(String script, String data) {
            this.script = script;
            this.data = data;
        }
    }

    /**
     * The script sees the context argument, not the field; evaluate and evaluateToObject pass the
     * field.
     */
    public final Object executeScript(final String ruleScript, JsonParams jsonParams, JexlContext context) {
        try {
            final ScriptSource scriptSource = extractScriptAndData(ruleScript);
            final String script = scriptSource.script;
            if (scriptSource.data != null) {
                jsonParams = loadData(scriptSource.data, jsonParams);
            }

            String printedScript = script;
            if (printedScript.length() > LOG_LIMIT) {
                printedScript = printedScript.substring(0, LOG_LIMIT) + "…";
            }
            Ln.v(TAG, "Executing script:\n[%s]\nwith args:\n[%s]", printedScript, jsonParams.toString());

            Map<String, Object> params = jsonParams.values;
            // Parameter names come from keySet and arguments from values of the same map, which
            // iterate in matching order, so each name gets its own value.
            JexlScript jexlScript = engine.createScript(script, params.keySet().toArray(new String[params.size()]));
            return jexlScript.execute(context, params.values().toArray(new Object[params.size()]));
        } catch (JexlException e) {
            // Build the message now; if that fails, rethrow with the failure's message
            try {
                //noinspection ResultOfMethodCallIgnored
                e.getMessage();
            } catch (Exception ee) {
                e = new JexlException(e.getInfo(), ee.getMessage(), ee);
            }

            throw e;
        }
    }

    /**
     * Splits the rule string at the {@code "[END OF DATA]";} marker: the optional data is before
     * it, the script after it.
     */
    private static ScriptSource extractScriptAndData(String ruleString) {
        // Only the first marker counts. Example: var d = {"a":1};"[END OF DATA]";data.a == 1
        // splits into the data var d = {"a":1}; and the script data.a == 1. Without a marker the
        // whole string is the script and data is null.
        final String scriptEndLimit = "\"[END OF DATA]\";";
        final int dataIndex = ruleString.indexOf(scriptEndLimit);
        if (dataIndex != -1) {
            String data = ruleString.substring(0, dataIndex);
            return new ScriptSource(ruleString.substring(dataIndex + scriptEndLimit.length()), data);
        } else {
            return new ScriptSource(ruleString, null);
        }
    }

    /**
     * Load the data string to the {@link JsonParams}
     */
    public final JsonParams loadData(String data, JsonParams jsonParams) {
        // Takes the text after the first = and cuts it after the last }, so the trailing semicolon
        // in var d = {"a":1}; is dropped and {"a":1} is parsed. Without a } the whole trimmed rest
        // is parsed.
        final int startMarkerIndex = data.indexOf("=");
        if (startMarkerIndex != -1) {
            //The offset skips the one-character marker
            final int offSet = +1;
            String dataStr = data.substring(startMarkerIndex + offSet).trim();
            final int endMarkerIndex = dataStr.lastIndexOf("}");
            if (endMarkerIndex != -1) {
                dataStr = dataStr.substring(0, endMarkerIndex + offSet);
            }
            try {
                Map<String, Object> dataObjectVars = jsonMapper.deserialize(dataStr, Map.class);
                Map<String, Object> contextVars = new HashMap<>();
                Map<String, Object> values = jsonParams.values;

                // The parsed map is exposed under the fixed name data, whatever the variable
                // before = was called. On a parse failure or a missing =, the params come back
                // without it and the script still runs.
                values.put("data", dataObjectVars);
                jsonParams = new JsonParams(values);
            } catch (JSONStructureException | JSONValidationException e) {
                Ln.e(TAG, e, "Failed to deserialize data from script");
            }
        }else {
            Ln.e(TAG,"Wrong data format in script");
        }
        return jsonParams;
    }

}
