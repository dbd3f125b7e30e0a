/*
 * Runs an onboarding flow through the OnboardingFlow hooks. Callers set the journey id, properties
 * and step names, and onStart checks them against the expected step order. The current step lives
 * in scoped preferences: getCurrentStep reads it, and onStepCompleted advances it until the last
 * step sets onboardingStatus, saves the weekday and starts completion work. While onboardingStatus
 * is false, the activity hooks hide the add-ritual item, block back on some steps, capture a
 * skill-level result and supply an onboarding-ritual presenter. Two helpers show optional feedback
 * and reminder dialogs, each switched off by a property.
 */
package onboarding3;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import app.animation2.DurationFormatter;
import app.capture.ConverterUtils;
import app.config4.RemoteConfigStore;
import app.config4.StepType;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualDeps;
import app.dailycheck.RitualResolver;
import app.dailycheck.SkillManager;
import app.datetime.DateTimes;
import app.language.LanguageManager;
import app.repository.RepositoryProvider;
import app.shake.CommonUtils;
import app.storage2.BooleanProperty;
import app.storage2.ScopedStorage;
import app.storage2.UserStorage;
import app.support3.DispatchingCallback;
import tasks.Task;
import app.today5.ItemsModifier;
import app.today5.NullPresenter;
import app.ui.util.MessageDialogBuilder;
import analytics.Analytics;
import analytics.AnalyticsTracker;
import co.thefab.mind.R;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.draridor.DrariDorActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import co.sylavik.shared.util.Action;
import co.sylavik.shared.util.MiscUtils;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.squareup.picasso.Picasso;


import app.ui.dialogs.TaskDispatcher;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import onboarding4.RitualItemsModifier;

import org.joda.time.DateTime;

public class EnergyOnboardingManager implements OnboardingFlow {

    /**
     * Seven step types in the listed order, copied into an immutable list once at class load.
     */
    public static final ImmutableList<StepType> ONBOARDING_STEPS;

    static {
        Object[] stepArray = {
                StepType.STEP_COMPLETE_HABIT_NEW,
                StepType.STEP_READ_LETTER_NEW,
                StepType.STEP_WEBVIEW,
                StepType.STEP_WEBVIEW_BIS,
                StepType.STEP_JOIN_FEED,
                StepType.STEP_JOIN_FEED_ADD_POST,
                StepType.STEP_BOTTOM_PREMIUM};
        // copyOf takes every entry of stepArray, in order, and rejects a null entry.
        ONBOARDING_STEPS = (ImmutableList) ImmutableList.copyOf(stepArray);
    }

    public final AnalyticsTracker analytics;
    /**
     * Set by setSteps and checked by onStart. getCurrentStep and onStepCompleted index into it, so
     * it must be non-empty before either runs.
     */
    public List<StepType> steps;
    public String journeyId;
    /**
     * Comes from setProperties, and onStart swaps null for an empty map. A value of exactly "no"
     * turns off the matching dialog.
     */
    public Map<String, String> properties;
    public final RepositoryProvider journeyRepository;
    public final Picasso picasso;
    public final ScopedStorage preferences;
    public final UserStorage user;
    public final ReminderManager eventTracker;
    public final SkillManager journeyTracker;
    /**
     * Set from the result of request code 5 during the commit-to-goal step.
     */
    public boolean skillLevelCompleted;
    /**
     * False while onboarding runs; set true when the last step completes.
     */
    public final BooleanProperty onboardingStatus;
    public final FeedbackReporter remoteSource;
    public final RemoteConfigStore journeyConfig;
    public final RitualDeps completionTracker;
    public final RitualResolver mapper;
    public final DurationFormatter timeFormatter;
    public final LanguageManager localeProvider;

    public EnergyOnboardingManager(RepositoryProvider journeyRepository, Picasso picasso, ScopedStorage preferences, UserStorage user, SkillManager journeyTracker, ReminderManager eventTracker, BooleanProperty onboardingStatus, FeedbackReporter remoteSource, RemoteConfigStore journeyConfig, RitualDeps completionTracker, RitualResolver mapper, AnalyticsTracker analytics, DurationFormatter timeFormatter, LanguageManager localeProvider) {
        this.journeyRepository = journeyRepository;
        this.picasso = picasso;
        this.preferences = preferences;
        this.user = user;
        this.eventTracker = eventTracker;
        this.journeyTracker = journeyTracker;
        this.onboardingStatus = onboardingStatus;
        this.remoteSource = remoteSource;
        this.journeyConfig = journeyConfig;
        this.completionTracker = completionTracker;
        this.mapper = mapper;
        this.analytics = analytics;
        this.timeFormatter = timeFormatter;
        this.localeProvider = localeProvider;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final boolean isReady() {
        return onboardingStatus.getValue();
    }

    @Override
    public final ItemsModifier getPresenter() {
        // After onboarding no items are changed. Before it, each call builds a new modifier
        // listing only the user's onboarding target ritual.
        if (onboardingStatus.getValue()) {
            return NullPresenter.INSTANCE;
        }
        RitualItemsModifier ritualItemsModifier = new RitualItemsModifier();
        RitualType onboardingRitual = this.user.getOnboardingTargetRitual();
        ritualItemsModifier.ritualTypes.add(onboardingRitual);
        return ritualItemsModifier;
    }

    @Override
    public void onCreate(BaseActivity activity) {
        throw null;
    }

    @Override
    public final boolean onBackPressed(BaseActivity activity) {
        // Navigation is blocked only while onboarding runs. MainActivity and DrariDorActivity
        // are blocked during STEP_COMPLETE_HABIT, and MainActivity during STEP_READ_LETTER.
        if (!onboardingStatus.getValue()) {
            boolean isMainActivity = activity instanceof MainActivity;
            StepType completeHabit = StepType.STEP_COMPLETE_HABIT;
            if (isMainActivity && getCurrentStep() == completeHabit
                    || activity instanceof DrariDorActivity && getCurrentStep() == completeHabit
                    || isMainActivity && getCurrentStep() == StepType.STEP_READ_LETTER) {
                return false;
            }
        }
        // Back is allowed once onboarding is done or when no blocking case matches.
        return true;
    }

    @Override
    public final void onCreateOptionsMenu(BaseActivity activity, Menu menu) {
        // Only MainActivity's add-ritual item is hidden, and only while onboarding runs.
        if (!onboardingStatus.getValue()) {
            if (activity instanceof MainActivity) {
                menu.findItem(R.id.action_add_ritual).setVisible(false);
            }
        }
    }

    @Override
    public final void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        if (!onboardingStatus.getValue()) {
            if (activity instanceof MainActivity && getCurrentStep() == StepType.STEP_COMMIT_TO_GOAL) {
                // Needs all of these: onboarding unfinished, MainActivity, step
                // STEP_COMMIT_TO_GOAL, request code 5, RESULT_OK and non-null data. Otherwise the
                // flag keeps its last value, and a missing extra reads as false.
                if (requestCode == 5
                        && resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        skillLevelCompleted = data.getBooleanExtra("skillLevelCompleted", false);
                    }
                }
            }
        }
    }

    @Override
    public final void setSource(String id) {
        journeyId = id;
    }

    @Override
    public final void setProperties(HashMap<String, String> map) {
        properties = map;
    }

    @Override
    public final void setSteps(List<String> steps) {
        // Rebuilds the list from strings in input order. filterByType(1, ...) runs first, then
        // OnboardingStepParser parses each remaining entry, and ItemPredicate(0) decides which
        // parsed steps are kept.
        this.steps = (List<StepType>) ConverterUtils.filterByType(1, steps.stream())
                .map(new OnboardingStepParser())
                .filter(new ItemPredicate(0))
                .collect(Collectors.toList());
    }

    @Override
    public final void onStart() {
        // setSteps and setSource must be called before onStart, or these checks fail on null or
        // empty values.
        CommonUtils.checkStateMessage(steps != null && !steps.isEmpty(), "Steps are not specified.");
        CommonUtils.checkStateMessage(journeyId != null && !journeyId.isEmpty(), "JourneyId is not specified.");
        // Expected steps are the StepType constants that FilterPredicate accepts, in the order
        // StepType.values() returns them.
        List<StepType> expectedOnboardingSteps = (List<StepType>) Arrays.stream(StepType.values())
                .filter(new FilterPredicate(this, 0))
                .collect(Collectors.toList());
        CommonUtils.checkStateMessage(MiscUtils.listsEqual(steps, expectedOnboardingSteps), "Incorrect order of steps.");
        // Null properties are allowed but logged. They are replaced by ImmutableMap.of() so the later
        // containsKey lookups run on a map.
        if (properties == null) {
            Ln.i("EnergyOnboardingManager", "Properties were null. Was this intentional? steps count %d, journeyId %s", steps.size(), journeyId);
            properties = ImmutableMap.of();
        }
    }

    public final StepType getCurrentStep() {
        // The current step id is stored under scope SurveyOnboardingController, key currentStep,
        // so progress outlives this object.
        StepType currentStep = StepType.fromStepId(preferences.getString("SurveyOnboardingController", "currentStep", null));
        if (currentStep == null) {
            // When nothing is stored, or fromStepId gives null, the flow is at its first step.
            return steps.get(0);
        }
        return currentStep;
    }

    public final void onStepCompleted(StepType step, BaseActivity activity) {
        // Completing STEP_COMPLETE_HABIT also starts a background task, alongside the usual
        // advance below.
        if (step.equals(StepType.STEP_COMPLETE_HABIT)) {
            Task.call(new app.inappmessage.BackgroundTask(this, 1)).then(new DispatchingCallback(this, 4));
        }
        // Example with seven steps: completing index 6 ends onboarding, and completing index 2
        // stores the id of index 3. A step not in the list gives index -1, so the stored step goes
        // back to index 0.
        int stepIndex = steps.indexOf(step);
        if (stepIndex == steps.size() - 1) {
            onboardingStatus.setValue(true);
            // Records the weekday in English lower case, such as "monday", whatever the device
            // locale.
            String completeDay = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(Calendar.getInstance().getTime()).toLowerCase();
            user.preferences.putString("onboardingCompleteDay", completeDay);
            Analytics.track("Onboarding Complete");
            // Runs the completion work in the background with the journey id and screen name, then
            // continues on the UI thread with TaskDispatcher.
            Task.call(new BackgroundTask(6, completionTracker, journeyId, activity.getScreenName()))
                    .then(new TaskDispatcher(activity, 2), Task.UI_THREAD_EXECUTOR);
        } else {
            StepType nextStep = steps.get(stepIndex + 1);
            // Persists the next step, which getCurrentStep returns from now on.
            preferences.putString("SurveyOnboardingController", "currentStep", nextStep.stepId);
        }
    }

    /** Shows the onboarding UI of the step that is now current. */
    public final void showNextStep(MainActivity activity) {
        onCreate(activity);
    }

    public final void maybeShowFeedbackDialog(MainActivity activity, Action onDone) {
        // The dialog shows unless the property is exactly "no", so a missing key or "No" still
        // shows it. properties must be non-null here, so onStart must have run.
        if ((!properties.containsKey("onboarding_dialog_feedback_enabled") || !properties.get("onboarding_dialog_feedback_enabled").equals("no"))) {
            // onDone is passed on to the dispatcher instead of being invoked here.
            Task.call(new DravoVioCallable(this, 1)).continueWith(new onboarding3.TaskDispatcher(0, this, activity, onDone), Task.UI_THREAD_EXECUTOR, null);
        } else {
            onDone.invoke();
        }
    }

    public final void maybeShowReminderDialog(MainActivity activity, Action onDone) {
        if ((!properties.containsKey("onboarding_dialog_create_reminder_enabled") || !properties.get("onboarding_dialog_create_reminder_enabled").equals("no"))) {
            DateTime dateTime = DateTimes.now().withHourOfDay(21).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
            // Formatted before any day shift; the shift keeps the hour and minute, so the text
            // still matches.
            String timeString = timeFormatter.format(dateTime.getHourOfDay(), dateTime.getMinuteOfHour(), false).toString();
            String subString;
            // The reminder time is 21:00:00.000 today. At 22:15 that time has passed, so it moves
            // to 21:00 tomorrow and the tomorrow-at text is used.
            if (dateTime.isBefore(DateTimes.now())) {
                dateTime = dateTime.plusDays(1);
                subString = activity.getString(R.string.onboarding_tomorrow_at, timeString);
            } else {
                subString = activity.getString(R.string.onboarding_today_at, timeString);
            }
            // Custom text from properties wins over the resource string. Its {{NAME}} placeholders
            // become the display name, and the today/tomorrow text is then not used.
            Optional<String> canned = Optional.ofNullable(properties.get("onboarding_dialog_reminder_text"));
            MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(activity);
            messageDialogBuilder.picasso = picasso;
            messageDialogBuilder.neutralText = activity.getString(R.string.onboarding_dialog_reminder_positive_button).toUpperCase(localeProvider.getCurrentLocale());
            messageDialogBuilder.positiveText = activity.getString(R.string.onboarding_dialog_reminder_negative_button).toUpperCase(localeProvider.getCurrentLocale());
            messageDialogBuilder.setPositiveTextColor(R.color.theme_color_accent);
            messageDialogBuilder.cancelable = false;
            // onDone goes to RemindLaterListener along with the chosen time instead of being
            // called here.
            messageDialogBuilder.headerSection = new RemindLaterListener(this, dateTime, onDone);
            MessageDialogBuilder.HeaderSectionBuilder header = messageDialogBuilder.new HeaderSectionBuilder(messageDialogBuilder);
            header.imageRes = R.drawable.ic_put_water_by_bed;
            header.setTitle(R.string.onboarding_dialog_reminder_title);
            MessageDialogBuilder.TextMessageBuilder textMessage = header.toTextMessage();
            textMessage.text = canned.isPresent() ? canned.get().replace("{{NAME}}", user.getDisplayName())
                    : activity.getString(R.string.onboarding_dialog_reminder_text,
                    user.getDisplayName(), subString);
            activity.showDialog(textMessage.buildDialog());
        } else {
            onDone.invoke();
        }
    }

}
