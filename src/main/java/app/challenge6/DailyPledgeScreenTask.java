/*
 * One class serves four unrelated callbacks: kind selects the branch inside accept, and the six
 * Object slots hold different things per use, cast by whichever method runs. apply runs a rule
 * script to build a daily-pledge congratulation Screen, then fills picture and user-count
 * placeholders in its scenes. run renders ritual stats, empty states and the final streak or
 * navigation view from already-loaded value holders. accept either handles a challenge join tap or
 * loads per-coaching state into value holders. map appends one Today section's items to a shared
 * list and returns a Task for it.
 */
package app.challenge6;

import app.tortano.TortaNoUpdateAction;
import analytics.Analytics;
import callbacks.Consumer2;
import callbacks.ResultListener;
import campaign.CampaignTask;
import circle.CircleConfig;
import app.coaching.DailyCoachingPresenter;
import app.dispatch3.CallbackAdapter;
import app.today5.OptionalItemsAction;
import consumers.PairConsumer;
import app.today2.ActionConsumer;
import content2.ContentScriptManager;
import app.dailycoaching.HabitMapper;
import co.sylavik.shared.util.ImmutablePair;
import app.callbacks4.ActionHandler;
import app.onboarding.challenge.FunctionMapper;
import mapping.ValueMapper;
import mvp.BasePresenter;
import mvp.View2;
import app.random.JsonParams;
import pledge.DailyPledgeInfo;
import ritual.RitualStatsPresenter;
import ritual.RitualStatsView;
import app.database2.SectionLoaderTask;
import app.background.DispatchRunnable;
import app.storage2.UserStorage;
import tasks.Task;
import tasks.ValueHolder;
import timing.DateTimeOverride;
import app.today5.DailyPledgeConsumer;
import app.today5.TodayItemsUseCase;
import app.today5.SectionItemsTask;
import app.today5.RitualPeriod;
import app.today5.SectionHeaderTask;
import app.cyvonia.CallbackDispatcher;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.data.enums.LordeRenType;
import co.sylavik.shared.feature.today.sections.data.TodaySectionConfigJson;
import co.sylavik.shared.feature.today.sections.data.ZenraTorConfigJson;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.ruleengine.context.DailyPledgeCongratBuilderContext;
import co.sylavik.shared.ruleengine.context.DailyPledgeContext;
import co.sylavik.shared.ruleengine.data.congrat.DailyPledgeConfirmScene;
import co.sylavik.shared.ruleengine.data.congrat.DynamicScene;
import co.sylavik.shared.ruleengine.data.congrat.Scene;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.ruleengine.data.congrat.ShareQuoteScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

public final class DailyPledgeScreenTask implements Consumer2, BasePresenter.ViewAction, ResultListener, CampaignTask {
    /**
     * Read only by accept: 0 takes the challenge join branch, and any other value takes the daily
     * coaching branch. The RitualStatsPresenter constructor always sets 2.
     */
    public final int kind;
    /**
     * The slots are untyped and each method casts them to its own types, so an instance only works
     * for the method its constructor arguments were chosen for.
     */
    public final Object service;
    public final Object config;
    public final Object date;
    public final Object user;
    public final Object text;
    public final Object value;

    /**
     * Stores the inputs that run reads: the daily progress, reminder stats, habit stats and creed
     * toggle holders, plus the week start date.
     */
    public DailyPledgeScreenTask(RitualStatsPresenter presenter, ValueHolder completionSource,
                                  DateTime taskCompletionSource2, ValueHolder completionSource2,
                                  ValueHolder completionSource3, ValueHolder completionSource4) {
        this.kind = 2;
        this.service = presenter;
        this.config = completionSource;
        this.date = taskCompletionSource2;
        this.user = completionSource2;
        this.text = completionSource3;
        this.value = completionSource4;
    }

    @Override
    public final Object apply() {
        // The triggered event is always BLANK, and the builder and pledge contexts wrap the same
        // pledge info.
        TriggeredEvent event = TriggeredEvent.BLANK; DailyPledgeCongratBuilderContext builderContext = new DailyPledgeCongratBuilderContext((DailyPledgeInfo) this.user)
        ;
        DailyPledgeContext dailyPledgeContext = new DailyPledgeContext((DailyPledgeInfo) this.user, (CircleConfig) this.config, (String) this.text);
        Screen newScreen = new Screen(); newScreen.setBackgroundColor(((CircleConfig) this.config).getBackgroundColor()); newScreen.setBackgroundImage(((CircleConfig) this.config).getBackgroundImage()); newScreen.setCustomBackgroundImageFullScreen(true)
        ;
        // The screen built above is passed under "screen", and its scenes are read back once the
        // script has run.
        HashMap<String, Object> ruleParamsMap = new HashMap<>();
        ruleParamsMap.put("triggeredEvent", event); ruleParamsMap.put("screen", newScreen); ruleParamsMap.put("dailyPledge", dailyPledgeContext); ruleParamsMap.put("builder", builderContext);
        JsonParams ruleParams = new JsonParams(ruleParamsMap);
        // The rule context has its clock overridden with the DateTime in value, and the script
        // string in date then runs with these parameters.
        RuleContext ruleContext = ((ContentScriptManager) this.service).triggerSource.withDateTime(new DateTimeOverride((DateTime) this.value))
        ;
        ((ContentScriptManager) this.service).ruleEngine.executeScript((String) this.date, ruleParams, ruleContext);
        // Each of the three scene kinds gets its own placeholder handling, and other kinds are
        // left as the script produced them.
        for (Scene scene : newScreen.getScenes()) {
            if (scene instanceof DynamicScene) {
                DynamicScene dynamicScene = (DynamicScene) scene;
                String iconPath = dynamicScene.getIconPath();
                // Only the photo placeholder is replaced, and the path is written back either way.
                if (iconPath.contains("{{DAILY_PLEDGE_PICTURE}}")) {
                    iconPath = iconPath.replace("{{DAILY_PLEDGE_PICTURE}}", ((DailyPledgeInfo) this.user).getPhotoUrl());
                }
                dynamicScene.setIconPath(iconPath); continue;
            } if (scene instanceof ShareQuoteScene) {
                ShareQuoteScene quoteScene = (ShareQuoteScene) scene;
                String imagePath = quoteScene.getImagePath();
                if (imagePath.contains("{{DAILY_PLEDGE_PICTURE}}")) {
                    imagePath = imagePath.replace("{{DAILY_PLEDGE_PICTURE}}", ((DailyPledgeInfo) this.user).getPhotoUrl());
                }
                quoteScene.setImagePath(imagePath); continue;
            } if (scene instanceof DailyPledgeConfirmScene) {
                DailyPledgeConfirmScene confirmScene = (DailyPledgeConfirmScene) scene;
                // n is the total pledge count. It fills {{NUMBER_OF_USERS}} in the confirmation
                // message and, after the named users are subtracted, in the bottom text.
                int n = ((DailyPledgeInfo) this.user).getNumberOfUsersPledged();
                String numberOfUsersPledged = String.valueOf(n);
                String topUsersPledgedWithCountry = ((ContentScriptManager) this.service).eventSource.withKeyword("{{NUMBER_OF_USERS}}", numberOfUsersPledged).resolve(confirmScene.getConfirmationMessage());
                confirmScene.setConfirmationMessage(topUsersPledgedWithCountry);
                // At most the first three visible users are named, and fewer is fine. The
                // formatter receives the mapped (name, country) pairs.
                List<ImmutablePair<String, String>> topUsersPledged = (List) ((DailyPledgeInfo) this.user).getVisibleUsersPledged().stream().limit(3).map(new FunctionMapper(5)).collect(Collectors.toList());
                // The formatted list of name and country pairs replaces {{USERS_WITH_COUNTRIES}}
                // in the top-users text.
                String topUsersPledgedWithContry = ((ContentScriptManager) this.service).eventSource.withKeyword("{{USERS_WITH_COUNTRIES}}", ((ContentScriptManager) this.service).sessionStore.formatCountries(topUsersPledged)).resolve(confirmScene.getTopUsersWhoPledged());
                confirmScene.setTopUsersWhoPledged(topUsersPledgedWithContry);
                // The bottom count is n minus the users named above. For example, 10 pledges with
                // three named give "7". It is clamped at zero.
                String bottomUsersPledged = ((ContentScriptManager) this.service).eventSource.withKeyword("{{NUMBER_OF_USERS}}", String.valueOf(Math.max(0, n - topUsersPledged.size()))).resolve(confirmScene.getBottomUsersWhoPledged());
                confirmScene.setBottomUsersWhoPledged(bottomUsersPledged);
            }}
        return newScreen;
    }

    @Override
    public final void run(View2 view2) {
        // Unpacks the holders stored by the RitualStatsPresenter constructor. Each holder's value
        // is read as a List except the creed toggle, which is a Boolean.
        RitualStatsPresenter presenter = (RitualStatsPresenter) this.service;
        ValueHolder dailyProgressTask = (ValueHolder) this.config;
        DateTime weekStartsOn = (DateTime) this.date;
        ValueHolder reminderStatsTask = (ValueHolder) this.user;
        ValueHolder habitStatsTask = (ValueHolder) this.text;
        ValueHolder showCreedToggleTask = (ValueHolder) this.value;
        RitualStatsView view = (RitualStatsView) view2;
        // hasProgress turns true when any of the three lists has items.
        boolean hasProgress = false;
        boolean hasStreak = false
        ;

        // Each list is shown only if it is non-null and non-empty; otherwise the paired view call
        // runs instead, so the view gets one of two calls per list.
        if (dailyProgressTask.get() != null && !((List) dailyProgressTask.get()).isEmpty()) { view.showStats((List) dailyProgressTask.get(), weekStartsOn); hasProgress = true; }
        else { view.showEmptyState(); }

        if (reminderStatsTask.get() != null && !((List) reminderStatsTask.get()).isEmpty()) { view.showTodayProgress((List) reminderStatsTask.get()); hasProgress = true; }
        else { view.hideEmptyState(); }
        if (habitStatsTask.get() != null && !((List) habitStatsTask.get()).isEmpty()) { view.showRitualStats((List) habitStatsTask.get(), weekStartsOn); hasProgress = true; }
        else { view.showError(); }
        // With creed_in_coaching on, the toggle is unboxed, so a null value throws
        // NullPointerException before showNoRituals.
        if (presenter.features.evaluateFlag("creed_in_coaching")) {
            ((Boolean) showCreedToggleTask.get()).booleanValue(); view.showNoRituals(); }
        else { view.hideLoading(); }

        // hasStreak is false only when no list had items, golden_triangle is off, and the two
        // creed flags are not both on. For example, three empty lists, golden_triangle off and
        // only creed_in_coaching on give false, which leads to showNavigation.
        if (!hasProgress && !presenter.features.evaluateFlag("golden_triangle") &&
                !(presenter.features.evaluateFlag("creed_in_coaching") && presenter.features.evaluateFlag("creed_in_coaching_empty"))) { hasStreak = false; }
        else { hasStreak = true; }
        // Stats load on every call, before the final view choice.
        presenter.loadGoldenTriangleStats();
        if (hasStreak) { view.showCreedUnlocked(); }
        else { view.showNavigation(); }
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 reads a SolneZoIntroPresenter from service, and every other kind casts service to
        // DailyCoachingPresenter.
        switch (this.kind) {
            case 0:{ SolneZoIntroPresenter presenter = (SolneZoIntroPresenter) this.service;
                // In this branch config holds the join limit, user the current track, text the
                // current goal, value the predefined goal and date the join mode.
                ValueHolder joinLimitedTask = (ValueHolder) this.config;
                ValueHolder currentDravoVioTask = (ValueHolder) this.user;
                ValueHolder currentLordeRenTask = (ValueHolder) this.text;
                ValueHolder predefinedGoalTask = (ValueHolder) this.value;
                ChallengeJoinMode joinMode = (ChallengeJoinMode) this.date;

                // A reached join limit shows its view action and stops before any analytics or
                // join.
                if (((Boolean) joinLimitedTask.get()).booleanValue()) {
                    presenter.runOnView(new CallbackAdapter(5));
                    break;
                }
                // With no current track, the switch check is skipped and the join path runs.
                if ((currentDravoVioTask.get() != null)) {
                    Optional currentLordeRen = (Optional) currentLordeRenTask.get();
                    DravoVio dravoVio = (DravoVio) currentDravoVioTask.get();
                    // Without the flag, switching is only offered while a streak goal of the track is in progress
                    boolean switchDialogAllowed = presenter.challengeFeature.evaluateFlag("show_skill_track_switch_dialog");
                    if (!switchDialogAllowed && !dravoVio.isChallenge() && currentLordeRen.isPresent()) {
                        LordeRen lordeRen = (LordeRen) currentLordeRen.get();
                        // This check runs only for tracks that are not challenges and only when a
                        // current goal exists; in progress means the cache counts at least one
                        // completed day.
                        switchDialogAllowed = lordeRen != null && lordeRen.getType() == LordeRenType.STREAK
                                && presenter.challengeManager.getCacheRepository().countCompletedDays(lordeRen) > 0;
                    }
                    // A dialog replaces the join only if the challenge is not already joined and
                    // the track has not started. Either dialog returns without tracking or
                    // joining.
                    if (switchDialogAllowed && !presenter.isChallengeJoined && !dravoVio.isStarted()) {
                        if (((DravoVio) currentDravoVioTask.get()).isFreeChallenge()) {
                            // A missing predefined goal, or one the mapper maps to empty, counts
                            // as false.
                            boolean hasPredefinedGoal = (Boolean) java.util.Optional.ofNullable(predefinedGoalTask.get()).map(new ValueMapper(12)).orElse(Boolean.FALSE);
                            presenter.runOnView(new TortaNoUpdateAction(4, joinMode, hasPredefinedGoal));
                            return;
                        }
                        presenter.withView(new ActionHandler(12));
                        return;
                    }
                }
                // The join path runs a view action, logs the join-clicked event with the
                // presenter's analytics params, then logs a button-tap event naming the current
                // screen.
                presenter.runOnView(new CallbackAdapter(6));
                Analytics.EventProperties params = presenter.analyticsParams;
                presenter.analytics.trackEventLogged("Join Challenge Clicked", params);
                presenter.analytics.trackEventLogged("Button Tap", new Analytics.EventProperties("Category", "Challenges Feature", "Screen", presenter.getScreenName(), "Value", "Begin challenge"));

                // As in the state mapper, a missing feed id yields an empty Optional result.
                Task joinTask = (presenter.feedId != null ? presenter.challengeRepository.observeChallenge(presenter.feedId) : Task.forResult(Optional.empty()));
                // The dispatcher receives the presenter and join mode for the result.
                joinTask.doOnSuccess(new CallbackDispatcher(18, presenter, joinMode)::onFailure);
                break;
            } default: { DailyCoachingPresenter presenter = (DailyCoachingPresenter) this.service;
                // In this branch config holds the premium prompt, user the completion flag, text
                // the progress count, and value and date the image and audio holders.
                ValueHolder shouldShowPremiumPromptTask = (ValueHolder) this.config;
                ValueHolder dailyCoachingCompletedTask = (ValueHolder) this.user;
                ValueHolder progressCountTask = (ValueHolder) this.text;
                ValueHolder userSelectedImageTask = (ValueHolder) this.value;
                ValueHolder userSelectedAudioTask = (ValueHolder) this.date;
                DailyCoaching dailyCoaching = (DailyCoaching) obj;
                DailyCoachingType type = dailyCoaching.getType();
                // The type's coaching config sets the free-play threshold.
                presenter.userPreferences.coachingConfigs.getConfig(type).ifPresent(new ActionConsumer(presenter, 7));
                // Types without a habit id skip both lookups, leaving both flags false.
                Optional<String> dailyCoachingKey = HabitMapper.habitIdFor(type);
                boolean hasUserSelectedImage = false;
                boolean hasUserSelectedAudio = false;
                if (dailyCoachingKey.isPresent()) {
                    hasUserSelectedImage = (presenter.ritualService.getUserRepository().findByUid(dailyCoachingKey.get()) != null);

                    hasUserSelectedAudio = (presenter.ritualService.getProgressRepository().findByHabitId(dailyCoachingKey.get()).size() > 0);
                }

                // The prompt flag is set only when a user record exists for the habit id and its
                // progress list is empty. For example, a record with two progress entries gives
                // false.
                shouldShowPremiumPromptTask.set(hasUserSelectedImage && !hasUserSelectedAudio);
                dailyCoachingCompletedTask.set(presenter.dailyCoachingStore.isLoaded());

                UserStorage habitProgressTracker = presenter.habitProgressTracker;
                // For premium users, baseline is read from preferences under a key built from the
                // current time and the type, defaulting to 0. Otherwise the presenter's previous
                // baseline is published unchanged.
                if (habitProgressTracker.isPremium()) {
                    String key = UserStorage.dailyCoachingProgressKey(presenter.clock.now(), type);
                    presenter.baseline = habitProgressTracker.preferences.getInt(key, 0); }
                progressCountTask.set(presenter.baseline);
                // The consumer is given the image and audio holders to fill from the created
                // value, if any.
                presenter.userPreferences.create(Optional.of(dailyCoaching)).ifPresent(new PairConsumer(4, userSelectedImageTask, userSelectedAudioTask));
                break;
            }}
    }

    @Override
    public final Object map(Object obj) {
        // Here service holds the use case, config the sections config, user the request, text the
        // ritual period, value the shared item list and date the content list.
        TodayItemsUseCase useCase = (TodayItemsUseCase) this.service;
        ZenraTorConfigJson sectionsConfig = (ZenraTorConfigJson) this.config;
        TodayItemsUseCase.RequestValues request = (TodayItemsUseCase.RequestValues) this.user;
        RitualPeriod progress = (RitualPeriod) this.text;
        ArrayList items = (ArrayList) this.value;
        List contents = (List) this.date;
        TodaySectionConfigJson json = (TodaySectionConfigJson) obj;
        Task task;
        // Most section types add their items synchronously into the shared list and return a
        // completed null Task; RITUALS, CURRENT_RITUAL and DAILY_PLEDGE return the use case's own
        // Tasks. A null type throws NullPointerException at the switch.
        switch (json.getType()) {
            case WELCOME_HEADER:
                new SectionHeaderTask(useCase, json, sectionsConfig, items).run();
                task = Task.forResult(null);
                break;
            case DAILY_COACHING:
                new DispatchRunnable(useCase, json, sectionsConfig, items, progress, 3).run();
                task = Task.forResult(null);
                break;
            case ALL_DAILY_COACHINGS:
                new SectionLoaderTask(useCase, json, sectionsConfig, items, progress, 1).run();
                task = Task.forResult(null);
                break;
            case RITUALS:
                task = useCase.addRoutines(request, json.getSectionId(), json.getTitle(), json.getLongTitle(),
                        json.getIntroduction(), sectionsConfig.getTitleColor(), json.shouldShowHeader(), items);
                break;
            case SKILL_TRACK:
                new SectionItemsTask(useCase, json, request, items, sectionsConfig, progress).run();
                task = Task.forResult(null);
                break;
            case CURRENT_RITUAL:
                task = useCase.loadDailyItems(json.getSectionId(), items, json.shouldShowHeader(), json.getTitle(),
                        json.getLongTitle(), json.getIntroduction(), sectionsConfig.getTitleColor(), request.viewDateTime);
                break;
            case ANNOUNCEMENTS:
                new SectionHeaderTask(useCase, json, items, sectionsConfig).run();
                task = Task.forResult(null);
                break;
            case EDITORIAL:
                // Without a content config key the section adds nothing.
                if (json.getContentConfigKey() != null) {
                    new DispatchRunnable(useCase, json, sectionsConfig, items, contents, 4).run();
                    task = Task.forResult(null);
                    break;
                }
                task = Task.forResult(null);
                break;
            case TODAY_PLAN:
                new SectionLoaderTask(useCase, json, request, sectionsConfig, items, 2).run();
                task = Task.forResult(null);
                break;
            case DAILY_PLEDGE: {
                String sectionId = json.getSectionId();
                boolean shouldShowHeader = json.shouldShowHeader();
                String title = json.getTitle();
                String longTitle = json.getLongTitle();
                String introduction = json.getIntroduction();
                String titleColor = sectionsConfig.getTitleColor();
                // A missing id logs a warning and skips the section.
                if (sectionId == null) {
                    Ln.w("GetTodayItemsUseCase", "Daily pledge section id is required for the section to be shown");
                    task = Task.forResult(null);
                    break;
                }
                // The section id is the daily pledge's post id.
                task = useCase.dataManager.getAnalytics().fetchPost(sectionId)
                        .map(new OptionalItemsAction(useCase, shouldShowHeader, items, sectionId, title, longTitle,
                        introduction, titleColor));
                break;
            }
            default:
                // Unknown types are logged and skipped rather than failing the whole list.
                Ln.e("GetTodayItemsUseCase", "Unknown section type: " + json.getType());
                task = Task.forResult(null);
                break;
        }
        return task;
    }

    /**
     * The argument order differs from the field order: date is the sixth argument, after value, so
     * callers must pass arguments in that order.
     */
    public DailyPledgeScreenTask(Object service, Object config, Object user, Object text, Object value, Object date, int kind) {
        this.kind = kind;
        this.service = service;
        this.config = config;
        this.user = user;
        this.text = text;
        this.value = value;
        this.date = date;
    }
}
