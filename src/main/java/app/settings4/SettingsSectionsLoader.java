/*
 * Builds the settings screen model from a remote section config and the user's current state, and
 * offers asynchronous helpers that load that config, resolve a setting's deep link and fetch
 * subscription data. The async methods chain continuations onto tasks from the settings cache, the
 * subscription descriptor and the billing client. buildSections turns a section config, together
 * with the permission, subscription, audio and alarm state, into grouped rows by mapping each
 * configured item through SettingsItemMapper. createSectionItem holds the per-type rules: it picks
 * a row class, fills localized defaults, lets non-empty config text override them, or returns null
 * to hide the row. The loader caches nothing itself; its final injected collaborators and stored
 * flags are read when a method runs, so each build reflects the values at that moment.
 */
package app.settings4;

import android.support.v4.media.session.FilterAndHoldoutHelpers;
import app.configs.ManageSubscriptionConfigDescriptor;
import app.dailycheck.RitualTimer;
import app.dispatch2.SwitchingHandler;
import editorial.ListAdder;
import app.journal.util.FieldExtractor;
import app.language.LanguageManager;
import app.language.LanguageModel;
import app.language.LanguageSettingsScreen;
import app.localization.LocalizedStrings;
import app.onboarding3.OnboardingTask;
import app.purchase.UserSettings;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.ritual5.ActionDispatcher;
import app.settings.items.AboutItem;
import app.settings.items.AdvancedSettingsItem;
import app.settings.items.AlarmHeadsItem;
import app.settings.items.AlarmNotWorkingItem;
import app.settings.items.AlarmSoundItem;
import app.settings.items.BackgroundMusicItem;
import app.settings.items.CreateBackupItem;
import app.settings.items.DeleteAccountItem;
import app.settings.items.DisplayName;
import app.settings.items.Facebook;
import app.settings.items.HabitHeads;
import app.settings.items.Instagram;
import app.settings.items.JoinCommunity;
import app.settings.items.Language;
import app.settings.items.ManageSubscription;
import app.settings.items.NotificationAuthorization;
import app.settings.items.NotificationSound;
import app.settings.items.PermissionStatus;
import app.settings.items.QA;
import app.settings.items.Rate;
import app.settings.items.RestoreBackup;
import app.settings.items.RestorePurchase;
import app.settings.items.RitualAlarm;
import app.settings.items.SettingsItem;
import app.settings.items.SettingsSectionsModel;
import app.settings.items.SignIn;
import app.settings.items.SignOut;
import app.settings.items.SoundEffect;
import app.settings.items.Twitter;
import app.settings.items.UpgradeSubscriptionData;
import app.settings.items.UpgradeSubscriptionItem;
import app.settings.items.VibrateItem;
import app.settings.items.VoiceCoachItem;
import app.settings.items.YoutubeItem;
import app.settings5.SettingItem;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import app.tabs4.MultiTaskHandler;
import app.tabs4.SettingsHandler;
import tasks.Task;
import tasks.Continuation;
import text.StringUtils;
import auth.UserAuthManager;
import co.sylavik.app.deeplink.TaggedCallback;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.mvp.setting.data.model.SettingsConfigJson;
import co.sylavik.shared.mvp.setting.data.model.SettingsSectionConfigJson;
import co.sylavik.shared.mvp.setting.data.model.SettingsSectionItemJson;
import co.sylavik.shared.util.RuntimeAssert;
import onboarding4.SwitchCallback;
import reflect.FeatureFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

public final class SettingsSectionsLoader {

    public final UserStorage userProfile;
    public final LocalizedStrings preferences;
    public final UserAuthManager authSession;
    public final RitualTimer clock;
    public final RitualRepository alarmRepository;
    public final ScheduleRepository alarmFilter;
    /**
     * Source of the remote settings layout; loadSettingsConfig reads it asynchronously and
     * resolveDeepLink reuses that call, so every deep-link lookup goes through this cache again.
     */
    public final SettingsConfigCache settingsRepository;
    /**
     * Source of the subscription descriptor read by loadSubscriptionFor, and through it by the
     * can_manage_subscription path of loadSubscriptionState.
     */
    public final ManageSubscriptionConfigDescriptor subscriptionRepository;
    /**
     * Stored toggles whose getValue results become the on or off state of the matching rows in
     * createSectionItem; each is read at build time, so a row shows the value current when the
     * sections were built.
     */
    public final BooleanProperty notificationSoundFlag;
    public final BooleanProperty soundEffectsFlag;
    public final BooleanProperty backgroundEffectsFlag;
    public final BooleanProperty alarmSoundFlag;
    public final BooleanProperty alarmHeadsFlag;
    public final BooleanProperty vibrateFlag;
    public final BooleanProperty voiceCoachFlag;
    public final BooleanProperty habitHeadsFlag;
    public final BillingClient billingManager;
    public final boolean isEnabled;
    public final LanguageManager languageProvider;
    /**
     * Asked in loadSubscriptionState whether the latest purchased product is set; for a premium
     * user a false answer sends the method down its subscription lookup branch.
     */
    public final UserSettings urlValidator;
    /**
     * Used twice in createSectionItem: isEnabled gates the alarm heads toggle, and isBusy chooses
     * the notification row's wording when the feature flag is off.
     */
    public final LanguageSettingsScreen notificationSettings;

    /**
     * Only stores its collaborators; no storage, network or billing call happens until one of the
     * load or build methods runs.
     */
    public SettingsSectionsLoader(SettingsConfigCache settingsRepository,
                                  LocalizedStrings preferences,
                                  UserStorage userProfile,
                                  UserAuthManager authSession,
                                  RitualTimer clock,
                                  BillingClient billingManager,
                                  ManageSubscriptionConfigDescriptor subscriptionRepository,
                                  UserSettings urlValidator,
                                  RitualRepository alarmRepository,
                                  ScheduleRepository alarmFilter,
                                  boolean isEnabled,
                                  BooleanProperty notificationSoundFlag,
                                  BooleanProperty soundEffectsFlag,
                                  BooleanProperty backgroundEffectsFlag,
                                  BooleanProperty alarmSoundFlag,
                                  BooleanProperty alarmHeadsFlag,
                                  BooleanProperty vibrateFlag,
                                  BooleanProperty voiceCoachFlag,
                                  BooleanProperty habitHeadsFlag,
                                  LanguageSettingsScreen notificationSettings,
                                  LanguageManager languageProvider) {
        this.settingsRepository = settingsRepository;
        this.preferences = preferences;
        this.userProfile = userProfile;
        this.authSession = authSession;
        this.clock = clock;
        this.billingManager = billingManager;
        this.subscriptionRepository = subscriptionRepository;
        this.urlValidator = urlValidator;
        this.alarmRepository = alarmRepository;
        this.alarmFilter = alarmFilter;
        this.isEnabled = isEnabled;
        this.notificationSoundFlag = notificationSoundFlag;
        this.soundEffectsFlag = soundEffectsFlag;
        this.backgroundEffectsFlag = backgroundEffectsFlag;
        this.alarmSoundFlag = alarmSoundFlag;
        this.alarmHeadsFlag = alarmHeadsFlag;
        this.vibrateFlag = vibrateFlag;
        this.voiceCoachFlag = voiceCoachFlag;
        this.habitHeadsFlag = habitHeadsFlag;
        this.notificationSettings = notificationSettings;
        this.languageProvider = languageProvider;
    }

    /**
     * Chains two success continuations onto the cached config read. The first passes the result to
     * an ActionDispatcher and then returns that same result unchanged, so the value is observed
     * there but not altered. The second maps it through a SettingsHandler transform into the
     * SettingsConfigJson handed to callers. The raw Task and Continuation casts are what let each
     * step change the task's result type.
     */
    public final Task<SettingsConfigJson> loadSettingsConfig() {
        return (Task) settingsRepository.getAsync()
                .onSuccess((Continuation) completed -> { new ActionDispatcher(5).onError(completed.getResult()); return completed.getResult(); })
                .onSuccess((Continuation) completed -> new SettingsHandler(14).transform(completed.getResult()));
    }

    /**
     * Reads the subscription descriptor and gives it, together with this loader and the platform
     * argument, to a SwitchCallback that produces the optional upgrade data. loadSubscriptionState
     * calls this with a null platform.
     */
    public final Task<Optional<UpgradeSubscriptionData>> loadSubscriptionFor(String platform) {
        return (Task) subscriptionRepository.getAsync().onSuccess((Continuation) completed -> new SwitchCallback(2,this,platform).transform(completed.getResult()));
    }

    /**
     * Four-stage pipeline: fetch the settings config, transform it with a SwitchingHandler, look
     * up the given setting item through a TaggedCallback bound to it, then turn the match into an
     * optional string with ActionDispatcher.toSource. Each call fetches the config again through
     * loadSettingsConfig.
     */
    public final Task<Optional<String>> resolveDeepLink(final SettingItem settingItem) {
        return loadSettingsConfig()
                .onSuccess(new SwitchingHandler(8))
                .onSuccess((Continuation) completed -> new TaggedCallback(settingItem,5).onResult(completed.getResult()))
                .onSuccess((Continuation) completed -> new ActionDispatcher(4).toSource(completed.getResult()));
    }

    /**
     * Decides which source, if any, supplies subscription data. Nonpremium users and premium users
     * whose latest product passes urlValidator.isSet get an empty Optional at once. Other premium
     * users who are not marked as web subscribers go to the billing client. Web subscribers use
     * the descriptor lookup only while can_manage_subscription is true.
     */
    public final Task<Optional<UpgradeSubscriptionData>> loadSubscriptionState() {
        boolean webSubscriber;
        // webSubscriber is true only for a premium user whose latest purchased product does not
        // pass isSet. For example, a premium user with an unrecognised product id gives true,
        // while a nonpremium user gives false without the product being read at all.
        if (userProfile.isPremium()) {
            String latestPurchasedProduct = userProfile.getLatestPurchasedProduct();
            webSubscriber = !urlValidator.isSet(latestPurchasedProduct);
        } else {
            webSubscriber = false;
        }
        if (webSubscriber) {
            boolean isWebSubscriber = userProfile.isWebSubscriber();
            // Billing path: purchases from billingManager are mapped by MultiTaskHandler, then
            // onSuccessTask hands them to an OnboardingTask bound to this loader. The task that
            // continuation returns becomes the method's result.
            if (!isWebSubscriber) {
                // The web-subscriber flag is read again here; if it reads true at this point, the
                // chain starts from an empty Optional instead of a billing query and still passes
                // through OnboardingTask.
                return (userProfile.isWebSubscriber()
                        ? Task.forResult(Optional.empty())
                        : billingManager.loadPurchases().onSuccess((Continuation) completed -> new MultiTaskHandler(11).transform(completed.getResult())))
                        .onSuccessTask(new OnboardingTask(this,12));
            }

            // A missing can_manage_subscription key counts as true, so web subscribers get the
            // descriptor lookup unless the preference was explicitly stored as false.
            if (userProfile
                    .preferences
                    .getBoolean("can_manage_subscription", true)) {
                return loadSubscriptionFor(null);
            }
        }
        // Reached by nonpremium users, by premium users whose product passes isSet, and by web
        // subscribers whose can_manage_subscription is false.
        return Task.forResult(Optional.empty());
    }

    /**
     * Assembles the screen as a list of item lists, one inner list per visible group. The four
     * state arguments are given to SettingsItemMapper together with this loader, so every row in
     * one build sees the same permission, subscription, audio and alarm values. For example, with
     * showQa true and a config of two sections whose second yields no items, the model holds two
     * lists: the QA row and the first section's rows.
     */
    public final SettingsSectionsModel buildSections(PermissionStatus permissionStatus, SettingsSectionConfigJson settingsSectionConfigJson, boolean showQa, UpgradeSubscriptionData subscriptionData, boolean audioInProgress, boolean alarmPermitted) {
        List<List<SettingsItem>> sections = new ArrayList<>();
        // When requested, the QA row is always its own single-item group placed ahead of every
        // configured section.
        if (showQa) sections.add(Collections.singletonList(new QA()));
        for (SettingsSectionConfigJson.Sections section : settingsSectionConfigJson.getSections()) {
            List<SettingsItem> items = new ArrayList<>();
            // Each config item is mapped through SettingsItemMapper, the resulting stream passes
            // through FilterAndHoldoutHelpers.filter, and a ListAdder bound to items receives what
            // remains.
            FilterAndHoldoutHelpers.filter(29, section.getItems()
                            .stream()
                            .map(new SettingsItemMapper(this,permissionStatus,subscriptionData,audioInProgress,alarmPermitted)))
                    .forEach(new ListAdder(items,1));
            // A config section that contributes no rows is left out entirely, so the model never
            // holds an empty group.
            if (!items.isEmpty()) sections.add(items);
        }
        return new SettingsSectionsModel(sections);
    }

    /**
     * Builds one row from a config item by switching on its type's ordinal. Most cases start from
     * localized defaults for the title, header and footer, and replace each one only when the
     * config supplies a non-empty value. Returning null signals that no row is produced for the
     * current state, for example a single available language, notifications already authorized
     * with the flag on, a signed-out user in the delete-account case, or missing subscription
     * data.
     */
    public final SettingsItem createSectionItem(SettingsSectionItemJson settingsSectionItemJson, UpgradeSubscriptionData subscriptionData, PermissionStatus permissionStatus, boolean audioInProgress, boolean alarmPermitted) {
        // Only AUTHORIZED counts as granted; DENIED and any other status count as not granted.
        // This blanks the notification sound header, is passed to both sound rows, and decides
        // whether the notification authorization row is hidden.
        boolean permissionGranted = permissionStatus == PermissionStatus.AUTHORIZED;
        // Ordinals follow the declaration order of the item type enum, so reordering its constants
        // changes which branch each config item takes.
        switch (settingsSectionItemJson.getType().ordinal()) {
            case 23: {
                // The restore row is selectable only when alarmPermitted is false and the user is
                // both signed in and premium; for example, a signed-in premium user with
                // alarmPermitted true gets a row that is not selectable.
                boolean selectable = !alarmPermitted && authSession
                        .isAuthenticated()
                        && userProfile
                        .isPremium();
                String title = preferences.getString("pref_sphere_backup_restore_progress");
                // While alarmPermitted is true only the config's in-progress title can replace the
                // default, and otherwise only its plain title can, so the two config texts never
                // mix.
                if (alarmPermitted) {
                    if (StringUtils.isNotEmpty(settingsSectionItemJson.getInProgressTitle())) {
                        title = settingsSectionItemJson.getInProgressTitle();
                    }
                } else {
                    if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                        title = settingsSectionItemJson.getTitle();
                    }
                }
                return new RestoreBackup(title, alarmPermitted, selectable);
            }
            case 22: {
                String header = preferences.getString("pref_sphere_backup_group_title");
                String footer = preferences.getString("pref_sphere_backup_text");
                // Checks run in a fixed order: premium first, then sign-in, then audioInProgress.
                // For example, a premium user who is signed out gets 1 even while audioInProgress
                // is true, and a nonpremium user always gets 2.
                int backupOption;
                if (!userProfile.isPremium()) {
                    backupOption = 2;
                } else if (!authSession.isAuthenticated()) {
                    backupOption = 1;
                } else {
                    if (audioInProgress) {
                        backupOption = 3;
                    } else {
                        backupOption = 4;
                    }
                }
                String backupTitle;
                // initialize is called before the static enabled field is read. With the flag on,
                // a non-empty in-progress title wins while audioInProgress is true. With it off,
                // the progress state does not affect the title at all, although it still affects
                // backupOption above.
                FeatureFlags.initialize();
                if (FeatureFlags.enabled) {
                    if (audioInProgress) {
                        if (StringUtils.isNotEmpty(settingsSectionItemJson.getInProgressTitle())) {
                            backupTitle = settingsSectionItemJson.getInProgressTitle();
                        } else {
                            backupTitle = preferences.getString("pref_sphere_backup_progress");
                        }
                    } else if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                        backupTitle = settingsSectionItemJson.getTitle();
                    } else {
                        backupTitle = preferences.getString("pref_sphere_backup_title");
                    }
                } else if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    backupTitle = settingsSectionItemJson.getTitle();
                } else {
                    backupTitle = preferences.getString("pref_sphere_backup_title");
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getHeader())) {
                    header = settingsSectionItemJson.getHeader();
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getFooter())) {
                    footer = settingsSectionItemJson.getFooter();
                }
                // The date passed to the backup row comes from clock.getStartTime() at build time.
                DateTime lastModificationDate = clock.getStartTime();
                return new CreateBackupItem(backupTitle, header, footer, backupOption, lastModificationDate);
            }
            case 0: {
                String title = preferences.getString("pref_ritual_alarms");
                // Counts the rituals that alarmFilter reports as having an active alarm; for
                // example, three rituals of which two are active format the "alarm" string with 2.
                // The repository and the filter are queried on every build.
                List<Ritual> rituals = (ArrayList<Ritual>) alarmRepository.getAllRituals(true);
                int activeRitualCount = 0;
                for (Ritual ritual : rituals) {
                    if (alarmFilter.hasActiveAlarm(ritual)) {
                        activeRitualCount++;
                    }
                }
                String summary = preferences.getFormatted("alarm", new Object[]{activeRitualCount});
                return new RitualAlarm(title, summary);
            }
            case 10: {
                String title = preferences.getString("pref_title_vibrate");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title = settingsSectionItemJson.getTitle();
                }
                // The toggle state comes straight from the stored vibrate flag; only the title can
                // be overridden by the config.
                return new VibrateItem(title, vibrateFlag
                        .getValue());
            }
            case 11: {
                String title = preferences.getString("pref_voice_coach");
                String header = preferences.getString("pref_header_coaching");
                String footer = preferences.getString("pref_voice_coach_summary");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title = settingsSectionItemJson.getTitle();
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getHeader())) {
                    header = settingsSectionItemJson.getHeader();
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getFooter())) {
                    footer = settingsSectionItemJson.getFooter();
                }
                // The voice coach row takes title, header and footer overrides, and its toggle
                // state comes from voiceCoachFlag.
                return new VoiceCoachItem(title, header, footer, voiceCoachFlag
                        .getValue());
            }
            case 25: {
                String title = preferences.getString("pref_habit_heads");
                String header = preferences.getString("pref_sphere_journey_group_title");
                String footer = preferences.getString("pref_habit_heads_summary");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title = settingsSectionItemJson.getTitle();
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getHeader())) {
                    header = settingsSectionItemJson.getHeader();
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getFooter())) {
                    footer = settingsSectionItemJson.getFooter();
                }
                // Same override pattern as the voice coach row, with the toggle state taken from
                // habitHeadsFlag.
                return new HabitHeads(title, header, footer, habitHeadsFlag
                        .getValue());
            }
            case 1: {
                String title = preferences.getString("pref_alarm_heads");
                String footer = preferences.getString("pref_alarm_heads_summary");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title = settingsSectionItemJson.getTitle();
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getFooter())) {
                    footer = settingsSectionItemJson.getFooter();
                }
                // The row only shows as on when both the stored flag and
                // notificationSettings.isEnabled() are true.
                return new AlarmHeadsItem(title, footer, (alarmHeadsFlag
                        .getValue() && notificationSettings
                        .isEnabled()));
            }
            case 5: {
                String title = preferences.getString("pref_notification_sound");
                String footer = preferences.getString("pref_notification_sound_summary");
                // When permission is not granted the header is always the empty string, even if
                // the config supplies one. When it is granted, a non-empty config header wins over
                // pref_header_notifications.
                String header = permissionGranted ? StringUtils.isNotEmpty(settingsSectionItemJson
                        .getHeader()) ? settingsSectionItemJson.getHeader() : preferences.getString("pref_header_notifications") : "";
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title = settingsSectionItemJson.getTitle();
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getFooter())) {
                    footer = settingsSectionItemJson.getFooter();
                }
                return new NotificationSound(title, header, footer, notificationSoundFlag
                        .getValue(), permissionGranted);
            }
            case 6: {
                String title = preferences.getString("pref_title_alarm_sound");
                String header = preferences.getString("pref_header_alarms");
                String footer = preferences.getString("pref_title_alarm_sound_summary");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title = settingsSectionItemJson.getTitle();
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getHeader())) {
                    header = settingsSectionItemJson.getHeader();
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getFooter())) {
                    footer = settingsSectionItemJson.getFooter();
                }
                // Unlike the notification sound row, this header keeps its default or config value
                // whatever the permission; permissionGranted is only passed along to the row.
                return new AlarmSoundItem(title, header, footer, alarmSoundFlag
                        .getValue(), permissionGranted);
            }
            case 9: {
                String title = preferences.getString("pref_background_effects");
                String footer = preferences.getString("pref_background_effects_summary");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title = settingsSectionItemJson.getTitle();
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getFooter())) {
                    footer = settingsSectionItemJson.getFooter();
                }
                // Background effects and sound effects below take only title and footer overrides;
                // their toggle states come from their own stored flags.
                return new BackgroundMusicItem(title, footer, backgroundEffectsFlag
                        .getValue());
            }
            case 8: {
                String title = preferences.getString("pref_sound_effects");
                String footer = preferences.getString("pref_sound_effects_summary");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title = settingsSectionItemJson.getTitle();
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getFooter())) {
                    footer = settingsSectionItemJson.getFooter();
                }
                return new SoundEffect(title, footer, soundEffectsFlag
                        .getValue());
            }
            case 19: {
                String title = preferences.getString("language");
                Locale currentLocale = languageProvider.getCurrentLocale();
                ArrayList allLanguages = languageProvider.languageSource.getLocales();
                // The language picker is only shown when there is more than one language to choose from
                if (allLanguages.size() < 2) {
                    return null;
                }
                // getDisplayLanguage() with no argument names the current locale's language in the
                // JVM's default display locale.
                LanguageModel selectedLanguage = new LanguageModel(currentLocale.getDisplayLanguage(), currentLocale);
                // Each available locale is turned into a LanguageModel by FieldExtractor; the
                // unchecked cast assumes that is the element type the mapping produces.
                List<LanguageModel> languages = (List<LanguageModel>) allLanguages.stream().map(new FieldExtractor(25)).collect(Collectors.toList());
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title = settingsSectionItemJson.getTitle();
                }
                return new Language(title, selectedLanguage, languages);
            }
            case 3: {
                String header2;
                // The general header is the fallback for the display-name row whenever the config
                // header is empty; the displayed value is read from userProfile at build time.
                String title2 = preferences.getString("pref_title_display_name");
                String header3 = preferences.getString("pref_header_general");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title2 = settingsSectionItemJson.getTitle();
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getHeader())) {
                    header2 = settingsSectionItemJson.getHeader();
                } else {
                    header2 = header3;
                }
                return new DisplayName(title2, header2, userProfile.getDisplayName());
            }
            case 4: {
                // The flag chooses between two notification rows. With it on, the row is hidden
                // once permission is granted; DENIED picks the summary footer and any other status
                // picks turn_on_notifications_footer, and the final argument is always false.
                FeatureFlags.initialize();
                if (FeatureFlags.enabled) {
                    boolean permissionDenied = permissionStatus == PermissionStatus.DENIED;
                    if (permissionGranted) {
                        return null;
                    }
                    String title3 = preferences.getString("pref_title_turn_on_notifications");
                    String header4 = preferences.getString("pref_header_notifications");
                    String footer2 = permissionDenied ? preferences.getString("pref_title_turn_on_notifications_summary")
                            : preferences.getString("turn_on_notifications_footer");
                    if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                        title3 = settingsSectionItemJson.getTitle();
                    }
                    if (StringUtils.isNotEmpty(settingsSectionItemJson.getHeader())) {
                        header4 = settingsSectionItemJson.getHeader();
                    }
                    if (StringUtils.isNotEmpty(settingsSectionItemJson.getFooter())) {
                        footer2 = settingsSectionItemJson.getFooter();
                    }
                    return new NotificationAuthorization(title3, header4, footer2, false);
                }
                String header = preferences.getString("pref_header_notifications");
                // With the flag off, the wording and the final argument both come from
                // notificationSettings.isBusy(). For example, a false result gives the turn-on
                // title and summary and passes true as the last argument.
                boolean notificationsEnabled = notificationSettings.isBusy();
                String title;
                String footer;
                if (notificationsEnabled) {
                    title = preferences.getString("pref_title_notifications");
                    footer = preferences.getString("pref_title_notifications_summary");
                } else {
                    title = preferences.getString("pref_title_turn_on_notifications");
                    footer = preferences.getString("pref_title_turn_on_notifications_summary");
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title = settingsSectionItemJson.getTitle();
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getHeader())) {
                    header = settingsSectionItemJson.getHeader();
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getFooter())) {
                    footer = settingsSectionItemJson.getFooter();
                }
                return new NotificationAuthorization(title, header, footer, !notificationsEnabled);
            }
            case 18:
                // The about row takes only a title override.
                String title4 = preferences.getString("pref_credits");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title4 = settingsSectionItemJson.getTitle();
                }
                return new AboutItem(title4);
            case 21:
                // The delete-account row exists only for signed-in users; signed-out users get
                // null and so no row.
                if (authSession.isAuthenticated()) {
                    String title5 = preferences.getString("pref_delete_account");
                    String header5 = preferences.getString("pref_header_privacy");
                    if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                        title5 = settingsSectionItemJson.getTitle();
                    }
                    if (StringUtils.isNotEmpty(settingsSectionItemJson.getHeader())) {
                        header5 = settingsSectionItemJson.getHeader();
                    }
                    return new DeleteAccountItem(title5, header5);
                }
                return null;
            case 12: {
                String title6 = preferences.getString("pref_advanced_settings");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title6 = settingsSectionItemJson.getTitle();
                }
                return new AdvancedSettingsItem(title6);
            }
            case 20: {
                // The same slot shows sign-out for signed-in users, along with the stored mail
                // address, and sign-in otherwise; both share the account header default.
                if (authSession.isAuthenticated()) {
                    String title5 = preferences.getString("pref_account_sign_out");
                    String header5 = preferences.getString("pref_header_account");
                    if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                        title5 = settingsSectionItemJson.getTitle();
                    }
                    if (StringUtils.isNotEmpty(settingsSectionItemJson.getHeader())) {
                        header5 = settingsSectionItemJson.getHeader();
                    }
                    return new SignOut(title5, header5, userProfile.getUserMail());
                } else {
                    String title5 = preferences.getString("pref_account_sign_in");
                    String header5 = preferences.getString("pref_header_account");
                    if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                        title5 = settingsSectionItemJson.getTitle();
                    }
                    if (StringUtils.isNotEmpty(settingsSectionItemJson.getHeader())) {
                        header5 = settingsSectionItemJson.getHeader();
                    }
                    return new SignIn(title5, header5);
                }
            }
            case 13: {
                // This and the social rows that follow, plus the rate row, accept only a title
                // override and carry no header, footer or state.
                String title7 = preferences.getString("pref_community");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title7 = settingsSectionItemJson.getTitle();
                }
                return new JoinCommunity(title7);
            }
            case 14: {
                String title8 = preferences.getString("pref_instagram");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title8 = settingsSectionItemJson.getTitle();
                }
                return new Instagram(title8);
            }
            case 15: {
                String title9 = preferences.getString("pref_fb");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title9 = settingsSectionItemJson.getTitle();
                }
                return new Facebook(title9);
            }
            case 16: {
                String title10 = preferences.getString("pref_twitter");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title10 = settingsSectionItemJson.getTitle();
                }
                return new Twitter(title10);
            }
            case 17: {
                String title10 = preferences.getString("pref_youtube");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title10 = settingsSectionItemJson.getTitle();
                }
                return new YoutubeItem(title10);
            }
            case 2:
                String title11 = preferences.getString("pref_rate_us");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title11 = settingsSectionItemJson.getTitle();
                }
                return new Rate(title11);
            case 24: {
                String title12 = preferences.getString("restore_purchase");
                String footer = preferences.getString("restore_purchase_footer");
                // The default header is the localized restore_purchase text captured before any
                // title override, so a config title changes the title but never the default
                // header.
                String header = title12;
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title12 = settingsSectionItemJson.getTitle();
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getHeader())) {
                    header = settingsSectionItemJson.getHeader();
                }
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getFooter())) {
                    footer = settingsSectionItemJson.getFooter();
                }
                return new RestorePurchase(title12, header, footer);
            }
            case 7: {
                // The alarm saving mode row accepts only a title override.
                String title13 = preferences.getString("pref_alarm_saving_mode");
                if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                    title13 = settingsSectionItemJson.getTitle();
                }
                return new AlarmNotWorkingItem(title13);
            }
            case 26: {
                String upgradeText;
                // upgradeText ends up null when the user is a web subscriber, when there is no
                // subscription data, or when its text is empty. Short-circuiting means the
                // assignment inside the condition runs only once the first two checks have passed.
                // For example, a non-web subscriber with text "Save 20%" keeps that text, while an
                // empty text hides the row.
                if (userProfile.isWebSubscriber() || subscriptionData == null || !StringUtils
                        .isNotEmpty(upgradeText = subscriptionData.text)) {
                    upgradeText = null;
                }
                if (subscriptionData != null && upgradeText != null) {
                    // The row's first argument defaults to the localized manage_subscription text
                    // and is replaced by the config header, not by the config title.
                    String productName = preferences.getString("manage_subscription");
                    if (StringUtils.isNotEmpty(settingsSectionItemJson.getHeader())) {
                        productName = settingsSectionItemJson.getHeader();
                    }
                    return new UpgradeSubscriptionItem(productName, upgradeText, subscriptionData
                            .discountPercentage, subscriptionData
                            .upgradeDeepLink, subscriptionData
                            .kind);
                }
                return null;
            }
            case 27: {
                // The row appears only when subscription data exists. Both of its first two
                // arguments default to the manage_subscription text, the second being overridden
                // by the config header, and the third comes from the subscription data's own
                // header.
                if (subscriptionData != null) {
                    String title10 = preferences.getString("manage_subscription");
                    String footer = preferences.getString("manage_subscription");
                    if (StringUtils.isNotEmpty(settingsSectionItemJson.getTitle())) {
                        title10 = settingsSectionItemJson.getTitle();
                    }
                    if (StringUtils.isNotEmpty(settingsSectionItemJson.getHeader())) {
                        footer = settingsSectionItemJson.getHeader();
                    }
                    return new ManageSubscription(title10, footer, subscriptionData
                            .header);
                }
                return null;
            }
        }
        // Every case above returns, so this is reached only for an ordinal with no matching case;
        // the type is reported through RuntimeAssert and null is returned, so no row is produced.
        RuntimeAssert.crashInDebug("Unhandled section type: %s", settingsSectionItemJson
                .getType());
        return null;
    }
}
