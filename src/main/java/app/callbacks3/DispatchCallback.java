/*
 * Packs many small callbacks into one class. The constructor stores a case number and two captured
 * objects. Each interface method switches on that number, casts payload and extra to the types
 * that case expects, and runs one action. View-action cases update post, home, ritual and
 * super-power screens. MVI change and reducer cases build journal, goal-step, training and
 * notification-step state. Accept, then and apply cases react to links, likes, chat setup and
 * errors, record fetch results, and chain background tasks for member avatars and sync. Case 4
 * creates a case 5 instance as its reducer, so callers must pair each number with the right method
 * and payload types.
 */
package app.callbacks3;

import co.sylavik.app.ui.screen.skilllevel.SkillLevelCallback;
import co.sylavik.shared.ExpressionCallback;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.OnboardingStepNotificationAlert;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingDataId;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.data.inappmessage.InAppMessage;
import co.sylavik.shared.data.onboarding.multichoice.OnboardingStepMultiChoiceGoal;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.feature.common.feed.data.model.json.FeedDispatchFunction;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;
import co.sylavik.shared.ruleengine.data.LifecycleCardConfig;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.util.RuntimeAssert;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import account.UserAccount;
import actions.ActionCallback;
import onboarding3.TaskDispatcher2;
import app.tips.RemoteTipsSource;
import commentdata.CommentDraft;
import comments.CommentsPresenter;
import app.ritual2.RitualSyncHandler;
import app.ritual2.CongratScreen;
import app.sync5.ContentDataChangeHandler;
import app.sync5.DataChangeListener;
import app.support3.DispatchingCallback;
import app.support3.DeepLinkResultContinuation;
import app.coaching.DailyCoachingPresenter;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;
import org.joda.time.LocalDate;
import app.download.GarviDexEntryDownloadManager;
import app.download.DownloadManagerBase;
import app.database2.MultiTaskCallable;
import challenge.Challenge;
import app.ui.util.TextFormatter;
import app.capture.TaskDispatcher;
import callbacks.Consumer2;
import events.NotificationEvent;
import rx.functions.ThrowingFunction;
import goal.GoalChoice;
import goal.GoalChoiceModel;
import goal.GoalStepMultiChoiceState;
import goal.GoalStepViewModel;
import goal.ThemeConfig;
import app.purchase.SwitchTask;
import home.items.SphereSubscribersItem;
import journal.JournalEntry;
import app.agenda.CreateNewJournalEntry;
import app.agenda.JournalDayState;
import app.agenda.JournalDayViewModel;
import app.journal3.NoteUpdateAction;
import app.journal3.JournalEditorViewModel;
import lambdas.PresenterCallback;
import links.LinkRequest;
import app.challenge6.SolneZoIntroPresenter;
import app.localization.LocalizedStrings;
import mapping.MappingFunction;
import app.feed.FeedRepository;
import members2.LoadMembersUseCase;
import mvi.MviBase;
import mvi.MviContainer;
import mvi.Reducer;
import mvi.StateObserver;
import notificationalert.AlertStyle;
import notificationalert.AlertStyleImpl;
import notificationalert.AnimatedNotificationItem;
import notificationstep.NotificationAlertMapper;
import notificationstep.NotificationStepState;
import notificationstep.NotificationStepStateImpl;
import notificationstep.NotificationStepViewModel;
import app.post.PostDetailsPresenter;
import app.post.PostDetailsPresenterImpl;
import app.post.PostDetailsView;
import app.postaction.PostAction;
import app.postaction.DeferredPostAction;
import post.list.PostListPresenter;
import app.postaction.LikePresenter;
import app.postaction.PostActionTask;
import app.discussion.model.PostModel;
import mvp.BasePresenter;
import mvp.View2;
import app.repository.ChallengeRepository;
import requests.PendingRequests;
import app.skill.goal.LordeRenView;
import dravovio.sync.DravoVioSyncSource;
import dravovio.sync.DravoVioUidMapper;
import dravovio.sync.DravoVioSyncFetcher;
import text.StringUtils;
import app.async.ContinuationDispatcher;
import app.superpower2.SuperPowerListPresenter;
import app.superpower2.SuperPowerListView;
import support.FreshchatSetup;
import supportchat.FreshchatHost;
import sync.SyncMode;
import app.home.HomeView;
import app.home.TodayPresenter;
import training.ShowGarviDex;
import training.ShowTraining;
import training.TrainingState;
import app.content.model.CategoryItem;
import training.TrainingPresenter;
import app.training.TrainingsResultBase;
import message.ScriptMessage;
import message.OverlayMessage;
import app.viewactions.SimpleViewAction;
import app.callbacks4.ActionHandler;
import app.dispatch3.CallbackAdapter;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.stream.Stream;

// One shared callback class; caseId selects which captured action runs.
public final class DispatchCallback implements Consumer2, BasePresenter.ViewAction, StateObserver, Reducer, ThrowingFunction, Continuation {
    /**
     * Picks the branch in every method, and the same number means different things in different
     * methods: 0 handles a link result in accept but clears a pending request in then. Any number
     * without its own branch runs that method's default branch.
     */
    public final int caseId;
    /**
     * First captured object, usually the presenter, view model or handler the action works on.
     * Only the cast inside each case checks its type.
     */
    public final Object payload;
    /**
     * Second captured object, such as a post, task, id, date or config, cast per case. It may be
     * null in case 12, which checks for that before use.
     */
    public final Object extra;

    /**
     * Stores the three values without any checks, so a wrong pairing only fails with
     * ClassCastException when the callback runs.
     */
    public DispatchCallback(int caseId, Object payload, Object extra) {
        this.caseId = caseId;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Runs against the presenter's view, which each case casts to the screen type it expects.
     */
    @Override
    public void run(View2 view) {
        switch (this.caseId) {
            case 1: {
                PostDetailsPresenterImpl presenter = (PostDetailsPresenterImpl) this.payload;
                PostModel post = (PostModel) this.extra;
                PostDetailsView postDetailsView = (PostDetailsView) view;
                // Queues a deferred action built from the post on the presenter, so the post
                // itself is not changed here.
                presenter.addDeferredAction(new DeferredPostAction(1, post, null));
                // Opens the sign-in; a successful one refreshes the post and runs the deferred like.
                postDetailsView.hideKeyboard();
                return;
            }
            case 20: {
                ContentDataChangeHandler contentDataChangeHandler = (ContentDataChangeHandler) this.payload;
                ((DataChangeListener) view).onRecordsUpdated((LordeRen) this.extra, contentDataChangeHandler.dataRecord, contentDataChangeHandler.changes, contentDataChangeHandler.feature.evaluateFlag("show_habit_added_hint"));
                return;
            }
            case 23: {
                SuperPowerListPresenter presenter = (SuperPowerListPresenter) this.payload;
                tasks.Task task = (tasks.Task) this.extra;
                SuperPowerListView superPowerListView = (SuperPowerListView) view;
                // The call to action is enabled once the selection reaches the required minimum.
                if ((presenter.selectedSuperPowers = (List) task.getResult()).size() >= presenter.config.getRequiredMinimum()) {
                    superPowerListView.onCtaEnabled();
                }
                // The selection is shown whether or not the minimum was met, and this case only
                // ever enables the CTA, never disables it.
                superPowerListView.showSelectedSuperPowers(presenter.selectedSuperPowers);
                return;
            }
            case 26: {
                RitualSyncHandler presenter = (RitualSyncHandler) this.payload;
                tasks.Task task = (tasks.Task) this.extra;
                CongratScreen congratScreen = (CongratScreen) view;
                // The task result must be an Optional. An empty one means no congrat screen
                // applies.
                Optional optional = (Optional) task.getResult();
                // A congrat screen takes priority; without one, the view moves on unless the
                // presenter is still syncing, and then it is left as is.
                if (optional.isPresent()) {
                    congratScreen.showScreen((Screen) optional.get());
                } else if (!presenter.isSyncing) {
                    congratScreen.showNextStep();
                }
                return;
            }
            case 27:
                ((LordeRenView) view).showInAppMessage((InAppMessage) this.payload, (ImmutableMap) this.extra);
                return;
            case 28: {
                TodayPresenter presenter = (TodayPresenter) this.payload;
                Screen screen = (Screen) this.extra;
                HomeView homeView = (HomeView) view;
                homeView.showScreen(screen);
                // Records that the congrat was shown, right after the view has displayed it.
                presenter.congratShown = true;
                return;
            }
            default: {
                // Every other caseId opens a sphere-subscribers banner and tracks the click.
                // cardId stays null when the item has no card config.
                String cardId = null;
                TodayPresenter presenter = (TodayPresenter) this.payload;
                SphereSubscribersItem item = (SphereSubscribersItem) this.extra;
                HomeView homeView = (HomeView) view;
                CardType cardType = CardType.SPHERE_SUBSCRIBERS;
                String deeplink = presenter.billingManager.deeplinkFor(cardType);
                LifecycleCardConfig config = item.cardConfig;
                if (config != null) {
                    // The billing manager's deeplink wins, and the config's deeplink is used only
                    // when that one is null or empty. For example, an empty billing deeplink and a
                    // config link "x" make "x" the tracked deeplink.
                    if (StringUtils.isNullOrEmpty(deeplink)) {
                        deeplink = config.getDeeplink();
                    }
                    cardId = config.getId();
                }
                // Tracks before the banner is shown, with the resolved deeplink and card id,
                // either of which may still be null.
                presenter.analytics.trackCardClick(cardType, cardId, deeplink, presenter.getScreenName());
                homeView.showBannerItem(item);
                return;
            }
        }
    }

    @Override
    public final void onChange(MviContainer container) {
        switch (this.caseId) {
            case 2: {
                JournalEditorViewModel viewModel = (JournalEditorViewModel) this.payload;
                String answer = (String) this.extra;
                // Updates the note text through a state action that carries the view model and the
                // answer.
                container.updateState(new NoteUpdateAction(viewModel, answer, 2));
                return;
            }
            case 3:
                // Posts a side effect to create a journal entry for the given string and date, and
                // leaves state unchanged.
                container.postSideEffect(new CreateNewJournalEntry((String) this.payload, (LocalDate) this.extra));
                return;
            case 7: {
                // Builds one model per configured choice, all unchecked, and stores the whole list
                // as new state in a single update.
                GoalStepViewModel viewModel = (GoalStepViewModel) this.payload;
                OnboardingStepMultiChoiceGoal goal = (OnboardingStepMultiChoiceGoal) this.extra;
                List<OnboardingStepMultiChoiceGoal.Choice> choices = goal.getChoices();
                ArrayList list = new ArrayList<>();
                for (OnboardingStepMultiChoiceGoal.Choice choice : choices) {
                    GoalChoiceModel defaults = GoalChoice.fromChoiceConfig(choice);
                    GoalChoiceModel.GoalChoiceModelBuilder builder = new GoalChoiceModel.GoalChoiceModelBuilder(defaults);
                    String value = choice.getValue();
                    // Value and name are required. A null one aborts the whole build with
                    // NullPointerException, so no partial list reaches the state.
                    if (value == null) {
                        throw new NullPointerException("Null value");
                    }
                    builder.value = value;
                    builder.isChecked = Boolean.FALSE;
                    String name = choice.getName();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.name = name;
                    // Colours are copied only when non-empty. Otherwise the defaults from
                    // fromChoiceConfig stay in the builder.
                    if (StringUtils.isNotEmpty(choice.getNameColor())) {
                        String nameColor = choice.getNameColor();
                        if (nameColor == null) {
                            throw new NullPointerException("Null nameColor");
                        }
                        builder.nameColor = nameColor;
                    }
                    if (StringUtils.isNotEmpty(choice.getBackgroundColor())) {
                        String backgroundColor = choice.getBackgroundColor();
                        if (backgroundColor == null) {
                            throw new NullPointerException("Null backgroundColor");
                        }
                        builder.backgroundColor = backgroundColor;
                    }
                    // Opacity is optional. A null keeps the default, and a number is narrowed to
                    // float.
                    if (choice.getOpacity() != null) {
                        builder.opacity = choice.getOpacity().floatValue();
                    }
                    list.add(builder.build());
                }
                container.updateState(new TaskDispatcher2(14, viewModel, goal, list));
                return;
            }
            default: {
                // Every other caseId opens the tapped content item by its id.
                TrainingPresenter viewModel = (TrainingPresenter) this.payload;
                TrainingDataId dataId = (TrainingDataId) this.extra;
                // Dispatches on the enum position: 0 opens a coaching series, 1 opens a training.
                // Reordering the Kind constants changes which effect is posted.
                int ordinal = dataId.contentType.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        // Any other ordinal is only reported through RuntimeAssert, and no side
                        // effect is posted.
                        RuntimeAssert.crashInDebug("Unknown ContentType for TrainingDataId");
                    } else {
                        // Looks the training up by uid through premiumStatus.
                        Training training = viewModel.premiumStatus.getTrainingByUid(dataId.id);
                        // The training opens in the colour of the current category, when there is one.
                        CategoryItem category = ((TrainingState) container.state).getTrainingCategoryData();
                        container.postSideEffect(new ShowTraining(training, category != null ? category.color : null));
                    }
                } else {
                    // Looks the item up by uid in the settings store and posts it to be shown.
                    GarviDex garviDex = viewModel.settingsStore.findByUid(dataId.id);
                    container.postSideEffect(new ShowGarviDex(garviDex));
                }
                return;
            }
        }
    }

    @Override
    public final void accept(Object data) {
        // The whole switch sits in a try, so every Throwable a case raises leaves through
        // sneakyThrow as is.
        try {
            switch (this.caseId) {
                case 0: {
                    LinkPresenter presenter = (LinkPresenter) this.payload;
                    LinkRequest request = (LinkRequest) this.extra;
                    Optional optional = (Optional) data;
                    // A present link is tracked with the request's source and handed to the view.
                    // An empty Optional runs view action 10 instead.
                    if (optional.isPresent()) {
                        presenter.trackLink(request.getSource());
                        String link = (String) optional.get();
                        presenter.runOnView(new ExpressionCallback(link, 4));
                    } else {
                        presenter.runOnView(new SimpleViewAction(10));
                    }
                    return;
                }
                case 4: {
                    JournalDayViewModel viewModel = (JournalDayViewModel) this.payload;
                    MviBase mvi = (MviBase) this.extra;
                    JournalEntry entry = (JournalEntry) data;
                    // Wraps the entry in a case 5 instance of this class, whose reduce2 moves the
                    // journal day state to the entry's date.
                    DispatchCallback reducer = new DispatchCallback(5, viewModel, entry);
                    ((MviContainer) mvi).updateState(reducer);
                    return;
                }
                case 11: {
                    TrainingPresenter viewModel = (TrainingPresenter) this.payload;
                    MviBase mvi = (MviBase) this.extra;
                    TrainingsResultBase result = (TrainingsResultBase) data;
                    // Passes the loaded result to a reducer built from the view model, applied
                    // through the container.
                    PresenterCallback reducer = new PresenterCallback(6, viewModel, result);
                    ((MviContainer) mvi).updateState(reducer);
                    return;
                }
                case 12: {
                    FreshchatSetup support = (FreshchatSetup) this.payload;
                    UserAccount.Details details = (UserAccount.Details) this.extra;
                    // The email is set on the chat user only when details and email exist. User
                    // properties are set in every case.
                    if (details != null && details.email != null) {
                        String email = details.email;
                        Freshchat freshchat = Freshchat.getInstance(((FreshchatHost) support).context);
                        // Reads the current chat user, sets the email on it and writes it back
                        // with setUser.
                        FreshchatUser user = freshchat.getUser();
                        user.setEmail(email);
                        freshchat.setUser(user);
                    }
                    HashMap userProperties = support.buildUserProperties();
                    Freshchat.getInstance(((FreshchatHost) support).context).setUserProperties(userProperties);
                    return;
                }
                case 16: {
                    String scriptName = (String) this.payload;
                    OverlayMessage step = (ScriptMessage) this.extra;
                    // Reports a tutorial step whose script name had no match, naming the step's
                    // message id. The data value is ignored.
                    Ln.wtf("TutorialStepHandler", "Can't find script for: [" + scriptName + "] in tutorial step with id: " + step.messageId);
                    return;
                }
                case 17: {
                    BasePresenter presenter = (CommentsPresenter) this.payload;
                    CommentDraft comment = (CommentDraft) this.extra;
                    String text = (String) data;
                    // Sends the resolved text together with the draft to the view through the
                    // presenter.
                    presenter.runOnView(new ActionCallback(19, presenter, text, comment));
                    return;
                }
                case 19: {
                    tasks.Task task = (tasks.Task) this.extra;
                    Exception exception = (Exception) data;
                    // Logs a failed intent with the task's string form as context. The error is
                    // not rethrown.
                    MviContainer.logError(exception, "Error processing intent", String.valueOf(task));
                    return;
                }
                case 21: {
                    LikePresenter presenter = (LikePresenter) this.payload;
                    PostModel post = (PostModel) this.extra;
                    // The Boolean is unboxed, so a null value throws NullPointerException, which
                    // the catch rethrows.
                    Boolean liked = (Boolean) data;
                    // If already liked, the view gets an action for the post and no request is
                    // made. Otherwise the post is first marked liked locally and saved in the
                    // background, then the like request runs, and SwitchTask receives both the old
                    // and the new post.
                    if (liked) {
                        presenter.runOnView(new PresenterCallback(17, presenter, post));
                    } else {
                        PostModel updatedPost = presenter.postHelper.setLiked(post, true);
                        tasks.Task.callInBackground(new PostActionTask(presenter, updatedPost, 1));
                        presenter.likePost(updatedPost).continueWith(new SwitchTask(9, presenter, post, updatedPost));
                    }
                    return;
                }
                case 22: {
                    SolneZoIntroPresenter.ChallengeRequest challengeRequest = (SolneZoIntroPresenter.ChallengeRequest) this.extra;
                    Exception exception = (Exception) data;
                    // Only a missing config is logged. Any other exception is dropped without a
                    // trace.
                    if (exception instanceof MissingSolneZoConfigException) {
                        Ln.wtf("ChallengeIntroPresenter", exception,
                                "Trying to join Live Challenge with feedID: %s, but there is no config for it",
                                challengeRequest.getFeedItem().toString());
                    }
                    return;
                }
                case 24: {
                    BasePresenter presenter = (DailyCoachingPresenter) this.payload;
                    String coachingId = (String) this.extra;
                    // A coaching id missing from the local database is logged, and the view gets
                    // action 18.
                    Ln.e("DailyCoachingPresenter", "Daily Coaching with id: " + coachingId + " NOT found in local DB.");
                    presenter.runOnView(new ActionHandler(18));
                    return;
                }
                default: {
                    // Every other caseId treats data as the download failure for the content id.
                    // It logs the message and runs view action 13.
                    BasePresenter presenter = (RitualSyncHandler) this.payload;
                    String contentId = (String) this.extra;
                    Throwable exception = (Exception) data;
                    Ln.e("CompleteHabitPresenter", "Content with id" + contentId + " not downloaded " + exception.getMessage());
                    presenter.runOnView(new CallbackAdapter(13));
                    return;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow throws the original throwable itself, so the throw on its result is
            // never reached.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Object then(Task task) {
        switch (this.caseId) {
            case 0: {
                PendingRequests requests = (PendingRequests) this.payload;
                String key = (String) this.extra;
                // Removes the key while holding the lock on requests, so the in-flight set is not
                // changed by two threads at once.
                synchronized (requests) {
                    requests.inFlight.remove(key);
                    return task;
                }
            }
            default: {
                // Every other caseId records the outcome of a remote config fetch in the metadata
                // preferences.
                com.google.firebase.remoteconfig.internal.b_2 fetchHandler = (com.google.firebase.remoteconfig.internal.b_2) this.payload;
                Date fetchTime = (Date) this.extra;
                // Success writes status -1 with the fetch time. A throttle error writes 2 and any
                // other error writes 1. A failed task with no exception writes nothing.
                if (task.isSuccessful()) {
                    com.google.firebase.remoteconfig.internal.c_2 metadata = fetchHandler.g;
                    // Each edit runs while holding metadata.b, so status writes from separate
                    // callbacks do not interleave.
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", -1)
                                .putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
                    }
                } else {
                    Exception exception = task.getException();
                    if (exception != null) {
                        if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                            com.google.firebase.remoteconfig.internal.c_2 metadata = fetchHandler.g;
                            synchronized (metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 2).apply();
                            }
                        } else {
                            com.google.firebase.remoteconfig.internal.c_2 metadata = fetchHandler.g;
                            synchronized (metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 1).apply();
                            }
                        }
                    }
                }
                return task;
            }
        }
    }

    @Override
    public Object apply(Object data) throws ApiException {
        switch (this.caseId) {
            case 6: {
                // Returns the current avatar list as a task, and may start a refresh first.
                LoadMembersUseCase useCase = (LoadMembersUseCase) this.payload;
                Challenge challenge = (Challenge) this.extra;
                List list = (List) data;
                AtomicBoolean isRefreshing = useCase.loadingInProgress;
                // While a load is already running, no refresh is started and the cached list is
                // returned as is.
                if (!isRefreshing.get()) {
                    boolean shouldRefresh;
                    // When canShowInvite is false, a refresh is always wanted. Otherwise it is
                    // wanted only when the cache time is missing or older than the limit. For
                    // example, avatars cached 2 minutes ago are refreshed for a member but not for
                    // a non-member.
                    if (useCase.canShowInvite(challenge, list)) {
                        DateTime cachedTime = useCase.session.preferences.getDateTime("avatar_view_cached_time");
                        // Cached avatars expire after 1 minute or after 1440 minutes (one day).
                        int cacheMinutes = useCase.hasMembership(challenge) ? 1 : 1440;
                        shouldRefresh = cachedTime == null || useCase.clock.now().minusMinutes(cacheMinutes).isAfter(cachedTime);
                    } else {
                        shouldRefresh = true;
                    }
                    if (shouldRefresh && isRefreshing.compareAndSet(false, true)) {
                        Ln.d("LoadMembersUseCase", "triggering avatar refresh, current number of avatars: %d",
                                Integer.valueOf(list.size()));
                        // The flag is set atomically before the request starts, so a second call
                        // made meanwhile skips the refresh.
                        Ln.d("LoadMembersUseCase", "performing network request");
                        String id = challenge.getId();
                        FeedRepository repository = useCase.context;
                        // Starts the network chain. Its last step goes through SkillLevelCallback
                        // with the use case, because continueWithTask runs after both success and
                        // failure.
                        tasks.Task refreshTask = repository.remoteApi.getRepresentative(id, false)
                                .onSuccessTask((tasks.Continuation) page -> (tasks.Task) new TaskDispatcher(28, repository, id).transform(page.getResult()))
                                .continueWith(new DispatchingCallback(challenge, 20), tasks.Task.IMMEDIATE_EXECUTOR)
                                .onSuccessTask(new ContinuationDispatcher(16, useCase, challenge))
                                .continueWith(new DeepLinkResultContinuation(9))
                                .continueWithTask(new SkillLevelCallback(useCase, 10));
                        // Only an empty list for a member waits for the refresh. In every other
                        // case the current list is returned at once and the refresh finishes in
                        // the background.
                        if (list.isEmpty() && useCase.hasMembership(challenge)) {
                            return refreshTask.onSuccess((tasks.Continuation) refreshed -> ImmutableList.copyOf((List) refreshed.getResult()));
                        }
                    }
                }
                Ln.d("LoadMembersUseCase", "Returning: %d avatars", Integer.valueOf(list.size()));
                // ImmutableList.copyOf rejects null elements, so a null avatar in the list makes
                // this throw.
                return tasks.Task.forResult(ImmutableList.copyOf(list));
            }
            case 13: {
                DravoVioSyncFetcher handler = (DravoVioSyncFetcher) this.payload;
                SyncMode syncMode = (SyncMode) this.extra;
                List list = (List) data;
                // Syncs the fetched items with the given mode and a null third argument, then
                // returns the shared event instance as the result.
                handler.updater.syncItems(list, syncMode, null);
                return NotificationEvent.INSTANCE;
            }
            case 14: {
                DravoVioSyncSource dravoVioSyncSource = (DravoVioSyncSource) this.payload;
                SyncMode syncMode = (SyncMode) this.extra;
                // Syncs free challenges and all other tracks together, and returns a task that
                // completes once every sync has, with no result value.
                ChallengeRepository trackStore = dravoVioSyncSource.trackStore;
                Property[] columns = DravoVio.COLUMNS;
                Query sort = Query.select(columns);
                // First query selects only tracks of the free-challenge type.
                sort.where(DravoVio.TYPE.eq(DravoVioType.FREE_CHALLENGE));
                Collection collection = trackStore.queryList(sort);
                // The other tracks without the free challenges: two syncs of one track at once store its skills twice.
                Stream stream = trackStore.queryList(Query.select(columns).where(ChallengeRepository.freeChallengeFilter(false))).stream()
                        .map(new FeedDispatchFunction(2, dravoVioSyncSource, syncMode));
                // Both streams of sync tasks are merged into one list. whenAllResult waits for all
                // of them, and makeVoid drops their results.
                return tasks.Task.whenAllResult((List) android.support.v4.media.SharedHelpers.extractFields(5,
                        Stream.concat(collection.stream().map(new DravoVioUidMapper(dravoVioSyncSource, syncMode, 0)), stream))
                        .collect(Collectors.toList())).makeVoid();
            }
            case 15: {
                RemoteTipsSource handler = (RemoteTipsSource) this.payload;
                SyncMode syncMode = (SyncMode) this.extra;
                List list = (List) data;
                // Same shape as case 13, for tips through the tip converter.
                handler.tipConverter.syncItems(list, syncMode, null);
                return NotificationEvent.INSTANCE;
            }
            default: {
                // Every other caseId starts a background step for the entry with its download
                // state and returns that task.
                GarviDexEntryDownloadManager downloadManager = (GarviDexEntryDownloadManager) this.payload;
                GarviDexEntry entry = (GarviDexEntry) this.extra;
                DownloadManagerBase.DownloadState state = (DownloadManagerBase.DownloadState) data;
                return tasks.Task.callInBackground(new MultiTaskCallable(3, downloadManager, state, entry));
            }
        }
    }

    @Override
    public Object reduce2(Object data) {
        switch (this.caseId) {
            case 5: {
                JournalDayViewModel journalDayViewModel = (JournalDayViewModel) this.payload;
                JournalEntry entry = (JournalEntry) this.extra;
                JournalDayState state = (JournalDayState) data;
                // Moves the day state to the date of the received entry.
                LocalDate date = entry.getDate().toLocalDate();
                return journalDayViewModel.params.adjustForDate(state, date);
            }
            case 8: {
                GoalStepViewModel goalStepViewModel = (GoalStepViewModel) this.payload;
                String selectedValue = (String) this.extra;
                ThemeConfig themeConfig = (ThemeConfig) data;
                ArrayList arrayList = new ArrayList<>();
                Iterator<GoalChoice> it = themeConfig.getChoices().iterator();
                // Counted as a double so that the progress division below stays fractional.
                double checkedCount = 0.0d;
                while (it.hasNext()) {
                    GoalChoice next = it.next();
                    GoalChoiceModel.GoalChoiceModelBuilder builder = next.toBuilder();
                    // In single-choice mode earlier checks are dropped, so at most the tapped choice
                    // ends up checked; otherwise the tapped choice toggles and the others keep
                    // their state.
                    boolean isChecked = themeConfig.isSingleChoice() ? false : next.isChecked();
                    // Example in multi-choice mode: with A checked and B unchecked, tapping B
                    // leaves both checked and checkedCount 2. In single-choice mode the same tap
                    // leaves only B checked.
                    if (next.getValue().equals(selectedValue)) {
                        isChecked = !isChecked;
                    }
                    builder.isChecked = isChecked;
                    arrayList.add(builder.build());
                    if (isChecked) {
                        checkedCount += 1.0d;
                    }
                }
                GoalStepMultiChoiceState.GoalStepMultiChoiceStateBuilder builder2 = themeConfig.toBuilder();
                builder2.setChoices(arrayList);
                // Progress is the checked share, for example 2 of 4 choices gives 0.5; single choice
                // always reports 1.0. With no choices the double division gives NaN, not an
                // exception.
                builder2.progress = !themeConfig.isSingleChoice() ? checkedCount / themeConfig.getChoices().size() : 1.0d;
                // The CTA turns on once one choice is checked. Tapping the only checked choice
                // again unchecks it and turns the CTA off.
                builder2.ctaEnabled = checkedCount > 0.0d;
                // In single-choice mode with the CTA hidden, the selection is dispatched right away
                // from inside the reducer, before the new state is returned.
                if (themeConfig.isSingleChoice() && themeConfig.shouldHideCta()) {
                    goalStepViewModel.dispatchSelection();
                }
                return builder2.build();
            }
            default: {
                // Every other caseId fills the notification step state from the alert config, with
                // a fixed default for each missing colour or image.
                NotificationStepViewModel viewModel = (NotificationStepViewModel) this.payload;
                OnboardingStepNotificationAlert onboardingStepNotificationAlert = (OnboardingStepNotificationAlert) this.extra;
                NotificationStepState state = (NotificationStepState) data;
                NotificationAlertMapper mapper = viewModel.alertMapper;
                AlertStyle.Builder styleBuilder = AlertStyleImpl.builder();
                String titleColor = onboardingStepNotificationAlert.getTitleColor();
                if (titleColor == null) {
                    titleColor = "#FFFFFF";
                }
                styleBuilder.titleColor = titleColor;
                String textColor = onboardingStepNotificationAlert.getTextColor();
                if (textColor == null) {
                    textColor = "#FFFFFF";
                }
                styleBuilder.textColor = textColor;
                String positiveButtonColor = onboardingStepNotificationAlert.getPositiveButtonColor();
                if (positiveButtonColor == null) {
                    positiveButtonColor = "#FFFFFF";
                }
                styleBuilder.positiveButtonColor = positiveButtonColor;
                String positiveButtonTextColor = onboardingStepNotificationAlert.getPositiveButtonTextColor();
                if (positiveButtonTextColor == null) {
                    positiveButtonTextColor = "#0D0997";
                }
                styleBuilder.positiveButtonTextColor = positiveButtonTextColor;
                String negativeButtonTextColor = onboardingStepNotificationAlert.getNegativeButtonTextColor();
                if (negativeButtonTextColor == null) {
                    negativeButtonTextColor = "#FFFFFF";
                }
                styleBuilder.negativeButtonTextColor = negativeButtonTextColor;
                String backgroundColor = onboardingStepNotificationAlert.getBackgroundColor();
                if (backgroundColor == null) {
                    backgroundColor = "#0D0997";
                }
                styleBuilder.backgroundColor = backgroundColor;
                String backgroundImage = onboardingStepNotificationAlert.getBackgroundImage();
                if (backgroundImage == null) {
                    backgroundImage = "image://img_onboarding_notification_permission_device_frame";
                }
                styleBuilder.backgroundImage = backgroundImage;
                String image = onboardingStepNotificationAlert.getImage();
                if (image == null) {
                    image = "image://img_onboarding_notification_permission_device_frame";
                }
                styleBuilder.image = image;
                // The dark scrim has no default and is taken as is.
                styleBuilder.darkScrim = onboardingStepNotificationAlert.hasDarkScrim();
                AlertStyle style = styleBuilder.build();
                List<OnboardingStepNotificationAlert.AnimatedNotification> animatedNotifications = onboardingStepNotificationAlert.getAnimatedNotifications();
                List list;
                // With no configured animations, one default item is built from localized strings.
                // Otherwise each configured item is mapped.
                if (animatedNotifications.isEmpty()) {
                    LocalizedStrings localizedStrings = mapper.strings;
                    String title = localizedStrings.getString("onboarding_notification_alert_default_animation_title");
                    String subtitle = localizedStrings.getString("onboarding_notification_alert_default_animation_subtitle");
                    list = Collections.singletonList(new AnimatedNotificationItem(title, subtitle));
                } else {
                    list = animatedNotifications.stream().map(new MappingFunction(14)::apply).collect(Collectors.toList());
                }
                NotificationStepStateImpl.Builder stateBuilder = state.toBuilder();
                TextFormatter textFormatter = mapper.textFormatter;
                // Texts go through the text formatter, and the style and animation list built
                // above are set on the same builder.
                stateBuilder.title = textFormatter.format(onboardingStepNotificationAlert.getTitle());
                stateBuilder.text = textFormatter.format(onboardingStepNotificationAlert.getText());
                stateBuilder.positiveButtonText = textFormatter.format(onboardingStepNotificationAlert.getPositiveButtonText());
                stateBuilder.negativeButtonText = textFormatter.format(onboardingStepNotificationAlert.getNegativeButtonText());
                // copyOf copies the list, so later changes to it do not reach the state.
                stateBuilder.animatedNotifications = ImmutableList.copyOf(list);
                stateBuilder.showTrackingPermission = onboardingStepNotificationAlert.isShowTrackingPermission();
                stateBuilder.style = style;
                return stateBuilder.build();
            }
        }
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable is thrown unchanged while the
        // signature declares only RuntimeException.
        throw (T) thrown;
    }
}
