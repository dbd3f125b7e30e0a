/*
 * Lets rule scripts check for and show script screens, using a fixed date-time source. A script
 * counts as available when the remote-config string under "script_" plus the id is non-empty. show
 * schedules background work and chains a continuation on the immediate executor. evaluateScript
 * loads a screen for the id at the source's current date-time. handleScriptResult either tracks a
 * dropped script or shows the loaded screen. Both static helpers take the instance as an explicit
 * argument.
 */
package co.sylavik.shared.ruleengine.namespaces;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

import java.util.HashMap;
import java.util.Optional;

import app.ordering.BackgroundTask;

import org.joda.time.DateTime;

import content2.AnyScriptContentManager;

import ruletime.DateTimeSource;

import tasks.Task;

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
        // For the id "promo" the key is "script_promo"; the same prefix is rebuilt for the log
        // message in show.
        final String key = Intrinsics.stringPlus( "script_", id);
        return StringUtils.isNotEmpty(outer.remoteConfig.get().getString(key));
    }

    @Override
    public final void show(final String id) {
        if (isAvailable(id)) {
            // Nothing runs on the calling thread; the check above decides whether any work is
            // scheduled at all.
            Task.callInBackground(new BackgroundTask(8, this, id))

                    .continueWith(new DravoVioTask(5, this, id), Task.IMMEDIATE_EXECUTOR, null);

        }
        else{
            // The full config key is logged, not the bare id, so the message names the missing
            // entry.
            Ln.wtf("ScriptNamespace", "Can't find script for: [%s]", Intrinsics.stringPlus("script_", id));
        }


    }

    public static Optional evaluateScript(final DateTimeContextual dateTimeContextual, final String id) {
        final AnyScriptContentManager anyScriptContentManager = dateTimeContextual.outer.anyScriptContentManager.get();
        final DateTime dateTime = dateTimeContextual.dateTimeSource.get();

        // A new empty map is passed on every call, so no variables carry over between loads.
        return anyScriptContentManager.loadScriptScreen(id, new HashMap<>(), dateTime);
    }

     public static void handleScriptResult(final DateTimeContextual dateTimeContextual, final String id, final Task task2) {
        final ScriptNamespace scriptNamespace = dateTimeContextual.outer;
        // If the handler isn't showing, the task result is never read and the drop is recorded
        // instead.
        if (!scriptNamespace.instantUIHandler.get().isShowing())
            scriptNamespace.analytics.get().trackScriptDropped(id);
         else {
            // This is an unchecked cast of the task result; an empty Optional shows nothing and
            // tracks nothing.
            final Optional optional = (Optional) task2.getResult();


            if (optional.isPresent()) {

                scriptNamespace.instantUIHandler.get().showScreen((Screen) optional.get());

            }
        }

    }
}
