/*
 * Syncs feature flag overrides with remote config after a fetch. It gathers each key starting with
 * feature_, strips that prefix, and diffs the result against the feature's current remote
 * expressions. The rule engine evaluates new or changed expressions against a blank event, and the
 * results are stored as overrides. Expressions missing from remote config reset their flag.
 * Exceptions are logged and never reach the caller.
 */
package app.config4;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.TriggeredEvent;

import com.google.common.collect.MapDifference;
import com.google.common.collect.Maps;

import text.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Listens to config fetches and updates the feature cache.
 */
public final class FeatureFetchListener implements RemoteConfigStore.ConfigListener {

    public final Feature feature;
    public final RemoteConfigStore config;
    public final RuleEngine ruleEngine;

    public FeatureFetchListener(final Feature feature,
                                final RemoteConfigStore config,
                                final RuleEngine ruleEngine) {
        this.feature = feature;
        this.config = config;
        this.ruleEngine = ruleEngine;
    }

    @Override
    public void onConfigFetched(final boolean firstFetch) {
        // Returns at once unless firstFetch is true.
        if (!firstFetch) {
            return;
        }

        final String tag = "FeatureFetchListener";
        try {
            // retrieve the local flag from the feature flags
            Map<String, String> localFlags = feature.getRemoteExpressions();

            // retrieve the remote flags from the config
            Map<String, String> remoteFlags = new HashMap<>();
            final Set<String> remoteKeys = config.getKeysWithPrefix("feature_");

            for (final String k : remoteKeys) {
                // Skips any key that the prefix lookup lists but the store does not report as
                // contained.
                if (!config.containsKey(k)) {
                    continue;
                }
                // substring(8) drops the 8-character feature_ prefix, so feature_darkMode is
                // stored under darkMode.
                remoteFlags.put(k.substring(8), config.getString(k));
            }

            // calculate the diff between local flags and those from the remote config
            MapDifference<String, String> diff = Maps.difference(localFlags, remoteFlags);

            // if there are differences
            if (!diff.areEqual()) {

                // add or update new flags
                final Map<String, String> entriesOnlyOnRight = diff.entriesOnlyOnRight();
                if (!entriesOnlyOnRight.isEmpty()) {
                    for (final Map.Entry<String, String> entry : entriesOnlyOnRight.entrySet()) {
                        addOrUpdateFeatureInCache(entry.getKey(), entry.getValue());
                    }
                }

                // reset flag if missing in remote config
                final Map<String, String> entriesOnlyOnLeft = diff.entriesOnlyOnLeft();
                if (!entriesOnlyOnLeft.isEmpty()) {
                    for (final Map.Entry<String, String> entry : entriesOnlyOnLeft.entrySet()) {
                        feature.resetFlag(entry.getKey());
                    }
                }

                // re-evaluate flags if value has changed
                final Map<String, MapDifference.ValueDifference<String>> entriesDiffering =
                        diff.entriesDiffering();
                if (!entriesDiffering.isEmpty()) {
                    for (final Map.Entry<String, MapDifference.ValueDifference<String>> entry : entriesDiffering.entrySet()) {
                        // rightValue is the value from the remote map, so the remote expression
                        // replaces the local one.
                        addOrUpdateFeatureInCache(entry.getKey(), entry.getValue().rightValue());
                    }
                }
            }
        } catch (final Exception e) {
            Ln.e(tag, e, "onFetch: failed with error");
        }
    }

    /**
     * An empty expression resets the flag instead of being evaluated. Errors are caught here for
     * each flag, so one bad expression does not stop the loops in onConfigFetched.
     */
    public void addOrUpdateFeatureInCache(final String flagName, final String flag) {
        try {
            if (StringUtils.isEmpty(flag)) {
                feature.resetFlag(flagName);
            } else {
                boolean value = ruleEngine.evaluateEvent(flag, TriggeredEvent.BLANK);
                // The override keeps the expression together with the boolean result evaluated
                // now.
                feature.setOverride(flagName, flag, value);
            }
        } catch (final Exception e) {
            Ln.e("FeatureFetchListener", e,
                    "addOrUpdateFeatureInCache: [ " + flagName + " ] evaluation failed with error");
        }
    }
}
