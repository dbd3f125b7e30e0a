package co.sylavik.shared.ruleengine.namespaces;

import app.capture.StringFormat;

import text.StringUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

import java.util.HashMap;
import java.util.Optional;

import app.ordering.BackgroundTask;

import org.joda.time.DateTime;

import content2.AnyScriptContentManager;

import ruletime.DateTimeSource;

import tasks.Task2;

import app.journeys.DravoVioTask;

public final class DateTimeContextual implements ScriptNamespace.Contextual{
    public final ScriptNamespace outer;
    public final DateTimeSource dateTimeSource;

    public DateTimeContextual(ScriptNamespace scriptNamespace, DateTimeSource dateTimeSource) {

        this.outer=scriptNamespace;
        this.dateTimeSource = dateTimeSource;
    }


    @Override
    public final boolean isAvailable(final String id) {
        // For id "intro" this checks config key "script_intro"; only a value with content counts
        // as available.
        final String key = StringFormat.concat( "script_", id);
        return StringUtils.hasContent(outer.remoteConfig.get().getString(key));
    }

    @Override
    public final void show(final String id) {
        if (isAvailable(id)) {
            Task2.callInBackground(new BackgroundTask(8, this, id))

                    .continueWith(new DravoVioTask(5, this, id), Task2.continuationExecutor, null);

        }
        else{
            // Unknown ids are only logged with the full key; nothing is loaded or shown.
            Ln.wtf("ScriptNamespace", "Can't find script for: [%s]", StringFormat.concat("script_", id));
        }


    }

    public static Optional evaluateScript(final DateTimeContextual dateTimeContextual, final String id) {
        final AnyScriptContentManager anyScriptContentManager = dateTimeContextual.outer.anyScriptContentManager.get();
        // Time is read when the script is evaluated, not when this object was created.
        final DateTime dateTime = dateTimeContextual.dateTimeSource.get();

        // Each load gets its own new empty map.
        return anyScriptContentManager.loadScriptScreen(id, new HashMap<>(), dateTime);
    }

     public static void handleScriptResult(final DateTimeContextual dateTimeContextual, final String id, final Task2 task2) {
        final ScriptNamespace scriptNamespace = dateTimeContextual.outer;
        // If the view is not showing when the result arrives, the script is dropped and tracked
        // instead of shown.
        if (!scriptNamespace.instantUIHandler.get().isShowing())
            scriptNamespace.analytics.get().trackScriptDropped(id);
         else {
            final Optional optional = (Optional) task2.getResult();


            // An empty result shows nothing and tracks nothing.
            if (optional.isPresent()) {

                scriptNamespace.instantUIHandler.get().showScreen((Screen) optional.get());

            }
        }

    }
}
