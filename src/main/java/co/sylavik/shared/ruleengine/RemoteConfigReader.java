/*
 * Reads a named script string from a remote config store and returns it only when it is not empty.
 */
package co.sylavik.shared.ruleengine;

import app.config4.RemoteConfigStore;

import text.StringUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.Optional;

public class RemoteConfigReader {
    public final RemoteConfigStore config;
    public final RuleEngine engine;
    public final RuleContext context;

    public RemoteConfigReader(RemoteConfigStore config, RuleEngine engine, RuleContext context){
        this.config = config;
        this.engine = engine;
        this.context = context;
    }

    /**
     * Calls logTag before touching the store, so a subclass has to override logTag for this to
     * return. A null or empty stored value gives Optional.empty rather than an empty string.
     */
    public final Optional<String> readConfig(RemoteConfigStore.ScriptName scriptName) {
        RuntimeAssert.assertInBackground();

        Ln.d(logTag(),"Reading config value from RC: %s", scriptName.scriptName);
        String config = this.config.getString(scriptName.scriptName);
        if (StringUtils.isEmpty(config)) {
            Ln.i(logTag(),"No %s available.", scriptName.scriptName);
            return Optional.empty();
        }
        return Optional.of(config);
    }

    public String logTag() {
        // No tag of its own; throws unless overridden
        throw null;
    }

}
