/*
 * Lets rules show surveys keyed in remote config as "survey_" plus the id. show checks that this
 * key has a non-empty value, then runs a dispatcher task through Task.call; otherwise it logs the
 * missing key. runShowSurvey calls invokeShowSurvey, which shows the id as a message while the UI
 * handler is showing and tracks a dropped survey otherwise. Any throwable is passed through
 * unchanged by the generic rethrow helper.
 */
package co.sylavik.shared.ruleengine.namespaces;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

import co.sylavik.shared.Ln;
import dagger.Lazy;

import app.interstitial.CongratsScreenView;

import app.config4.RemoteConfigStore;

import analytics.AnalyticsTracker;

import app.home.TaskDispatcher;

import tasks.Task;

public class SurveyNamespace {
    public static final String VARIABLE_NAME = "survey";
    private static final String TAG = "SurveyNamespace";
    final Lazy<CongratsScreenView> instantUIHandler;
    final Lazy<RemoteConfigStore> remoteConfig;
    final Lazy<AnalyticsTracker> analytics;

    /**
     * This static entry point takes the namespace explicitly; it either returns null or throws.
     */
    public static Object runShowSurvey(final SurveyNamespace namespace, final String id) {
        try {
            return namespace.invokeShowSurvey(id);
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler, and
            // the original throwable propagates with its own type.
            throw rethrow(throwable);
        }
    }

    private Object invokeShowSurvey(final String id) throws Exception {
        if (this.instantUIHandler.get().isShowing()) {
            this.instantUIHandler.get().showMessage(id);
            return null;
        }
        // This is reached only when no handler is showing, so the survey is dropped rather than
        // queued.
        this.analytics.get().trackSurveyDropped(id);
        return null;
    }

    public SurveyNamespace(final Lazy<CongratsScreenView> instantUIHandler, final Lazy<RemoteConfigStore> remoteConfig, final Lazy<AnalyticsTracker> analytics) {
        this.instantUIHandler = instantUIHandler;
        this.remoteConfig = remoteConfig;
        this.analytics = analytics;
    }

    private String keyForSurvey(final String s) {
        return Intrinsics.stringPlus("survey_", s);
    }

    public boolean isAvailable(final String s) {
        final String keyForSurvey = this.keyForSurvey(s);
        return StringUtils.isNotEmpty(remoteConfig.get().getString(keyForSurvey));
    }

    public void show(final String id) {
        if (this.isAvailable(id)) {
            Task.call(new TaskDispatcher(15, this,  id));
        }
        else {
            Ln.wtf(SurveyNamespace.TAG, "Can't find survey config for: [%s]", keyForSurvey(id));
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // Because T is erased, the cast has no runtime check and the original exception object is
        // the one thrown.
        throw (T) thrown;
    }
}
