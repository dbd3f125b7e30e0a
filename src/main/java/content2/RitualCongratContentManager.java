/*
 * Builds and looks up the congratulation Screen shown for a played ritual. buildCongratScreen
 * gathers the ritual's streak, habit count, weighted items and a header image into a
 * LorviTroSnapshot, then calls findCongratScreen. findCongratScreen picks one of two remote-config
 * scripts from a stored boolean setting, runs the script through Result.attempt with a
 * ContinuationTask, recovers with a TaggedCallback, and passes the Screen through the
 * ScreenResolver. A missing script or any Exception gives an empty Optional.
 */
package content2;

import kotlin.jvm.internal.Intrinsics;
import app.config4.RemoteConfigStore;
import app.congrat.ScreenResolver;
import app.coaching4.ContinuationTask;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualTimeCalculator;
import app.dailycheck.LordeRenFinder;
import app.lorvitro.LorviTroSnapshot;
import app.repository.RepositoryProvider;
import app.storage2.BooleanProperty;
import app.tabs.ChainedController;
import co.sylavik.app.deeplink.TaggedCallback;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.util.RuntimeAssert;
import onboarding4.OnboardingStrings;
import result.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Random;

import org.joda.time.DateTime;

/**
 * Finds {@link Screen}s to be displayed for a given {@link Ritual} and scriptName.
 */
public final class RitualCongratContentManager extends ChainedController {
    /**
     * Fixed-size list of four ids; buildCongratScreen picks one at random for the fallback header
     * image.
     */
    public static final List<String> HIDDEN_ASSET_IDS = Arrays.asList("hidden_fruits", "hidden_lunchbox", "hidden_avocado", "hidden_oatmeal");

    public final RuleEngine ruleEngine;
    public final RuleContext triggerSource;
    public final RepositoryProvider ritualRepository;
    public final OnboardingStrings eventSource;
    public final RitualTimeCalculator tabStore;
    /**
     * Shared Random, used only to pick the fallback header asset.
     */
    public final Random random = new Random();
    /**
     * Its value selects the script: true uses CONGRAT_REINFORCE and false the tutorial variant,
     * and false also requires the key to be present in config.
     */
    public final BooleanProperty userSettings;
    public final LordeRenFinder ritualStore;
    public final RemoteConfigStore config;
    public final ScreenResolver screenMapper;
    public final ReminderManager clock;
    public final ChallengePictureProvider pictureConfig;

    public RitualCongratContentManager(RuleEngine ruleEngine,
                                       RemoteConfigStore config,
                                       RepositoryProvider ritualRepository,
                                       LordeRenFinder ritualStore,
                                       RuleContext triggerSource,
                                       RitualTimeCalculator tabStore,
                                       OnboardingStrings eventSource, ChallengePictureProvider pictureConfig,
                                       BooleanProperty userSettings,
                                       ScreenResolver screenMapper,
                                       ReminderManager clock) {
        super(config, 2);
        this.ruleEngine = ruleEngine;
        this.config = config;
        this.ritualRepository = ritualRepository;
        this.ritualStore = ritualStore;
        this.triggerSource = triggerSource;
        this.tabStore = tabStore;
        this.eventSource = eventSource;
        this.pictureConfig = pictureConfig;
        this.userSettings = userSettings;
        this.screenMapper = screenMapper;
        this.clock = clock;
    }

    /**
     * Load the congrat {@link Screen} for the given {@link Ritual} at the given {@link DateTime}.
     *
     * @param ritual The ritual.
     * @param higherDateTime The reference date.
     * @param congratEvent snapshot of the played ritual
     * @return screen.
     */
    public final Optional<Screen> findCongratScreen(Ritual ritual,
                                                    LorviTroSnapshot congratEvent,
                                                    DateTime higherDateTime) {
        // Default script, replaced below when the setting is false.
        RemoteConfigStore.ScriptName scriptName = RemoteConfigStore.ScriptName.CONGRAT_REINFORCE;
        BooleanProperty userSettings = this.userSettings;
        if (!userSettings.getValue()) {
            scriptName = RemoteConfigStore.ScriptName.TUTORIAL_CONGRAT_REINFORCE;
        }
        try {
            RuntimeAssert.assertInBackground();
            String scriptRemote = scriptName.scriptName;
            Optional<String> readConfigValue = this.getConfigValue(scriptRemote);
            // Without the user setting, the script must be explicitly configured
            if ((!this.config.containsKey(scriptRemote) || !readConfigValue.isPresent()) && !userSettings.getValue()) {
                readConfigValue = Optional.empty();
            }
            // An empty string also counts as no script, so the else branch returns empty without
            // logging.
            if (readConfigValue.isPresent() && !com.google.common.base.Strings.isNullOrEmpty(readConfigValue.get())) {
                // The snapshot, ritual, date and script text go to a ContinuationTask attempted
                // through Result, and TaggedCallback carries the script name for recover. The cast
                // expects a Screen, and a ClassCastException falls to the catch below.
                Screen screen = (Screen) Result.attempt(new ContinuationTask(this, congratEvent, ritual, higherDateTime, readConfigValue.get()))
                        .recover(new TaggedCallback(scriptName, 18))
                        .get();
                return Optional.of(screenMapper.resolveScreen(screen));
            } else {
                return Optional.empty();
            }
        } catch (Exception e) {
            // Every Exception, including one from the background assertion, ends here as a warning
            // and an empty result.
            Ln.w("RitualCongratContentManager", "Error in Script", e);
            return Optional.empty();
        }
    }

    /**
     * The flags map by position: isHardcodedImport becomes isSkippable, setSource becomes
     * isStreakVisible and externalWorkSource becomes habitId in the snapshot.
     */
    public final Optional<Screen> buildCongratScreen(Ritual ritual, DateTime higherDateTime, String externalWorkSource, boolean isHardcodedImport, boolean setSource) {
        // The streak comes from the repository's preferences, and the habit count comes from the
        // progress repository keyed by ritual id.
        int ritualStreak = app.repository.RitualRepository.getCurrentRitualStreak(ritualRepository.getPreferences(), ritual);
        int habitProgress = this.ritualRepository.getProgressRepository().countHabits(ritual.getId());

        ArrayList weightedItems = this.ritualRepository.getTrainingMapper().getWeightedItems(ritual, higherDateTime);
        String backgroundImageUrl = ritual.getImage();
        String headerImageUrl = Intrinsics.stringPlus("ritualHeader://", HIDDEN_ASSET_IDS.get(this.random.nextInt(HIDDEN_ASSET_IDS.size())));

        switch (ritual.getType()) {
            case MORNING:
            case AFTERNOON:
            case EVENING:
            case CUSTOM:
            case HIDDEN:
                // For the listed types, a non-empty ritual image replaces the random header; a
                // null or empty image keeps the random one.
                if (!com.google.common.base.Strings.isNullOrEmpty(backgroundImageUrl)) {
                    headerImageUrl = backgroundImageUrl;
                }
                break;
            default:
                String warnMessage = "wrong ritual type %s";
                // Any other type is reported through RuntimeAssert.crashInDebug; if that call
                // returns, the random header stays in use.
                RuntimeAssert.crashInDebug(Intrinsics.stringPlus("RitualCongratContentManager", String.format(Locale.ROOT, warnMessage, ritual.getType().toString())));
                break;
        }

        LorviTroSnapshot.Builder builder = new LorviTroSnapshot.Builder();
        builder.isActive = true;
        builder.weightedItems = weightedItems;
        // totalCount takes the streak, while completedCount and maxAttempts both take the habit
        // count; elapsedSeconds and attemptCount start at zero.
        builder.totalCount = ritualStreak;
        builder.completedCount = habitProgress;
        builder.elapsedSeconds = 0;
        builder.attemptCount = 0;
        builder.maxAttempts = habitProgress;
        builder.startTime = higherDateTime;
        // The chosen header url is stored in the backgroundVideoUrl slot.
        builder.backgroundVideoUrl = headerImageUrl;
        // ritualId gets the ritual's name, not the getId() value used above.
        builder.ritualId = ritual.getName();
        builder.isSkippable = isHardcodedImport;
        builder.isStreakVisible = setSource;
        builder.habitId = externalWorkSource;

        LorviTroSnapshot snapshot = new LorviTroSnapshot(builder);
        return findCongratScreen(ritual, snapshot, higherDateTime);
    }
}
