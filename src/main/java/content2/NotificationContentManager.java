/*
 * Produces notification content for a ritual and script name as an asynchronous Task chain, and
 * offers a helper that reads a script from remote config. loadNotificationContent starts with a
 * RitualCallTask built around this manager and the script name. It passes that task's success
 * through a TaskContinuation and finishes with an ActionTask that also holds the ritual and
 * reference date. readConfigValue asserts it is running in the background and returns the raw
 * config string only when it is non-empty.
 */
package content2;

import app.config4.RemoteConfigStore;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualTimeCalculator;
import app.dailycheck.LordeRenFinder;
import app.factories.TaskContinuation;
import app.repository.RepositoryProvider;
import app.ritual4.RitualCallTask;
import app.ui.dialogs.ActionTask;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.data.NotificationContent;
import javax.inject.Provider;
import co.sylavik.shared.util.RuntimeAssert;
import onboarding4.OnboardingStrings;

import java.util.Optional;

import org.joda.time.DateTime;

import tasks.Task;

/**
 * Finds {@link NotificationContent}s to be displayed for a given {@link Ritual} and scriptName.
 */
public final class NotificationContentManager {
    public final RuleEngine ruleEngine;
    public final RemoteConfigStore config;
    public final RepositoryProvider ritualRepository;
    public final LordeRenFinder ritualStore;
    public final RuleContext triggerSource;
    public final RitualTimeCalculator tabStore;
    public final OnboardingStrings eventSource;
    /**
     * A javax.inject Provider, so a ReminderManager instance is only obtained when get() is
     * called.
     */
    public final Provider<ReminderManager> contentLoader;

    public NotificationContentManager(RuleEngine ruleEngine,
                                      RemoteConfigStore config,
                                      RepositoryProvider ritualRepository,
                                      LordeRenFinder ritualStore,
                                      RuleContext triggerSource,
                                      RitualTimeCalculator tabStore,
                                      OnboardingStrings eventSource,
                                      Provider<ReminderManager> contentLoader) {
        this.ruleEngine = ruleEngine;
        this.config = config;
        this.ritualRepository = ritualRepository;
        this.ritualStore = ritualStore;
        this.triggerSource = triggerSource;
        this.tabStore = tabStore;
        this.eventSource = eventSource;
        this.contentLoader = contentLoader;
    }

    /**
     * Load notification content for the given ritual
     *
     * @param scriptName     The script to be played.
     * @param ritual         The ritual.
     * @param higherDateTime The reference date.
     * @return notification content
     */
    public final Task<NotificationContent> loadNotificationContent(RemoteConfigStore.ScriptName scriptName,
                                                                    Ritual ritual,
                                                                    DateTime higherDateTime) {
        // The steps run in order: Task.call runs the RitualCallTask, onSuccess applies
        // TaskContinuation to its result, and continueWithTask hands the outcome to ActionTask,
        // whose Task is the one returned.
        return Task.call(new RitualCallTask(22, this, scriptName))
                .onSuccess(new TaskContinuation(7))
                .continueWithTask(new ActionTask(this, scriptName, ritual, higherDateTime, 7));
    }

    public final Optional<String> readConfigValue(RemoteConfigStore.ScriptName scriptName) {
        RuntimeAssert.assertInBackground();
        Ln.d("NotificationContentManager", "Reading config value from RC: %s", scriptName.scriptName);
        String value = config.getString(scriptName.scriptName);
        // A null and an empty string from config.getString both map to an empty Optional, so
        // callers never get a blank script; for example, a value of "" logs the "No ...
        // available." line and returns empty.
        if (com.google.common.base.Strings.isNullOrEmpty(value)) {
            Ln.i("NotificationContentManager", "No %s available.", scriptName.scriptName);
            return Optional.empty();
        }
        return Optional.of(value);
    }
}
