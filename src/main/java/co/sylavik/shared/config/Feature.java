/*
 * Answers boolean feature flags, letting a locally stored override win over a rule-engine
 * expression loaded in the background. The constructor starts initialization at once. evaluateFlag
 * returns an override immediately, but otherwise blocks until initialized is set, then evaluates
 * the feature's expression from remoteValues. Overrides live under "flag_" and "expression_" keys,
 * and each change compares the effective value before and after to decide on notifying listeners.
 */
package co.sylavik.shared.config;

import tasks.Task;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import co.sylavik.shared.ExpressionCallback;
import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.util.MiscUtils;
import result.Result;
import app.config4.ValueSource;
import rules.ExpressionEvaluation;
import app.storage2.BaseStorage;
import app.storage2.StorageWrapper;
import app.support3.BackgroundTask;
import app.tasks2.SwitchTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers feature flags values to the application. The calculated values are guaranteed to be a boolean.
 * <p>
 * Features are toggled based on rule engine expressions. Their values can be overridden locally.
 *
 */
public final class Feature {
    public final AnalyticsTracker analytics;
    public final RuleEngine ruleEngine;

    public final ArrayList<FeatureListener> listeners = new ArrayList<>();
    public final ValueSource appConfig;
    /**
     * Maps a feature name to its expression text; evaluateFlag reads it only after initialized is
     * true.
     */
    public Map<String, String> remoteValues = new HashMap<>();
    public final StorageWrapper flagStore;
    /**
     * Holds the last value logged per feature; entries are only added, never removed.
     */
    public final HashMap<String, Boolean> evaluatedFlags = new HashMap<>();

    /**
     * The monitor evaluateFlag waits on; whatever sets initialized must notify it, or callers
     * waiting here stay blocked.
     */
    public final Object initLock = new Object();

    public final AtomicBoolean initialized = new AtomicBoolean();

    public Feature(StorageWrapper flagStore, RuleEngine ruleEngine, ValueSource appConfig, AnalyticsTracker analytics) {
        this.flagStore = flagStore;
        this.ruleEngine = ruleEngine;
        this.appConfig = appConfig;
        this.analytics = analytics;

        this.initialized.set(false);
        // Construction returns before initialization finishes, so early evaluateFlag calls for
        // features without a local flag block until it completes.
        Task.callInBackground(new BackgroundTask(Feature.this, 4)).continueWith(new SwitchTask(Feature.this, 12));
    }

    public interface FeatureListener {
        void onChanged(String featureName);
    }

    /**
     * Filters change notifications down to one feature; onChanged is final, so subclasses
     * implement only onNameMatched.
     */
    public abstract static class NamedFeatureListener implements FeatureListener {
        public final String name;

        public NamedFeatureListener(String name) {
            this.name = name;
        }

        @Override final public void onChanged(String changedFeatureName) {
            // equals is called on the incoming name, so a null incoming name throws here, while a
            // null listener name simply never matches.
            if (changedFeatureName.equals(name)) {
                onNameMatched();
            }
        }

        public abstract void onNameMatched();
    }

    /**
     * Provides boolean value for the feature flag
     * <p>
     * NOTE: This method blocks in case the {@link Feature} is initializing.
     *
     * @param featureName name of the feature
     * @return feature value
     */
    public boolean evaluateFlag(String featureName) {
        // A stored "flag_" value wins and is returned without waiting for initialization.
        boolean remote = flagStore.storage.containsKey("flag_" + featureName);
        // True is the default when there is no override and no non-empty expression for the
        // feature.
        boolean value = true;
        if (remote) {
            value = flagStore.storage.getBoolean("flag_" + featureName, true);
        } else {
            //Waits for initialization to get a reliable value before evaluation
            while (!this.initialized.get()) {
                // An interrupt is swallowed and the loop waits again, so only initialization ends
                // the wait.
                try {
                    synchronized (this.initLock) {
                        if (!this.initialized.get()) {
                            this.initLock.wait();
                        }
                    }
                } catch (InterruptedException ignored) {
                }
            }
            if (this.remoteValues.containsKey(featureName)) {
                String remoteExpressionInput = this.remoteValues.get(featureName);
                if (!com.google.common.base.Strings.isNullOrEmpty(remoteExpressionInput)) {
                    TriggeredEvent event = TriggeredEvent.BLANK;
                    // A failed evaluation is replaced by the ExpressionCallback recovery. The
                    // result is unboxed, so it must be a non-null Boolean.
                    value = (Boolean) Result.attempt(new ExpressionEvaluation(4, this, remoteExpressionInput, event))
                            .recover(new ExpressionCallback(remoteExpressionInput, 1))
                            .get();
                }
            }
        }

        // Logs on the first evaluation and on each change, so evaluating true, true, false logs
        // twice.
        if (this.evaluatedFlags.containsKey(featureName)) {
            Boolean previousValue = evaluatedFlags.get(featureName);
            if (Boolean.TRUE.equals(previousValue) != value) {
                logFlagEvaluation(featureName, value);
            }
        } else {
            logFlagEvaluation(featureName, value);
        }

        return value;
    }

    public void logFlagEvaluation(String featureName, boolean value) {
        this.evaluatedFlags.put(featureName, value);
        Analytics.EventProperties properties = new Analytics.EventProperties("Name", featureName, "Value", value);
        this.analytics.trackEventLogged("[DEV] Feature Flag Evaluated", properties);
        Ln.d("Feature", "[DEV] Feature Flag Evaluated " + properties);
    }

    public void addListener(FeatureListener featureListener) {
        this.listeners.add(featureListener);
    }

    public void removeListener(FeatureListener featureListener) {
        this.listeners.remove(featureListener);
    }

    /**
     * Removes a local override of the flag so that its value is evaluated again.
     *
     * @param featureName name of the feature
     */
    public void resetFlag(String featureName) {
        BaseStorage store = this.flagStore.storage;
        // Only features with a stored expression are reset; a "flag_" override alone is left in
        // place.
        if (store.containsKey("expression_" + featureName)) {
            // Read while the override is still stored. With flag_x=false and an expression that
            // gives true, listeners hear of x.
            boolean oldValue = evaluateFlag(featureName);
            if (store.containsKey("expression_" + featureName)) {
                store.remove("expression_" + featureName);
            }
            if (store.containsKey("flag_" + featureName)) {
                store.remove("flag_" + featureName);
            }
            if (oldValue != evaluateFlag(featureName)) {
                notifyListeners(featureName);
            }
        }
    }

    /**
     * Overrides the remote flag behaviour and instruct Feature not to pull
     * the flag from the Rule Engine.
     *
     * @param featureName name of the feature we need to override
     * @param expression  true or false
     */
    public void setOverride(String featureName, String formerExpression, boolean expression) {
        // The old effective value is read before writing. This call blocks until initialization
        // when no override is stored yet.
        boolean old = evaluateFlag(featureName);
        // A null expression leaves any stored "expression_" entry unchanged.
        if (formerExpression != null) {
            this.flagStore.storage.putString("expression_" + featureName, formerExpression);
        }
        this.flagStore.storage.putBoolean("flag_" + featureName, expression);
        if (old != expression) {
            notifyListeners(featureName);
        }
    }

    public void notifyListeners(String featureName) {
        if (MiscUtils.isNotEmpty(this.listeners)) {
            // Iterates a copy, so a listener may add or remove listeners during notification
            // without disturbing this loop.
            ArrayList<FeatureListener> notifyList = (ArrayList) this.listeners.clone();
            for (FeatureListener listener : notifyList) {
                listener.onChanged(featureName);
            }
        }
    }

    public Map<String, String> getRemoteExpressions() {
        Map<String, String> expressionsMap = this.flagStore.storage.getByPrefix("expression_");
        if (!expressionsMap.isEmpty()) {
            Map<String, String> expressions = new HashMap<>();
            for (String featureName : expressionsMap.keySet()) {
                // substring(11) strips the 11-character "expression_" prefix, turning
                // "expression_darkMode" into "darkMode"; this relies on getByPrefix returning full
                // keys.
                expressions.put(featureName.substring(11), expressionsMap.get(featureName));
            }
            return expressions;
        }
        // Returns the shared immutable empty map when nothing is stored, so callers must not add
        // to it.
        return Collections.emptyMap();
    }

    public static class FeatureException extends RuntimeException {
        // Custom runtime exception meant to signal errors related to the feature functionality.
        public FeatureException() {
        }

        public FeatureException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
