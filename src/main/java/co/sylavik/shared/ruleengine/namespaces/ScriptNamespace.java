/*
 * Holds lazily resolved dependencies for script rules and hands out contextual views bound to a
 * date-time source. The fields are package-private so DateTimeContextual can reach them through
 * its outer reference and resolve each Lazy when needed.
 */
package co.sylavik.shared.ruleengine.namespaces;

import dagger.Lazy;

import app.config4.RemoteConfigStore;

import content2.AnyScriptContentManager;

import ruletime.DateTimeSource;

import app.interstitial.CongratsScreenView;

import analytics.AnalyticsTracker;

public class ScriptNamespace {
    public static final String VARIABLE_NAME = "script";
    private static final String TAG = "ScriptNamespace";
    final Lazy<RemoteConfigStore> remoteConfig;
    final Lazy<AnyScriptContentManager> anyScriptContentManager;
    final Lazy<AnalyticsTracker> analytics;
    final Lazy<CongratsScreenView> instantUIHandler;

    public ScriptNamespace(Lazy<AnyScriptContentManager> anyScriptContentManager,Lazy<CongratsScreenView> instantUIHandler,
                           Lazy<RemoteConfigStore> remoteConfig, Lazy<AnalyticsTracker> analytics) {
        this.anyScriptContentManager = anyScriptContentManager;
        this.instantUIHandler = instantUIHandler;
        this.remoteConfig = remoteConfig;
        this.analytics = analytics;
    }

    /**
     * Each call builds a new contextual object with no caching, so two calls with the same source
     * return distinct objects that share this namespace's dependencies.
     */
    public Contextual forRuleDateTime(DateTimeSource dateTimeSource) {
        return new DateTimeContextual(this,dateTimeSource);
    }

    /**
     * In DateTimeContextual, show calls isAvailable first and logs rather than throws when the
     * script is missing.
     */
    public interface Contextual{
       void show( String id);
       boolean isAvailable(String id);
    }
}
