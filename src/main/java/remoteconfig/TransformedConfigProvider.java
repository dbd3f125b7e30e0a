/*
 * Wraps a NestedValueConfig so that each string lookup can be rewritten by a companion script
 * stored in the same config. The three getString variants fetch the raw value from delegate2 and
 * pass it, with its key, to transformValue. transformValue runs the script stored under
 * "transform_" plus the key through the rule engine and converts the script's result back to a
 * string. Keys starting with "script_" and empty values are returned as they are.
 */
package remoteconfig;

import app.capture.MultiActionCallback;
import app.config4.RemoteConfigStore;
import app.config7.DelegatingConfig;
import app.config7.NestedValueConfig;
import app.random.JsonParams;
import app.shake.CommonUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.remoteconfig.transform.JsonTransformer;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import util.supplier.Supplier2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import result.Result;

import text.StringUtils;

public final class TransformedConfigProvider extends DelegatingConfig {
    public final TransformScriptDependencies dependencies;
    public final RemoteConfigStore delegate2;

    public TransformedConfigProvider(NestedValueConfig nestedValueConfig, TransformScriptDependencies transformScriptDependencies) {
        super(nestedValueConfig);
        this.delegate2 = nestedValueConfig;
        this.dependencies = transformScriptDependencies;
    }

    @Override // app.config7.DelegatingConfig
    public String getString(String str) {
        // The script and the value it transforms are both read from delegate2, so a transform
        // script is not itself transformed.
        return transformValue(str, this.delegate2.getString(str));
    }

    @Override // app.config7.DelegatingConfig
    public String getString(String str, String str2) {
        return transformValue(str, this.delegate2.getString(str, str2));
    }

    @Override // app.config7.DelegatingConfig
    public String getStringWithRule(String str, Supplier2<String> valueRule) {
        return transformValue(str, this.delegate2.getStringWithRule(str, valueRule));
    }

    public final String transformValue(String str, String str2) {
        if (!str.startsWith("script_") && !StringUtils.isEmpty(str2)) {
            // Example: the key "home_banner" looks up its script under "transform_home_banner"; if
            // there is no script, or it is empty, the value is returned unchanged.
            String transformKey = "transform_".concat(str);
            String string = this.delegate2.getString(transformKey);
            if (!StringUtils.isEmpty(string)) {
                TransformScriptDependencies transformScriptDependencies = this.dependencies;
                transformScriptDependencies.getClass();
                CommonUtils.checkNotEmptyMessage("Script shouldn't be empty", string);
                JSONObject jsonObject;
                if (str2 != null) {
                    try {
                        // A value that parses as a JSON object is wrapped in a JsonTransformer for
                        // the script; anything else fails to parse, is logged, and is passed as
                        // the raw string.
                        jsonObject = new JSONObject(str2);
                    } catch (JSONException unused) {
                        Ln.d("TransformScriptExecutor", "Using transform script for non json config - key: [" + transformKey + "]");
                        jsonObject = null;
                    }
                } else {
                    jsonObject = null;
                }
                Object jsonTransformer = new JsonTransformer(jsonObject);
                TriggeredEvent triggeredEvent = TriggeredEvent.BLANK;
                HashMap hashMap = new HashMap();
                hashMap.put("triggeredEvent", triggeredEvent);
                // Non-JSON values are handed to the script as the raw string
                hashMap.put("config", jsonObject == null ? str2 : jsonTransformer);
                // EMPTY_CONFIG is bound to its own name so the script can return it as a marker.
                hashMap.put("EMPTY_CONFIG", "EMPTY_CONFIG");
                JsonParams jsonParams = new JsonParams(hashMap);
                // The rule context is fixed to the clock's current time for this run.
                RuleContext withDateTime = transformScriptDependencies.ruleEngineFactory.withDateTime(new timing.DateTimeOverride(transformScriptDependencies.clock.now()));
                // Runs DeferredTask case 0; a failure goes to recover with a MultiActionCallback
                // built from the transform key and the original value.
                Object error = Result.attempt(new DeferredTask(transformScriptDependencies, string, jsonParams, withDateTime, 0)).recover(new MultiActionCallback(13, transformKey, str2)::apply).get();
                // A null result is logged and the original value is kept.
                if (error == null) {
                    Ln.wtf("TransformScriptExecutor", "Config transform script returns empty value for key: %s", transformKey);
                } else if ("EMPTY_CONFIG".equals(error)) {
                    // The script returned the EMPTY_CONFIG marker to clear the value
                    str2 = null;
                } else if (error instanceof JsonTransformer) {
                    // A JsonTransformer result is turned into text with toString; a Map result is
                    // serialised through a new JSONObject.
                    str2 = error.toString();
                } else if (error instanceof String) {
                    str2 = (String) error;
                } else if (error instanceof Map) {
                    str2 = new JSONObject((Map) error).toString();
                } else {
                    // Any other result type is logged and the original value is kept.
                    Ln.wtf("TransformScriptExecutor", "Config transform returned non supported value for key: %s", transformKey);
                }
            }
        }
        return str2;
    }
}
