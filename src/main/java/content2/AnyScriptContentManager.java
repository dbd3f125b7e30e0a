/*
 * Looks up a script string in remote config under the key "script_" plus the script name and turns
 * it into a resolved Screen. The script text, variables and start date go into a TaskDispatcher
 * that Result.attempt runs, with an ExpressionCallback given to recover. The resulting Screen then
 * goes through the ScreenResolver. Config reads use getConfigValue, inherited from
 * ChainedController, and each failure path in the method ends in an empty Optional rather than a
 * thrown Exception.
 */
package content2;

import app.tabs.ChainedController;
import app.config4.RemoteConfigStore;
import app.congrat.ScreenResolver;
import app.dispatch5.TaskDispatcher;
import co.sylavik.shared.ExpressionCallback;
import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.util.RuntimeAssert;
import result.Result;

import java.util.Map;
import java.util.Optional;

import org.joda.time.DateTime;

/**
 * Finds {@link Screen}s to be displayed for a given script name.
 */
public final class AnyScriptContentManager extends ChainedController {
    public final RuleEngine ruleEngine;
    public final RemoteConfigStore config;
    public final RuleContext triggerSource;
    public final ScreenResolver screenMapper;

    public AnyScriptContentManager(RuleEngine ruleEngine,
                                   RemoteConfigStore config,
                                   RuleContext triggerSource,
                                   ScreenResolver screenMapper) {
        // Hands the config store and the value 2 to ChainedController, which supplies the
        // getConfigValue used below.
        super(config, 2);
        this.ruleEngine = ruleEngine;
        this.config = config;
        this.triggerSource = triggerSource;
        this.screenMapper = screenMapper;
    }

    public final Optional<Screen> loadScriptScreen(String scriptName,
                                                   Map<String, String> variables,
                                                   DateTime higherStartDate) {
        try {
            // Runs inside the try, so if the background-thread check throws an Exception, it is
            // logged and becomes an empty result.
            RuntimeAssert.assertInBackground();
            // For scriptName "onboarding" the key read is "script_onboarding".
            Optional<String> scriptStringOptional = getConfigValue("script_" + scriptName);
            if (scriptStringOptional.isPresent() && !com.google.common.base.Strings.isNullOrEmpty(scriptStringOptional.get())) {
                // The cast expects the attempt to yield a Screen; a ClassCastException here falls
                // to the catch below.
                Screen screen = (Screen) Result.attempt(new TaskDispatcher(this, variables, higherStartDate, scriptStringOptional.get(), 8))
                        .recover(new ExpressionCallback(scriptName, 10))
                        .get();
                return Optional.of(screenMapper.resolveScreen(screen));
            } else {
                Ln.wtf("AnyScriptContentManager", String.format("Couldn't find script with scriptName=[%1s]", scriptName));
                return Optional.empty();
            }
        } catch (Exception exception) {
            Ln.w("AnyScriptContentManager", "Error in Script", exception);
            return Optional.empty();
        }
    }
}
