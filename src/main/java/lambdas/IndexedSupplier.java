/*
 * Fills a content object by running a script. apply builds the script's parameter map, runs the
 * reader's engine with the given time, resolves keywords in the title and subtitle, and returns
 * that same object. Only the kind, the reader, the time and the script are kept, and each call to
 * apply starts a fresh map and a fresh content object.
 */
package lambdas;

import app.keyword.KeywordResolver;
import app.random.JsonParams;

import campaign.CampaignTask;

import co.sylavik.shared.ruleengine.RemoteConfigReader;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.data.CtaConfig;
import co.sylavik.shared.ruleengine.data.HomeTopImageContent;
import co.sylavik.shared.ruleengine.data.WelcomeHeaderContent;

import java.util.HashMap;

import org.joda.time.DateTime;

import script.HomeTopImageScriptExecutor;
import script.WelcomeHeaderScriptExecutor;

import timing.DateTimeOverride;

/**
 * Runs a today-screen content script with the reader's rule engine, at the given time, and gives
 * the content the script filled in. Kind 25 fills the home top image (with its two call-to-action
 * configs) and validates it; kind 27 fills the welcome header.
 */
public final class IndexedSupplier implements CampaignTask<Object> {
    public final int kind;
    public final RemoteConfigReader executor;
    public final DateTime dateTime;
    public final String script;

    public IndexedSupplier(int kind, RemoteConfigReader executor, DateTime dateTime, String script) {
        this.kind = kind;
        this.executor = executor;
        this.dateTime = dateTime;
        this.script = script;
    }

    @Override
    public Object apply() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("triggeredEvent", TriggeredEvent.BLANK);
        WelcomeHeaderContent content;
        // Any kind other than 25 gets a WelcomeHeaderContent, not only 27. A HomeTopImageContent
        // is held in the same variable, so it is a WelcomeHeaderContent subtype.
        if (kind == 25) {
            content = new HomeTopImageContent();
            map.put("positiveCta", new CtaConfig());
            map.put("negativeCta", new CtaConfig());
        } else {
            content = new WelcomeHeaderContent();
        }
        map.put("content", content);
        // The script sees the map through JsonParams under the keys put above. The context is
        // passed with dateTime as its override, so the script runs against that time.
        executor.engine.executeScript(script, new JsonParams(map), executor.context.withDateTime(new DateTimeOverride(dateTime)));
        // Only the two script executor subclasses carry a resolver. Any other reader gives null,
        // and the texts stay as the script left them.
        KeywordResolver resolver = executor instanceof HomeTopImageScriptExecutor ? ((HomeTopImageScriptExecutor) executor).resolver
                : executor instanceof WelcomeHeaderScriptExecutor ? ((WelcomeHeaderScriptExecutor) executor).resolver : null;
        if (resolver != null) {
            // A null title or subtitle is skipped, so resolve is never called with null.
            if (content.getTitle() != null) {
                content.setTitle(resolver.resolve(content.getTitle()));
            }
            if (content.getSubtitle() != null) {
                content.setSubtitle(resolver.resolve(content.getSubtitle()));
            }
        }
        // Validation runs after keyword resolution, so it sees the resolved texts. Only kind 25
        // builds this type here.
        if (content instanceof HomeTopImageContent) {
            ((HomeTopImageContent) content).validate();
        }
        return content;
    }
}
