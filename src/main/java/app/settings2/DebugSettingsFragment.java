/*
 * A debug and QA settings screen built on a preference list. onAttach takes every collaborator it
 * needs from the app's dependency component and stores each in a public field. onCreatePreferences
 * then loads the staging preference XML and fills each entry's summary, icon, checked state and
 * click listener from those fields, building every listener with this fragment. Between onAttach
 * and onDetach the fragment is registered with the remote config store and writes the last fetch
 * time into its entry after each successful fetch. applySkillGoals previews an in-app message from
 * pasted skill goals JSON.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.capture.MultiActionCallback;
import onboarding3.TaskDispatcher2;
import app.clock.DateHelper;
import app.datetime.NowSource;
import app.configsource.ConfigSourceFactory;
import app.configtools.HoldoutConfigEditor;
import app.configtools.RemoteConfigEditor;
import app.dailycheck.ReminderManager;
import app.dailycheck.SkillManager;
import app.debugtools.DebugActions;
import app.device.DeviceInfo;
import app.di3.AppComponent;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import camera.MultiTypeHandler;
import app.dispatch5.CallbackDispatcher2;
import app.events.EventBus;
import app.storage2.StorageWithTracker;
import app.solnezo.notifications.SolneZoManager;
import challenge.Challenge;
import app.storage2.BooleanProperty;
import app.storage2.DayEndProperty;
import app.remoteconfig.RemoteConfig;
import app.schedule.AvailableItemFilter;
import app.schedule.FallbackItemFilter;
import app.config4.RemoteConfigStore;
import dagger.Lazy;
import lazy.LazyFactory;
import androidx.work.WorkManager;
import app.scheduler.WorkScheduler;
import app.lambdas.TwoArgCallback;
import app.premiumactions.GiftPremiumGranter;
import app.premiumactions.PremiumGranter;
import app.premiumactions.PremiumRevoker;
import app.premiumstate.PremiumStatusCleaner;
import app.premiumstate.PremiumStatusNotifier;
import app.premiumstate.PremiumStatusReader;
import app.premiumstate.PremiumStatusWriter;
import app.qamenu.QaViewModel;
import app.qacallbacks.QaPreviewCallback;
import app.repository.RepositoryProvider;
import app.notifications2.NotificationScheduler;
import app.scheduling.ScheduledJobReader;
import text.StringUtils;
import app.sync7.DravoVioSyncScheduler;
import app.ui.util.HtmlFormatter;
import app.analytics2.EventTracker;
import auth.UserAuthManager;
import app.storage2.BaseStorage;
import app.storage2.StringProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.userprefs.UserPreferencesHelper;

import co.thefab.mind.R;
import co.sylavik.app.ui.views.ViewUtils;
import co.sylavik.app.ui.views.preference.SyncDataPreference;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.util.JsonMapper;

import com.google.firebase.auth.FirebaseAuth;

import java.text.DateFormat;
import java.util.Optional;
import java.util.TimeZone;

/**
 * Implementing ConfigListener is what lets onAttach register this fragment with RemoteConfigStore,
 * so that onConfigFetched gets called.
 */
public class DebugSettingsFragment extends PreferenceFragmentCompat implements RemoteConfigStore.ConfigListener {
    public static final int INITIAL_VALUE;
    /**
     * Every field from here to ritualRepository is assigned in onAttach, as is featureFlags
     * further down. All of them are null before attach, so only code that runs after onAttach may
     * read them.
     */
    public BooleanProperty pauseDeeplinksFlag;
    public BooleanProperty disableAppOpenCooldownFlag;
    public StringProperty mobileApiUrlFlag;
    public StorageWithTracker experimentManager;
    public SkillManager skillManager;
    /**
     * Filled from the same provider as userAuthManager below.
     */
    public UserAuthManager userProfileManager;
    public DeviceInfo deviceInfo;
    public BaseStorage userPreferences;
    public NowSource dateTimeProvider;
    public NotificationScheduler notificationScheduler;
    public ScheduledJobReader scheduledJobReader;
    /**
     * Held as a Lazy built over the component's provider rather than as a ready instance.
     */
    public Lazy<DebugActions> debugActions;
    public JsonMapper jsonMapper;
    public PremiumStatusReader premiumStatusReader;
    public DateHelper dateHelper;
    public UserPreferencesHelper userPreferencesHelper;
    public ClipboardManager clipboardManager;
    public PremiumGranter premiumGranter;
    public PremiumRevoker premiumRevoker;
    public RemoteConfigStore remoteConfigStore;
    public RemoteConfigEditor remoteConfigEditor;
    public HoldoutConfigEditor holdoutConfigEditor;
    public RepositoryProvider repositoryProvider;
    public ReminderManager reminderManager;
    public DravoVioSyncScheduler syncManager;
    public EventTracker eventTracker;
    public SolneZoManager feedRepository;
    public UserStorage userStorage;
    public UiStorage settingsStore;
    public BaseStorage configRepository;
    public UserAuthManager userAuthManager;
    public BillingClient purchaseManager;
    public WorkManager jobManager;
    public BooleanProperty unlockJourneysFlag;
    public BooleanProperty bypassSphereFlag;
    public BooleanProperty showPostRankFlag;
    public DayEndProperty userStore;
    public RemoteConfig remoteConfig;
    public FallbackItemFilter ritualRepository;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final void onConfigFetched(boolean success) {
        // A failed fetch changes nothing, so the entry keeps its earlier summary. The null check
        // is needed because the listener is registered in onAttach, before onCreatePreferences
        // loads the XML, so a callback can arrive while the entry does not exist yet.
        if (success) {
            Preference preference = findPreference("last_fetch_time_id");
            if (preference != null) {
                // Style 2 is DateFormat.MEDIUM for both the date and the time. format(Object)
                // reads a Number as epoch milliseconds, which is why the fetch time is boxed to
                // Long.
                DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(2, 2);
                dateTimeInstance.setTimeZone(TimeZone.getDefault());
                preference.setSummary(dateTimeInstance.format(Long.valueOf(remoteConfigStore.getLastFetchTime())));
            }
        }
    }

    /**
     * Binds one card entry. The key must name a preference in the loaded XML, because
     * findPreference's result is used without a null check and a missing key throws
     * NullPointerException. Each card entry gets a listener with case 10, this fragment and its
     * own card type, so the entries differ only by the type they carry.
     */
    public final void setupCardPreference(CardType cardType, String key) {
        findPreference(key).setOnPreferenceClickListener(new TwoArgCallback(10, this, cardType));
    }

    public final void refreshHeadphonesState() {
        // Returns quietly when the entry is absent. onCreatePreferences calls this once and then
        // hides the entry.
        Preference preference = findPreference("headphones");
        if (preference != null) {
            // The check's result is not used; the title always reports no connection.
            deviceInfo.isHeadphonesConnected();
            preference.setTitle(HtmlFormatter.fromHtml("Headphones <b>NOT CONNECTED</b>"));
        }
    }

    @Override
    public final void onAttach(Context context) {
        // In the fragment lifecycle this runs before onCreatePreferences. Every field that method
        // reads, such as userStorage, deviceInfo, feedRepository, the flags and
        // premiumStatusReader, is therefore set by the time it runs.
        super.onAttach(context);
        // The host activity's component must be a ScreenInjector, or this cast throws. A
        // fragment component bound to this fragment is made, but only the app component is kept.
        AppComponent appComponent = ((ScreenInjector) ComponentLookup.providedComponent(getActivity())).createVideoComponent(new MultiTypeHandler(this)).appComponent;
        remoteConfigStore = appComponent.remoteConfigStore;
        // The remote config editor gets the config storage plus one factory over three sources:
        // default, fetched and local. The holdout editor below pairs the same storage provider
        // with the holdout storage.
        remoteConfigEditor = new RemoteConfigEditor(appComponent.configStorageProvider.get(),
                new ConfigSourceFactory(appComponent.defaultConfigProvider.get(), appComponent.fetchedConfigProvider.get(),
                        appComponent.localConfigProvider.get()));
        holdoutConfigEditor = new HoldoutConfigEditor(appComponent.configStorageProvider.get(), appComponent.holdoutStorageProvider.get());
        repositoryProvider = appComponent.repositoryProvider;
        reminderManager = appComponent.getReminderManager();
        syncManager = appComponent.syncManagerProvider.get();
        eventTracker = appComponent.eventTrackerProvider.get();
        feedRepository = appComponent.getSolneZoManager();
        userStorage = (UserStorage) appComponent.userStorageProvider.get();
        settingsStore = appComponent.uiStorageProvider.get();
        configRepository = appComponent.configStorageProvider.get();
        // The ritual bubble preview's day end and fallback habits, as the app's own bubble gets them.
        userStore = new DayEndProperty(appComponent.userPreferences, 2);
        ritualRepository = new FallbackItemFilter(new AvailableItemFilter(appComponent.repositoryProvider.getTrainingCache(), appComponent.nowSource), appComponent.nowSource);
        userAuthManager = appComponent.userAuthManagerProvider.get();
        purchaseManager = appComponent.purchaseManagerProvider.get();
        // Built after purchaseManager is assigned, because it takes that field as its third
        // argument.
        remoteConfig = new RemoteConfig(appComponent.getInventoryManager(), appComponent.getAndroidBilling(), purchaseManager);
        jobManager = appComponent.jobManagerProvider.get();
        unlockJourneysFlag = appComponent.unlockJourneysFlagProvider.get();
        bypassSphereFlag = appComponent.bypassSphereFlagProvider.get();
        showPostRankFlag = appComponent.showPostRankFlagProvider.get();
        pauseDeeplinksFlag = appComponent.pauseDeeplinksFlagProvider.get();
        disableAppOpenCooldownFlag = appComponent.disableAppOpenCooldownFlagProvider.get();
        mobileApiUrlFlag = appComponent.mobileApiUrlFlagProvider.get();
        experimentManager = appComponent.experiments;
        skillManager = (SkillManager) appComponent.skillManagerProvider.get();
        userProfileManager = appComponent.userAuthManagerProvider.get();
        deviceInfo = new DeviceInfo(context);
        userPreferences = appComponent.userPreferencesProvider.get();
        WorkScheduler jobScheduler = appComponent.jobSchedulerProvider.get();
        dateTimeProvider = appComponent.nowSourceProvider.get();
        notificationScheduler = appComponent.notificationSchedulerProvider.get();
        scheduledJobReader = appComponent.scheduledJobReaderProvider.get();
        debugActions = LazyFactory.of(appComponent.debugActionsProvider);
        jsonMapper = appComponent.jsonMapperProvider.get();
        featureFlags = new DesignFlags(appComponent.uiStorage);
        // The premium type read through this drives both the premium and the gift switch's checked
        // state in onCreatePreferences.
        premiumStatusReader = new PremiumStatusReader((UserStorage) appComponent.userStorageProvider.get());
        dateHelper = new DateHelper();
        userPreferencesHelper = new UserPreferencesHelper(appComponent.userPreferencesProvider.get());
        // The granter gets the user storage, a writer over the subscription store and
        // repositories, a notifier on the event bus, the premium events, the clock and a separate
        // gift granter. The revoker gets a cleaner over the same user and subscription store
        // providers, plus the premium events.
        premiumGranter = new PremiumGranter((UserStorage) appComponent.userStorageProvider.get(),
                new PremiumStatusWriter(appComponent.subscriptionStoreProvider.get(), appComponent.repositoryProvider),
                new PremiumStatusNotifier(appComponent.eventBusProvider.get()), appComponent.premiumEventsProvider.get(),
                appComponent.nowSourceProvider.get(),
                new GiftPremiumGranter((UserStorage) appComponent.userStorageProvider.get(), appComponent.nowSourceProvider.get()));
        premiumRevoker = new PremiumRevoker(new PremiumStatusCleaner((UserStorage) appComponent.userStorageProvider.get(),
                appComponent.subscriptionStoreProvider.get()), appComponent.premiumEventsProvider.get());
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE, so this is the system clipboard
        // service.
        clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        // Registered last, after remoteConfigStore is set, because onConfigFetched reads it. This
        // must stay paired with removeListener in onDetach, or the store keeps a reference to a
        // detached fragment.
        remoteConfigStore.addListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = super.onCreateView(inflater, group, bundle);
        // Hide the list dividers
        setDivider(null);
        setDividerHeight(0);
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // The listener is removed after super.onDetach, while remoteConfigStore is still set from
        // onAttach.
        remoteConfigStore.removeListener(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onCreatePreferences(android.os.Bundle savedInstanceState, String rootKey) {
        // Every findPreference call below, except the helper that null-checks, assumes its key
        // exists in preferences_staging; a missing key throws NullPointerException on first use.
        // Each listener is built with this fragment and a case number, and the same handler class
        // appears with several case numbers.
        addPreferencesFromResource(R.xml.preferences_staging);
        Preference buildNumberPreference = findPreference("build_num");
        // The build and commit entries each hide themselves when their value is empty. Otherwise
        // they show the value as the summary and get a click listener. The branch entry below has
        // no such check.
        if (StringUtils.isEmpty("124213")) {
            buildNumberPreference.setVisible(false);
        } else {
            buildNumberPreference.setSummary("124213");
            buildNumberPreference.setOnPreferenceClickListener(new QaToolsClickHandler(this, 0));
        }
        Preference gitShaPreference = findPreference("git_sha1");
        if (StringUtils.isEmpty("2c287cea3")) {
            gitShaPreference.setVisible(false);
        } else {
            gitShaPreference.setSummary("2c287cea3");
            gitShaPreference.setOnPreferenceClickListener(new QaDebugClickHandler(this, 0));
        }
        Preference gitBranchPreference = findPreference("git_branch");
        gitBranchPreference.setSummary("hotfix/v3.81-build.2");
        gitBranchPreference.setOnPreferenceClickListener(new QaSettingsActions(this, 0));
        Preference remoteConfigRefreshPreference = findPreference("remote_config_refresh");
        remoteConfigRefreshPreference.setIcon(ViewUtils.getTintedDrawable(requireActivity(), R.drawable.ic_redownload_training,
                R.color.light_gold));
        remoteConfigRefreshPreference.setOnPreferenceClickListener(new QaMenuClickHandler(this, 3));
        findPreference("manage_remote_config").setOnPreferenceClickListener(new QaToolsClickHandler(this, 2));
        findPreference("manage_holdout_remote_config").setOnPreferenceClickListener(new QaDebugClickHandler(this, 3));
        // Both entries are cast to SyncDataPreference, so the XML must declare them with that type
        // or the cast throws. The force sync listener gets both entries, while the plain sync
        // listener gets only its own.
        Preference syncPreference = (SyncDataPreference) findPreference("sync");
        Preference forceSyncPreference = (SyncDataPreference) findPreference("force_sync");
        syncPreference.setOnPreferenceClickListener(new MultiActionCallback(11, this, syncPreference));
        forceSyncPreference.setOnPreferenceClickListener(new TaskDispatcher2(2, this, syncPreference, forceSyncPreference));
        Preference userIdPreference = findPreference("user_id");
        userIdPreference.setSummary(userStorage.getUserId());
        userIdPreference.setOnPreferenceClickListener(new QaToolsClickHandler(this, 1));
        Preference authIdPreference = findPreference("auth_id");
        // With no signed-in user the summary is a hint to log in instead of a uid.
        authIdPreference.setSummary(FirebaseAuth.getInstance().getCurrentUser() == null ? "CurrentUser is null, login first"
                : FirebaseAuth.getInstance().getCurrentUser().getUid());
        authIdPreference.setOnPreferenceClickListener(new QaMenuClickHandler(this, 7));
        Preference deviceIdPreference = findPreference("device_id");
        deviceIdPreference.setSummary(deviceInfo.getDeviceId());
        deviceIdPreference.setOnPreferenceClickListener(new QaDebugClickHandler(this, 1));
        Preference feedIdPreference = findPreference("feed_id");
        // The current feed is the discussion feed of the challenge the user joined last.
        Optional<Challenge> feed = feedRepository.getLastJoinedFeedId();
        // The entry is shown only when a joined challenge exists. Only in that case does it get a
        // listener, which carries that id.
        if (feed.isPresent()) {
            String id = feed.get().getId();
            feedIdPreference.setVisible(true);
            feedIdPreference.setSummary(id);
            feedIdPreference.setOnPreferenceClickListener(new MultiActionCallback(12, this, id));
        } else {
            feedIdPreference.setVisible(false);
        }
        Preference mobileApiUrlPreference = findPreference("mobile_api_url");
        String storedApiUrl = mobileApiUrlFlag.getValue();
        // When no URL is stored, the summary shows the built-in default address; the flag itself
        // stays null.
        mobileApiUrlPreference.setSummary(storedApiUrl != null ? storedApiUrl : "https://functions.example/mobile-api/");
        mobileApiUrlPreference.setOnPreferenceClickListener(new PrefClickListener(this, mobileApiUrlPreference, 1));
        Preference headphonesPreference = findPreference("headphones");
        headphonesPreference.setOnPreferenceClickListener(new PrefClickListener(this, headphonesPreference, 0));
        headphonesPreference.setSummary("Click to refresh");
        // The title is set first, and then both the headphones and the device state entries are
        // hidden, so neither appears in the list.
        refreshHeadphonesState();
        findPreference("device_state").setVisible(false);
        headphonesPreference.setVisible(false);
        CheckBoxPreference premiumSwitch = (CheckBoxPreference) findPreference("premium_switch");
        premiumSwitch.setIcon(ViewUtils.getTintedDrawable(requireActivity(), R.drawable.ic_sphere_filled,
                R.color.dark_hot_pink));
        // Checked only when the premium type is 1; the gift switch below checks for 2. Because
        // each switch is set from the type as read there, at most one of them is checked: type 2
        // checks only the gift switch, and type 0 checks neither.
        premiumSwitch.setChecked(premiumStatusReader.getPremiumType() == 1);
        premiumSwitch.setOnPreferenceClickListener(new QaSettingsActions(this, 6));
        CheckBoxPreference bypassSphereSwitch = (CheckBoxPreference) findPreference("bypass_sphere");
        bypassSphereSwitch.setIcon(ViewUtils.getTintedDrawable(requireActivity(), R.drawable.ic_sphere_filled,
                R.color.light_gold));
        // Each flag switch starts from its stored value. What a click changes is left to its
        // listener.
        bypassSphereSwitch.setChecked(bypassSphereFlag.getValue());
        bypassSphereSwitch.setOnPreferenceClickListener(new PurchaseToggleListener(this, bypassSphereSwitch, 0));
        CheckBoxPreference giftPremiumSwitch = (CheckBoxPreference) findPreference("gift_premium_switch");
        giftPremiumSwitch.setIcon(ViewUtils.getTintedDrawable(requireActivity(), R.drawable.ic_sphere_filled,
                R.color.gray_asparagus));
        giftPremiumSwitch.setChecked(premiumStatusReader.getPremiumType() == 2);
        giftPremiumSwitch.setOnPreferenceClickListener(new QaToolsClickHandler(this, 5));
        findPreference("consume_life_time_product").setOnPreferenceClickListener(new QaSettingsActions(this, 2));
        findPreference("open_webview_premium").setOnPreferenceClickListener(new QaMenuClickHandler(this, 5));
        CheckBoxPreference pauseDeeplinksSwitch = (CheckBoxPreference) findPreference("pause_deeplinks");
        pauseDeeplinksSwitch.setIcon(ViewUtils.getTintedDrawable(requireActivity(), R.drawable.ic_copy_link,
                R.color.warm_grey_seven));
        pauseDeeplinksSwitch.setChecked(pauseDeeplinksFlag.getValue());
        pauseDeeplinksSwitch.setOnPreferenceClickListener(new JourneyToggleListener(this, pauseDeeplinksSwitch, 1));
        CheckBoxPreference appOpenCooldownSwitch = (CheckBoxPreference) findPreference("disable_app_open_cooldown");
        appOpenCooldownSwitch.setIcon(ViewUtils.getTintedDrawable(requireActivity(), R.drawable.ic_5_min,
                R.color.warm_grey_seven));
        appOpenCooldownSwitch.setChecked(disableAppOpenCooldownFlag.getValue());
        appOpenCooldownSwitch.setOnPreferenceClickListener(new PurchaseToggleListener(this, appOpenCooldownSwitch, 1));
        CheckBoxPreference showPostRankSwitch = (CheckBoxPreference) findPreference("show_post_rank");
        showPostRankSwitch.setChecked(showPostRankFlag.getValue());
        showPostRankSwitch.setOnPreferenceClickListener(new CallbackDispatcher2(11, this, showPostRankSwitch));
        CheckBoxPreference unlockJourneysSwitch = (CheckBoxPreference) findPreference("unlock_journeys");
        unlockJourneysSwitch.setChecked(unlockJourneysFlag.getValue());
        unlockJourneysSwitch.setOnPreferenceClickListener(new JourneyToggleListener(this, unlockJourneysSwitch, 0));
        findPreference("unlock").setOnPreferenceClickListener(new QaMenuClickHandler(this, 0));
        findPreference("scheduled_push_notifications").setOnPreferenceClickListener(new QaToolsClickHandler(this, 3));
        findPreference("notify").setOnPreferenceClickListener(new QaSettingsActions(this, 3));
        setupCardPreference(CardType.RATE, "send_rate_card");
        setupCardPreference(CardType.ALARM_SAVING_MODE, "pref_alarm_saving_mode_card");
        setupCardPreference(CardType.FABULOUS_VOICE, "pref_fabulous_voice_card");
        setupCardPreference(CardType.SPHERE_LETTER, "pref_send_sphere_letter");
        setupCardPreference(CardType.SPHERE_REMINDER, "pref_send_sphere_reminder");
        setupCardPreference(CardType.SPHERE_SUBSCRIBERS, "pref_send_sphere_subscribers");
        findPreference("pref_send_big").setOnPreferenceClickListener(new QaMenuClickHandler(this, 1));
        findPreference("pref_send_wtf").setOnPreferenceClickListener(new QaSettingsActions(this, 4));
        // Both interstitial entries share dispatcher case 0 and differ only in the boolean: false
        // for the plain card and true for the Lottie one.
        findPreference("pref_send_interstitial").setOnPreferenceClickListener(new ActionDispatcher(0, this, false));
        findPreference("pref_send_interstitial_lottie").setOnPreferenceClickListener(new ActionDispatcher(0, this, true));
        findPreference("pref_send_flat_card").setOnPreferenceClickListener(new QaDebugClickHandler(this, 4));
        setupCardPreference(CardType.ENABLE_ALARMS, "pref_enable_alarms_card");
        FragmentActivity activity = requireActivity();
        // The QA ViewModel is scoped to the host activity under the key "QA". Any other holder of
        // it in the same activity sees this callback, and it is replaced each time the preferences
        // are created.
        new ViewModelProvider(activity).get("QA", QaViewModel.class).previewCallback = new QaPreviewCallback(this, 3);
        findPreference("bottom_sheet_preview").setOnPreferenceClickListener(new QaMenuClickHandler(this, 2));
        findPreference("dialog_preview").setOnPreferenceClickListener(new QaDebugClickHandler(this, 2));
        setupCardPreference(CardType.ONBOARDING_MMF, "pref_mmf_card");
        setupCardPreference(CardType.HABIT_HEAD, "pref_habit_head_card");
        setupCardPreference(CardType.ALARM_HEAD, "pref_alarm_head_card");
        setupCardPreference(CardType.INTERNET_REQUIRED, "pref_internet_required_card");
        findPreference("pref_show_alarm_head").setOnPreferenceClickListener(new QaToolsClickHandler(this, 4));
        findPreference("pref_show_ritual_bubble").setOnPreferenceClickListener(new QaSettingsActions(this, 1));
        findPreference("test_paged_content").setOnPreferenceClickListener(new QaDebugClickHandler(this, 5));
        findPreference("streak_days").setOnPreferenceClickListener(new QaMenuClickHandler(this, 4));
    }

    // k11: what the sync preferences run (MultiActionCallback 11, TaskDispatcher2 2): the content
    // sync use cases with their operation queue, and the force sync task.
    public app.sync7.SyncConfig syncTask;
    public Lazy<tasks.Task> fetchTask;
    // The design settings MultiActionCallback 10 switches.
    public DesignFlags featureFlags;
    // k17: the debug in-app message's skill goals form (MultiCaseCallable 2). The pasted sense of
    // progress config is matched against the goal as the goal progress does (a default entry, else
    // the goal's entry for its completed days), and the matched in-app message is shown with the
    // goal's placeholders.
    public final void applySkillGoals(co.sylavik.shared.data.LordeRen goal, String skillGoalsJson) {
        co.sylavik.shared.data.skillgoalprogress.LordeRenProgress progress = jsonMapper.fromJson(skillGoalsJson,
                co.sylavik.shared.data.skillgoalprogress.LordeRenProgress.class);
        // With no goal the streak is 0, and since the goal test below requires a goal, only
        // default entries can set the action.
        int streak = goal != null ? repositoryProvider.getCacheRepository().countCompletedDays(goal) : 0;
        co.sylavik.shared.data.skillgoalprogress.GoalProgressAction action = null;
        // Default entries set the action and keep scanning, so a later default replaces an earlier
        // one. The first goal entry whose id and progress count both match wins and ends the loop.
        // Example: with entries [default A, goal G count 3, default B] and G at 3 completed days,
        // the result is G's action. With 2 days the loop runs to the end and the result is B.
        for (co.sylavik.shared.data.skillgoalprogress.GoalProgressData data : progress.getSkillGoals()) {
            if (data.isDefaultState()) {
                action = data.getDefaultState().getAction();
                continue;
            }
            if (goal != null && goal.getUid().equals(data.getLordeRenId()) && streak == data.getProgressCount()) {
                action = data.getAction();
                break;
            }
        }
        // A matched action that is not an in-app message is treated like no match: it is logged
        // and no dialog is shown.
        if (action == null || !action.isInAppMessage()) {
            co.sylavik.shared.Ln.i("DebugSettingsFragment", "No in-app message in the skill goals for this goal");
            return;
        }
        com.google.common.collect.ImmutableMap.Builder<String, String> variables = com.google.common.collect.ImmutableMap.builder();
        // {{NAME}} is always mapped. The goal name, streak and value are mapped only when a goal
        // was given.
        variables.put("{{NAME}}", userStorage.getDisplayName());
        if (goal != null) {
            variables.put("{{GOAL_NAME}}", goal.getTitle());
            variables.put("{{GOAL_STREAK}}", String.valueOf(streak));
            variables.put("{{GOAL_VALUE}}", String.valueOf(goal.getValue()));
        }
        // The host activity must be a BaseActivity, or this cast throws. MessageDialog is an inner
        // class, so it is created from a builder instance.
        app.inappmessage.InAppMessageBuilder.MessageDialog dialog = new app.inappmessage.InAppMessageBuilder(
                (co.sylavik.app.ui.screen.BaseActivity) requireActivity()).new MessageDialog(action.getInAppMessage());
        dialog.withMappings(variables.build());
        dialog.show();
    }
}
