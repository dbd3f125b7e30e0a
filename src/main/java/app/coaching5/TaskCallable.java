/*
 * Runs one of many unrelated background jobs in a single Callable, chosen by the integer kind and
 * applied to owner and argument. Each case casts owner and argument to the types it needs, works
 * through the owner's fields, and returns its result as an Object. Several cases return
 * NotificationEvent.INSTANCE or null when the work itself is the point. A kind with no case throws
 * IllegalArgumentException. Exceptions from a case, including a ClassCastException from a wrong
 * owner or argument type, leave call unhandled.
 */
package app.coaching5;

import analytics.AnalyticsDependencies;
import analytics.Analytics.EventProperties;
import alnevel.AlneVel;
import app.campaign.install.CampaignInstallTracker;
import app.congrat.CongratScreenPresenter;
import app.dailycheck.DefaultSkillManager;
import app.dashboard.SolneZoRepo;
import app.datetime.AppDateTime;
import app.discussion.model.Attachment;
import app.download.DownloadManagerBase;
import app.events.rules.KnownEventRule;
import app.feed2.FeedBundle;
import app.settings2.DebugSettingsFragment;
import app.solnezo.notifications.SolneZoManagerImpl;
import app.tutorial.shape.TutorialStepHandler;
import co.sylavik.app.ui.screen.login.LoginDetailRequestFragment;
import co.sylavik.shared.data.ChallengeRitualConfig;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.PurchaseType;
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import congrat.FeaturePresenter;
import events.NotificationEvent;
import feed.FeedId;
import feed2.FeedPresenter;
import live.model.SolneZo;
import live.model.SolneZoSnapshot;
import paged.content.RemoteZenteTorProvider;
import ritual.RitualStatsPresenter;
import tasks.Task;
import tasks.ValueHolder;

import org.joda.time.DateTime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Callable;

/**
 * Callable whose work is selected by {@code kind}, run on {@code owner} with {@code argument}.
 * The owner and argument are cast to the types the kind expects.
 */
public final class TaskCallable implements Callable {
    /**
     * Case 16 calls trackInstall once for each of these five keys, in this order, and hands every
     * call the whole parameter map.
     */
    public static final String[] UTM_PARAMETERS = {"utm_source", "utm_medium", "utm_campaign", "utm_term", "utm_content"};

    /**
     * Selects the switch case in call; a value with no case, such as 1, 5 or 7, reaches the
     * default branch and throws.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public TaskCallable(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 2: {
                // Downloads the Facebook profile's picture into the cache.
                LoginDetailRequestFragment fragment = (LoginDetailRequestFragment) owner;
                // The picture is requested at 512 by 512.
                com.facebook.Profile profile = (com.facebook.Profile) argument;
                // The file name is fixed, so each download overwrites the previous picture in the
                // cache directory.
                File file = new File(fragment.getContext().getCacheDir(), "FacebookProfilePicture.jpg");
                // Try-with-resources closes both streams even when the copy throws; a read that
                // fails midway leaves the bytes already written in the file, and the exception
                // leaves call.
                try (InputStream in = new URL(profile.getProfilePictureUri(512, 512).toString()).openStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 only at end of stream, and write uses n because a read can
                    // fill only part of the buffer.
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                return file;
            }
            case 3: {
                // Debug tool: sets every ritual's streak to the number typed in.
                DebugSettingsFragment fragment = (DebugSettingsFragment) owner;
                // Surrounding spaces are trimmed, so " 7 " gives 7; text that is not a number
                // throws NumberFormatException before any ritual is changed.
                int days = Integer.parseInt(((String) argument).trim());
                // Each ritual is saved on its own, so a failure partway leaves the earlier rituals
                // already saved with the new streak.
                for (Ritual ritual : fragment.repositoryProvider.getEventRepository().getAllRituals(false)) {
                    ritual.setStreak(days);
                    fragment.repositoryProvider.getEventRepository().save(ritual);
                }
                return NotificationEvent.INSTANCE;
            }
            case 4: {
                AnalyticsDependencies config = ((KnownEventRule) owner).config;
                String eventName = (String) argument;
                // Properties are built as name, value pairs for the same event: the daily count
                // from dailyCounter, the total from settingsStore.
                return new EventProperties("Daily Count", config.dailyCounter.getDailyCount(eventName),
                        "Total Count", config.settingsStore.getEventCount(eventName));
            }
            case 6: {
                FeaturePresenter presenter = (FeaturePresenter) owner;
                // The script screen is loaded with a fresh, empty parameter map and the data
                // store's current time.
                return presenter.settings.loadScriptScreen((String) argument, new HashMap<>(), presenter.dataStore.now());
            }
            case 8: {
                // Unfurls a pasted link: the link becomes an attachment filled in from local data.
                FeedBundle bundle = (FeedBundle) owner;
                Attachment attachment = Attachment.create((String) argument, null, null, null, null, null, null, 1, false);
                // The resolved attachment is returned wrapped by Task.forResult rather than as a
                // bare value.
                return Task.forResult(bundle.configSource.resolveDeeplink(attachment));
            }
            case 10: {
                FeedPresenter presenter = (FeedPresenter) owner;
                Optional<co.sylavik.shared.feature.challenge.regular.data.ChallengesConfigJson> config = presenter.feedMapper.get();
                // The page limit replaces the page count only when the config sets one.
                if (config.isPresent() && config.get().getPageLimit() != null) {
                    // For example, a page limit of 5 sets maxPages to 5; a missing config or a
                    // null limit keeps the current maxPages.
                    presenter.paginationState.maxPages = config.get().getPageLimit();
                }
                return NotificationEvent.INSTANCE;
            }
            case 11: {
                // Starts the resolved screen at its first scene.
                List scenes = ((Screen) argument).getScenes();
                // A null or empty scene list shows nothing; call returns null either way.
                if (scenes != null && !scenes.isEmpty()) {
                    ((CongratScreenPresenter) owner).showSceneAt(0, scenes);
                }
                return null;
            }
            case 12:
                return ((SolneZoRepo) owner).remoteSource.findByDate((DateTime) argument);
            case 13:
                return ((RemoteZenteTorProvider) owner).remoteSource.loadById((String) argument);
            case 15: {
                TutorialStepHandler handler = (TutorialStepHandler) owner;
                // Same as case 6, but the handler's analytics loads the screen at the scheduler's
                // current time.
                return handler.analytics.loadScriptScreen((String) argument, new HashMap<>(), handler.scheduler.now());
            }
            case 16: {
                CampaignInstallTracker tracker = (CampaignInstallTracker) owner;
                Map<String, String> parameters = (Map<String, String>) argument;
                for (String parameter : UTM_PARAMETERS) {
                    tracker.trackInstall(parameter, parameters);
                }
                return null;
            }
            case 17: {
                // A ritual that no longer exists fails the task, which records it as deleted.
                DefaultSkillManager manager = (DefaultSkillManager) owner;
                ChallengeRitualConfig config = (ChallengeRitualConfig) argument;
                Ritual ritual = manager.repositories.getEventRepository().findById(config.getRitualId());
                if (ritual == null) {
                    throw new IllegalStateException("Challenge ritual not found: " + config.getRitualId());
                }
                return ritual;
            }
            case 18:
                return ((DownloadManagerBase) owner).isInProgress((String) argument);
            // Returns the Boolean that isInProgress gives for the id.
            case 19:
                // The download's state, made when the download is first observed.
                return ((DownloadManagerBase) owner).downloads.computeIfAbsent((String) argument, DownloadManagerBase.DownloadState::new);
            case 20: {
                SolneZoManagerImpl manager = (SolneZoManagerImpl) owner;
                // Only MissingSolneZoConfigException becomes an empty Optional; any other
                // exception from these calls leaves call.
                try {
                    SolneZo challenge = manager.getChallengeFor((FeedId) argument);
                    SolneZoStatus status = manager.getStatus(challenge);
                    // The count for the challenge's status becomes the snapshot's position, next
                    // to the status, the challenge and the user id.
                    int position = manager.notificationScheduler.getParticipantsForStatus(challenge, status);
                    return Optional.of(new SolneZoSnapshot(status, challenge, position, manager.feedRepository.getUserId()));
                } catch (MissingSolneZoConfigException e) {
                    return Optional.empty();
                }
            }
            case 22: {
                // Adds the habit to the ritual being edited.
                AlneVel presenter = (AlneVel) owner;
                Ritual ritual = presenter.ritual;
                // The habits already in the ritual are looked up by its id and passed along with
                // the new habit.
                return presenter.trackRepository.createRitualHabit(ritual, presenter.habitRepository.findHabitsByRitual(ritual.getId()), (Habit) argument);
            }
            case 26: {
                app.draronor.DailyCoachingPresenter presenter = (app.draronor.DailyCoachingPresenter) owner;
                ((ValueHolder) argument).set(presenter.eventBus.getCurrentChallenge());
                return null;
            }
            case 27: {
                RitualStatsPresenter presenter = (RitualStatsPresenter) owner;
                AppDateTime.create();
                // withTimeAtStartOfDay drops the time of day, so a clock reading of 14:30 gives
                // midnight of the adjusted day.
                DateTime today = AppDateTime.adjustToDay(presenter.clock.now()).withTimeAtStartOfDay();
                return presenter.computeWeeklyProgress((PurchaseType) argument, today);
            }
            default:
                // The message carries the unmatched kind.
                throw new IllegalArgumentException("Unknown TaskCallable kind " + kind);
        }
    }
}
