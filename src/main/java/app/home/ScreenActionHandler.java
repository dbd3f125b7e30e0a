/*
 * A single callback type stands in for many small callbacks across screens. The int kind picks a
 * branch in run, onResult, invoke and map, while apply and compute ignore it and always read first
 * and second the same way. The captured values are stored untyped and cast where they are used, so
 * a kind works only with the method whose switch lists it and with the value types that branch
 * expects. Kinds a switch does not list fall to that method's default branch, whose casts decide
 * whether the call works or throws ClassCastException.
 */
package app.home;

import analytics.Analytics;
import app.onboarding.challenge.AlnoTraDependencies;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepSuperPowers;
import co.sylavik.shared.data.UserPublicProfile;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex;
import co.sylavik.shared.mvp.setting.data.model.SettingsConfigJson;
import co.sylavik.shared.ruleengine.Interaction;
import co.sylavik.shared.ruleengine.data.MelviMexConfig;
import co.sylavik.shared.ruleengine.manager.InteractionManager;
import compute.Computation;
import content.ContentLoader;
import app.schedule3.DailyChallengeStatus;
import app.callback.CallbackDispatcher;
import events.EventBus;
import app.transport.TransportWorker;
import app.transport.TransportConnector;
import floating.asset.FloatingAssetEntry;
import rx.functions.ThrowingFunction;
import home.items.CurrentRitualItem;
import home.items.DataItem;
import events.NotificationEvent;
import app.repository.Callback;
import listeners.ResultMapper;
import challengelist.ChallengeGroupMapper;
import app.settings2.ActionCallback;
import mvp.BasePresenter;
import mvp.View2;
import onboarding4.OnboardingPresenter;
import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;
import app.dispatch2.LorviTroPresenter;
import postevents.PostEventListener;
import app.profile.edit.ProfilePresenterImpl;
import campaign.InteractionStorage;
import app.settings4.SettingsScreenPresenterImpl;
import app.settings4.SettingsSectionsLoader;
import app.settings4.TwoStringViewAction;
import app.settings.items.PermissionStatus;
import app.presenter.feature.SkillLevelGoalPresenter;
import app.presenter.feature.SkillLevelPresenterImpl;
import app.presenter.feature.SkillLevelScreen;
import app.presenter.feature.SkillLevelView2;
import app.presenter.feature.TagSet;
import app.journeys.SkillTracksPresenter;
import app.journeys.SkillTracksView;
import app.storage2.BaseStorage;
import app.storage2.UserStorage;
import text.StringUtils;
import app.survey.SurveyPresenter;
import app.survey.SurveyView;
import tabs2.TabContext;
import app.tabs.repo.TabListView;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;
import app.today5.RitualPeriod;
import app.today5.RitualStateTracker;
import app.today5.TodayItemsUseCase;
import app.tabs4.TopBarPresenter;
import app.tabs4.TopBarPresenterImpl;
import app.tabs4.TopBarView;
import trackitems.SkillTrackData;

import com.applovin.exoplayer2.ak_2;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code first} and {@code second}
 * hold the values captured for that kind.
 */
public final class ScreenActionHandler implements Callback, BasePresenter.ViewAction, ResultMapper,
        ThrowingFunction, com.applovin.exoplayer2.l.p_2.a_2, Computation.Source, EventBus.Event, functions.Continuation {
    /**
     * Each listed kind appears in exactly one method's switch. Calling any other method with that
     * kind runs that method's default branch instead.
     */
    public final int kind;
    /**
     * First captured value, often the presenter or collaborator the branch acts on; its type is
     * fixed only by the cast in that branch.
     */
    public final Object first;
    /**
     * Second captured value, such as the item, config, task or holder the branch reads; it is cast
     * the same way as first.
     */
    public final Object second;

    public ScreenActionHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Failure step for an interaction: first counts the run (marking it done at its limit), then
     * records its quarantine hash if it is infinite, and always ends by throwing.
     */
    @Override
    public final Object apply(Object o) {
        InteractionManager manager = (InteractionManager) first;
        Interaction interaction = (Interaction) second;
        Throwable error = (Throwable) o;
        // Runs before the throw below, so the run is counted even though this
        // method never returns normally.
        manager.markIfLimitReached(interaction);
        // Only infinite interactions get a quarantine hash, stored under the prefix plus the id.
        // For an id of abc the key is quarantineHash_abc, and a later failure of the same
        // interaction writes to that same key.
        if (interaction.isInfinite()) {
            String id = interaction.getId();
            String hash = manager.quarantineHash(interaction);
            InteractionStorage store = manager.interactionState;
            String key = "quarantineHash_" + id;
            store.store.putString(key, hash);
        }
        // The %1s specifiers are %s with a minimum width of one, so the values print unpadded; a
        // null error message appears as the text null.
        String message = String.format("Failed to execute action=[%1s], error=[%2s]", interaction.getAction(),
                error.getMessage());
        // The original throwable becomes the cause, so whatever handles this failure still sees
        // the underlying error.
        throw new InteractionManager.InteractionException(message, error);
    }

    @Override
    public final void run(View2 view) {
        // The View2 argument is cast in each branch to the type that branch needs, such as
        // HomeView, TopBarView, OnboardingView or TabListView. The caller must supply the view
        // type its kind expects.
        switch (kind) {
            case 1: {
                TodayPresenter presenter = (TodayPresenter) first;
                MelviMexConfig config = (MelviMexConfig) second;
                HomeView homeView = (HomeView) view;
                // The stored config is kept only when it is marked keep and also has a negative
                // button. Keep without a negative button, or no keep at all, removes both keys.
                if (!config.isKeep() || !config.hasNegativeActionButton()) {
                    BaseStorage preferences = presenter.clockSource.storage;
                    preferences.remove("melviMex_Config");
                    preferences.remove("melviMex_ShowDate");
                }
                // The card is shown only when there is a positive-button deeplink, but the
                // Positive click is tracked either way with the config id.
                if (config.hasPositiveActionDeeplink()) {
                    homeView.showCard(config);
                }
                String id = config.getId();
                presenter.analytics.trackMelviMexClicked(id, "Positive");
                return;
            }
            case 2: {
                ValueHolder removed = (ValueHolder) first;
                DataItem dataItem = (DataItem) second;
                HomeView homeView = (HomeView) view;
                // The holder's value is unboxed from Boolean, so a holder still holding null
                // throws NullPointerException here.
                if ((Boolean) removed.get()) {
                    homeView.showRemovedItem(dataItem);
                } else {
                    homeView.showItem(dataItem);
                }
                return;
            }
            case 3: {
                TodayPresenter presenter = (TodayPresenter) first;
                HomeView homeView = (HomeView) view;
                CardType cardType = CardType.FABULOUS_VOICE;
                String screenName = homeView.getScreenName();
                // The event is tracked with the card type set above and the view's own screen name
                // before the editor opens.
                presenter.analytics.trackSubscriptionEvent(cardType, null, null, screenName);
                homeView.showEditor();
                return;
            }
            case 4: {
                TodayPresenter presenter = (TodayPresenter) first;
                FloatingAssetEntry entry = (FloatingAssetEntry) second;
                HomeView homeView = (HomeView) view;
                homeView.showWelcome();
                Analytics.EventProperties properties = new Analytics.EventProperties("Id", entry.assetId);
                presenter.analytics.trackEventLogged("Floating Asset Shown", properties);
                return;
            }
            case 6: {
                TopBarPresenterImpl presenter = (TopBarPresenterImpl) first;
                Task task = (Task) second;
                TopBarView topBarView = (TopBarView) view;
                DailyChallengeStatus status = (DailyChallengeStatus) task.getResult();
                // The top bar is hidden only when morning, afternoon and evening are all
                // completed; if any slot is open, the other view is shown instead.
                // task.getResult() must already hold a status, because a null result throws here.
                if (!(status.morning.completed && status.afternoon.completed && status.evening.completed)) {
                    topBarView.showCyvoNia();
                } else {
                    // The activation event is sent only while the store reports a count of zero
                    // for that event name.
                    if (presenter.configStore.getEventCount("Golden Triangle Activated") == 0) {
                        presenter.analytics.trackNamedEvent("Golden Triangle Activated");
                    }
                    topBarView.hideTopBar();
                }
                return;
            }
            case 7: {
                OnboardingStep step = (OnboardingStep) first;
                Task task = (Task) second;
                OnboardingView onboardingView = (OnboardingView) view;
                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                // The casts also act as checks: a step of another type throws ClassCastException
                // before loading is shown. A null task result throws NullPointerException at
                // getUid.
                OnboardingStepSuperPowers powers = (OnboardingStepSuperPowers) step;
                ((DravoVio) task.getResult()).getUid();
                onboardingView.showLoading();
                return;
            }
            case 11: {
                Ritual ritual = (Ritual) first;
                Task task = (Task) second;
                ((TabListView) view).showTabs(ritual, (List) task.getResult());
                return;
            }
            case 14: {
                SkillLevelGoalPresenter presenter = (SkillLevelGoalPresenter) first;
                Task task = (Task) second;
                SkillLevelScreen goalView = (SkillLevelScreen) view;
                SkillLevelGoalPresenter.applyChanges(goalView, (TagSet) task.getResult());
                goalView.hideLoading();
                return;
            }
            case 15: {
                SkillLevelPresenterImpl presenter = (SkillLevelPresenterImpl) first;
                Task task = (Task) second;
                SkillLevelView2 levelView = (SkillLevelView2) view;
                SkillLevelPresenterImpl.showResult(levelView, task);
                return;
            }
            case 16: {
                SkillTracksPresenter presenter = (SkillTracksPresenter) first;
                SkillTrackData data = (SkillTrackData) second;
                SkillTracksView tracksView = (SkillTracksView) view;
                // A selected (downloaded) track opens at once; otherwise work happens only when
                // its uid state is missing or false.
                if (data.selected) {
                    tracksView.showDravoVio(data);
                } else {
                    HashMap states = presenter.downloadingFlags;
                    DravoVio dravoVio = data.dravoVio;
                    Boolean state = (Boolean) states.get(dravoVio.getUid());
                    // A missing entry and a false entry both go on; a true entry leaves the view
                    // untouched. For example, a non-premium user on a SPHERE track sees the
                    // subscribe prompt, while a premium user, or a non-premium user on any other
                    // type, gets CallbackDispatcher kind 9.
                    if (state == null || !state.booleanValue()) {
                        UserStorage userStorage = presenter.dispatcher;
                        if (userStorage.isPremium()) {
                            presenter.withView(new CallbackDispatcher(data, 9));
                        } else if (!userStorage.isPremium() && dravoVio.getType() == DravoVioType.SPHERE) {
                            tracksView.showSubscribeUpcomingJourney();
                        } else {
                            presenter.withView(new CallbackDispatcher(data, 9));
                        }
                    }
                }
                return;
            }
            default: {
                SurveyPresenter presenter = (SurveyPresenter) first;
                OnboardingStepSolviVex interest = (OnboardingStepSolviVex) second;
                ((SurveyView) view).showSolviVexStep(interest, presenter.survey.getId());
                return;
            }
        }
    }

    @Override
    public final Object compute() {
        // The content id is handed straight to the loader, and its task is returned unchanged.
        ContentLoader loader = (ContentLoader) first;
        String contentId = (String) second;
        return loader.fetchZenteTor(contentId);
    }

    @Override
    public final void onResult(Object o) {
        // The result arrives in o. Kinds 0, 8, 10 and 12 act on a presenter, and every other kind
        // is handled as a cache-miss report.
        switch (kind) {
            case 0: {
                BasePresenter presenter = (TodayPresenter) first;
                CurrentRitualItem item = (CurrentRitualItem) second;
                UserHabit habit = (UserHabit) o;
                // Pairs the ritual item with the received habit and posts both to the view as
                // dispatcher kind 26.
                presenter.withView(new app.cyvonia.CallbackDispatcher(26, item, habit));
                return;
            }
            case 8: {
                OnboardingPresenter2 presenter = (OnboardingPresenter2) first;
                Optional input = (Optional) second;
                Boolean started = (Boolean) o;
                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                // started is unboxed, so a null result throws. When it is false, the fallback id
                // is saved before the loading step is cleared and the download starts; an empty
                // input Optional throws NoSuchElementException at get().
                if (started) {
                    presenter.trackStart();
                } else {
                    String trackId = ((AlnoTraDependencies.AlnoTraInput) input.get()).getFallbackDravoVioId();
                    presenter.userProfile.preferences.putString("firstDravoVioId", trackId);
                    presenter.downloadMonitor.setLoadingStep(false);
                    presenter.startDownload();
                }
                return;
            }
            case 10: {
                ProfilePresenterImpl presenter = (ProfilePresenterImpl) first;
                // The presenter hands over the completion source the save step filled.
                TaskCompletionSource holder = (TaskCompletionSource) second;
                NotificationEvent event = (NotificationEvent) o;
                // The profile comes from the completion source's task, not from o, and that task
                // must already hold a UserPublicProfile.
                UserPublicProfile changes = (UserPublicProfile) holder.getTask().getResult();
                String bio = changes.bio;
                UserStorage userStorage = presenter.userManager;
                userStorage.preferences.putString("bio", bio);
                userStorage.setFullName(changes.fullName);
                BaseStorage preferences = userStorage.preferences;
                preferences.putBoolean("isPrivate", changes.isPrivate);
                String photoUrl = changes.photoUrl;
                // The photo url is written only when StringUtils.isNotEmpty accepts it, so an
                // empty url leaves the stored picture as it was. Bio, name and privacy are written
                // on every call.
                if (StringUtils.isNotEmpty(photoUrl)) {
                    preferences.putString("profilePictureUrl", photoUrl);
                }
                return;
            }
            case 12: {
                SettingsScreenPresenterImpl presenter = (SettingsScreenPresenterImpl) first;
                ValueHolder holder = (ValueHolder) second;
                Optional optional = (Optional) o;
                Optional current = (Optional) holder.get();
                // Logs and updates the view only when both the held Optional and the new one are
                // present. A null held value, or either side being empty, makes this a no-op.
                if (current != null && current.isPresent() && optional.isPresent()) {
                    Analytics.EventProperties properties = new Analytics.EventProperties("Id", "Community");
                    presenter.analytics.trackEventLogged("Setting Clicked", properties);
                    presenter.runOnView(new TwoStringViewAction(current, optional, 0));
                }
                return;
            }
            default: {
                String path = (String) first;
                TransportWorker.TransportCallback callback = (TransportWorker.TransportCallback) second;
                // The cache miss is logged as a warning and then reported to the presenter as
                // action kind 7 with the normalized path, through the callback's owner.
                Ln.w("GetCacheFileUseCase", (Exception) o, "File not found in cache for " + StringUtils.nullToEmpty(path));
                // Uses the same null-to-empty conversion as the log message, so a null path is
                // reported as an empty string.
                String normalizedPath = StringUtils.nullToEmpty(path);
                ActionCallback action = new ActionCallback(normalizedPath, 7);
                callback.getOwner().withView(action);
                return;
            }
        }
    }

    @Override
    public final void invoke(Object o) {
        // Kinds 23 to 25 pass first, second and the argument unchanged to static helpers. The
        // remaining kinds only call getClass on the argument, which throws NullPointerException
        // for null and ClassCastException for anything that is not a PostEventListener.
        switch (kind) {
            case 23:
                com.applovin.exoplayer2.a.a_2.g0((com.applovin.exoplayer2.a.b_2.a_2) first, (ak_2) second,
                        (com.applovin.exoplayer2.a.b_2) o);
                return;
            case 24:
                com.applovin.exoplayer2.a.a_2.x((com.applovin.exoplayer2.a.b_2.a_2) first, (Exception) second,
                        (com.applovin.exoplayer2.a.b_2) o);
                return;
            case 25:
                com.applovin.exoplayer2.a.a_2.c((com.applovin.exoplayer2.a.b_2.a_2) first, (String) second,
                        (com.applovin.exoplayer2.a.b_2) o);
                return;
            case 27: {
                ((PostEventListener) o).getClass();
                return;
            }
            case 28: {
                ((PostEventListener) o).getClass();
                return;
            }
            default: {
                ((PostEventListener) o).getClass();
                return;
            }
        }
    }

    @Override
    public final Object map(Object o) {
        switch (kind) {
            case 5: {
                TodayItemsUseCase useCase = (TodayItemsUseCase) first;
                TodayItemsUseCase.RequestValues request = (TodayItemsUseCase.RequestValues) second;
                Optional optional = (Optional) o;
                RitualStateTracker tracker = useCase.ritualTracker;
                RitualPeriod state;
                // The current ritual is computed lazily under the tracker's lock. The null check
                // and the assignment happen together, so callers that synchronize on the tracker
                // compute it at most once while it stays non-null.
                synchronized (tracker) {
                    if (tracker.currentRitual == null) {
                        tracker.currentRitual = tracker.computeRitual();
                    }
                    state = tracker.currentRitual;
                }
                // A present Optional is mapped to a task by ChallengeGroupMapper kind 1, and an
                // empty one yields Task.forResult holding two empty lists. Both paths then pass
                // through dispatcher kind 28 with the same request and ritual period.
                return ((Task) optional.map(new ChallengeGroupMapper(1, useCase, request, state))
                        .orElse(Task.forResult(new TodayItemsUseCase.ItemsResult(Collections.emptyList(),
                                Collections.emptyList()))))
                        .flatMap(new app.callbacks2.CallbackDispatcher(28, useCase, request, state));
            }
            case 9: {
                LorviTroPresenter presenter = (LorviTroPresenter) first;
                ValueHolder holder = (ValueHolder) second;
                Long time = (Long) o;
                UserHabit habit = (UserHabit) holder.get();
                // Fails fast with NullPointerException when the holder was never filled, before
                // any data is built.
                Objects.requireNonNull(habit);
                return presenter.buildLorviTroData(habit, presenter.user, presenter.lastSyncTime, time,
                        presenter.subtitle);
            }
            case 13: {
                SettingsSectionsLoader loader = (SettingsSectionsLoader) first;
                PermissionStatus status = (PermissionStatus) second;
                SettingsConfigJson json = (SettingsConfigJson) o;
                // Only the general tab of the loaded config is used, built with a null and two
                // false flags alongside the loader's own isEnabled.
                return loader.buildSections(status, json.getGeneralTab(), loader.isEnabled, null, false, false);
            }
            case 17: {
                ValueHolder holder = (ValueHolder) first;
                NotificationEvent event = (NotificationEvent) second;
                // Side effect first: the holder receives o mapped by FunctionMapper kind 3, and
                // the step then passes the captured event through unchanged.
                holder.set(((Optional) o).map(new app.onboarding.challenge.FunctionMapper(3)));
                return event;
            }
            case 19: {
                TabContext tabContext = (TabContext) first;
                List list = (List) second;
                Optional optional = (Optional) o;
                // Keeps the Optional only if its value is in the list. For example, with the list
                // [a, b], Optional.of(a) is returned as is, Optional.of(c) becomes empty, and an
                // empty input stays empty.
                return !(optional.isPresent() ? list.contains(optional.get()) : false) ? Optional.empty() : optional;
            }
            default: {
                TransportWorker loader = (TransportWorker) first;
                String path = (String) second;
                TransportConnector repository = loader.worker;
                // A path that StringUtils.isEmpty rejects yields a failed task holding an
                // IllegalArgumentException instead of a backend call. Callers therefore see the
                // error through the task rather than as a thrown exception.
                return StringUtils.isEmpty(path) ? Task.forError(new IllegalArgumentException("File path is null or empty"))
                        : repository.backend.fetchText(path);
            }
        }
    }
}
