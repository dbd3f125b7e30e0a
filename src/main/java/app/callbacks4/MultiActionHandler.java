/*
 * Runs callbacks in which the final kind number selects a branch and the untyped payload supplies
 * that branch's collaborator, checked only by casts. onChange updates MVI state or posts side
 * effects. accept handles results and errors. run drives a view. mapResult turns task results into
 * further work. Several branches create a new MultiActionHandler or ActionHandler, so a result
 * hops onto the view. For example, accept kind 12 picks a DravoVio and queues run kind 13,
 * accept's default queues run kind 21, and mapResult's default queues run kind 19.
 */
package app.callbacks4;

import app.dispatch3.CallbackAdapter;

import analytics.Analytics;

import tasks.Task;

import app.dailycheck.BackupManagerImpl;

import callbacks.Consumer2;
import callbacks.ResultListener;

import challenge.card.ChallengeCardState;
import app.challenge6.ChallengeStateMapper;
import app.challenge6.SolneZoIntroPresenter;
import app.challenge5.ChallengeListPresenter;
import app.challenge5.ChallengeListView;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DeepLinkMessage;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.source.remote.model.functionapi.WebAccountUrl;
import co.sylavik.shared.data.superpower.SuperPower;
import co.sylavik.shared.feature.journal.config.data.model.JournalMappingFunction;
import co.sylavik.shared.feature.sync.content.entities.garvidex.data.GarviDexJson;
import co.sylavik.shared.mvp.profile.domain.SubscriptionSourceResolver;

import app.garvidex.sync.GarviDexSync;

import app.ui.dialogs.TaskDispatcher;

import app.habit.create.CreateHabitPresenter;
import app.habit.create.CreateHabitView;

import backup.BackupInfo;
import backup.BackupResult;
import app.coaching.DailyCoachingPresenter;

import org.joda.time.Days;

import app.deeplink.share.DeepLinkHandlerPresenter;
import app.deeplink.share.ShareView;

import app.download.DownloadManagerBase;

import editorial3.EditorialMapper;

import goal.GoalStepAction;
import goal.GoalStepViewModel;
import goal.ThemeConfig;

import app.ritual4.HabitsInteractor;

import app.congrat.SwitchCallback;

import home.items.HomeItem;
import home.items.RitualSummary;
import app.home.HomeView;

import app.list.ItemListFilter;

import app.journal3.TutorialStateSetter;

import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import login.LoginPresenter;
import login.LoginView;

import message.FullScreenMessage;

import mvi.MviContainer;
import mvi.StateObserver;

import app.cyvonia.CyvoNiaPresenter;

import app.onboarding3.OnboardingPresenterImpl;
import app.onboarding3.OnboardingView;
import app.onboarding3.OnboardingTask;

import org.joda.time.DateTime;

import pagedmodel.PagedContent;

import post.list.PostListPresenterImpl;

import onboarding3.ItemPredicate;

import mvp.BasePresenter;
import mvp.View2;

import profile2.ProfilePresenter;
import profile2.ShowFeedback;
import profile.ShowPaywall;

import app.skill.goal.LordeRenView;

import app.repository.SkillLinkRepository;

import ritual2.AlneVelImpl;
import ritual2.RitualView;

import app.screens.ScreenListener;
import presentation.InterstitialScreenPresenterImpl;

import app.share2.ShareTaskCallback;

import dravovio.sync.DravoVioSyncDependencies;
import dravovio.DravoVioRepository;


import app.superpower2.SuperPowerListPresenter;
import app.superpower2.SuperPowerListView;

import sync.SyncMode;

import text.StringUtils;

import app.today.TodayPresenterImpl;
import app.today.TodayView;

import app.galdalia.GaldaLiaStrategy;

import uri.UriBuilder;
import uri.UriBuilderFactory;

public final class MultiActionHandler
    implements StateObserver, Consumer2, ResultListener, BasePresenter.ViewAction {

  /**
   * The same kind number means different things in each method. For example, 13 shows a DravoVio
   * in applyToView, but in onResult it falls to the default branch.
   */
  public final int kind;
  /**
   * The payload is cast to the type its kind expects; a wrong pairing throws ClassCastException
   * only when that method runs.
   */
  public final Object payload;

  public MultiActionHandler(Object obj, int i) {
    kind = i;
    payload = obj;
  }

  @Override
  public final void onChange(MviContainer mviContainer) {
    switch (kind) {
      case 0:
        // The message goes into a TutorialStateSetter of kind 1, which updateState receives.
        mviContainer.updateState(new TutorialStateSetter((FullScreenMessage) payload, 1));
        return;
      case 2:
        GoalStepViewModel goalStepViewModel = (GoalStepViewModel) payload;
        // For kind 2 the container state must be a ThemeConfig. Its checked choices are stored as
        // the answer to the question named by its step key, and the dismiss effect follows.
        ThemeConfig themeConfig = (ThemeConfig) mviContainer.state;
        goalStepViewModel.dataSource.saveOnboardingQuestion(
            GoalStepViewModel.joinKeys(themeConfig.getChoices()), themeConfig.getKey());
        mviContainer.postSideEffect(GoalStepAction.DismissAction.DISMISS);
        return;
      default:
        // In the default branch the payload is a ProfilePresenter. Unless the chat_bot_disabled
        // flag is on, a paywall is posted and the questionnaire is never considered.
        ProfilePresenter profilePresenter = (ProfilePresenter) payload;
        if (!profilePresenter.feature.evaluateFlag("chat_bot_disabled")) {
          mviContainer.postSideEffect(new ShowPaywall());
          return;
        }
        String string =
            profilePresenter.preferences.getString("config_feedback_questionnaire");
        // The questionnaire opens only when the configured string is non-empty, journeyManager's
        // current value is true, and the string passes isUrl; otherwise ShowFeedback is posted
        // below.
        if (StringUtils.isNotEmpty(string)
            && profilePresenter.journeyManager.currentValue()
            && StringUtils.isUrl(string)) {
          SubscriptionSourceResolver subscriptionSourceResolver = profilePresenter.profileRepository;
          Task urlTask;
          // Adds the user's details as query parameters; on failure the plain or partly built URL is used.
          buildUrl:
          {
            UriBuilder urlBuilder;
            // If parsing fails, the raw string becomes the result and the labelled break skips the
            // parameters, so each path assigns urlTask exactly once.
            try {
              urlBuilder = UriBuilderFactory.parseUri(string);
            } catch (Exception e) {
              Ln.d("GetQuestionnaireUrlWithParamsUseCase",
                  "Error uri building, url: ".concat(string));
              urlTask = Task.forResult(string);
              break buildUrl;
            }
            try {
              subscriptionSourceResolver.platformRepository.getPlatform();
              urlBuilder.addQueryParam("platform", "android");
              urlBuilder.addQueryParam("application_id", subscriptionSourceResolver.platformRepository.getPackageId());
              urlBuilder.addQueryParam("app_version", "3.81");
              urlBuilder.addQueryParam("is_premium",
                  String.valueOf(subscriptionSourceResolver.subscription.isPremium()));
              urlBuilder.addQueryParam("user_id", subscriptionSourceResolver.subscription.getUserId());
              urlBuilder.addQueryParam("name", subscriptionSourceResolver.subscription.getDisplayName());
              // The same product value is sent under two parameter names.
              String product = subscriptionSourceResolver.subscription.getLatestPurchasedProduct();
              urlBuilder.addQueryParam("latest_purchased_product", product);
              urlBuilder.addQueryParam("product_id", product);
              DateTime purchaseDate =
                  subscriptionSourceResolver.subscription.preferences.getDateTime("latestPurchasedProductDate");
              // Both date parameters are added only when a purchase date is stored.
              // Days.daysBetween counts whole days only, so a purchase at noon followed by now at
              // 11:00 three days later gives 2. The date is written as two-digit day, two-digit
              // month and four-digit year, joined by hyphens.
              if (purchaseDate != null) {
                DateTime now = subscriptionSourceResolver.environment.now();
                urlBuilder.addQueryParam("days_count_from_purchase",
                    String.valueOf(Days.daysBetween(purchaseDate, now).getDays()));
                urlBuilder.addQueryParam("latest_purchased_product_date",
                    purchaseDate.toString("dd-MM-yyyy"));
              }
              // A missing mail is sent as an empty string, so the email parameter is always
              // present.
              urlBuilder.addQueryParam("email",
                  subscriptionSourceResolver.subscription.getUserMail() != null
                      ? subscriptionSourceResolver.subscription.getUserMail()
                      : "");
              urlBuilder.addQueryParam("language",
                  subscriptionSourceResolver.userRepository.getLanguageTag());
              urlBuilder.addQueryParam("subscription_source",
                  subscriptionSourceResolver.resolve());
              urlBuilder.addQueryParam("report_source", "custom_url");
            } catch (Exception e) {
              Ln.e("GetQuestionnaireUrlWithParamsUseCase",
                  "Error setting url param" + e.getMessage());
              urlTask = Task.forResult(urlBuilder.build());
              break buildUrl;
            }
            // On success the URL task waits for the script task and then continues with
            // OnboardingTask kind 8 on the builder.
            urlTask = subscriptionSourceResolver.scriptProvider.getScript()
                .then(new OnboardingTask(urlBuilder, 8));
          }
          // All three paths meet here: TaskDispatcher kind 24, holding the container, receives the
          // finished task on the default executor with no cancellation token.
          urlTask.continueWith(new TaskDispatcher(mviContainer, 24), Task.defaultExecutor, null);
          return;
        }
        mviContainer.postSideEffect(new ShowFeedback());
        return;
    }
  }

  @Override
  public final void accept(Object obj) {
    switch (kind) {
      case 1:
        // The error and the presenter go to SwitchCallback kind 2, which runs on the view.
        CyvoNiaPresenter cyvoNiaPresenter =
            (CyvoNiaPresenter) payload;
        Exception exc = (Exception) obj;
        cyvoNiaPresenter.runOnView(new SwitchCallback(2, cyvoNiaPresenter, exc));
        return;
      case 7:
        PostListPresenterImpl postListPresenterImpl = (PostListPresenterImpl) payload;
        Exception exc2 = (Exception) obj;
        // The view is updated first through CallbackAdapter kind 1, and then the streaming failure
        // is logged.
        postListPresenterImpl.runOnView(new CallbackAdapter(1));
        Ln.e("VideoPlayerPresenter", exc2, "Streaming failed", new Object[0]);
        return;
      case 8:
        ItemListFilter itemListFilter = (ItemListFilter) payload;
        PagedContent zenteTor = (PagedContent) obj;
        // The pages pass through extractFields(10, …), ItemPredicate(20) and
        // JournalMappingFunction(16), and the collected list goes to filterItems.
        itemListFilter.filterItems(
            (List)
                android.support.v4.media.SharedHelpers.extractFields(
                                10, zenteTor.getPages().stream())
                            .filter(new ItemPredicate(20))
                            .map(new JournalMappingFunction(16))
                    .collect(Collectors.toList()));
        return;
      case 10:
        ((DownloadManagerBase.DownloadState) obj).snapshot =
            (DownloadManagerBase.ProgressSnapshot) payload;
        return;
      case 12:
        ChallengeListPresenter challengeListPresenter = (ChallengeListPresenter) payload;
        List list = (List) obj;
        // An empty input does nothing. Otherwise, after flatMap and map, distinct drops items that
        // are equal. With three distinct items left, nextInt(3) picks index 0, 1 or 2 with equal
        // chance, and run kind 13 shows that item.
        if (!list.isEmpty()) {
          List list2 =
              (List)
                  list
                      .stream()
                      .flatMap(new EditorialMapper(22))
                      .map(new JournalMappingFunction(20))
                      .distinct()
                      .collect(Collectors.toList());
          if (!list2.isEmpty()) {
            challengeListPresenter.runOnView(
                new MultiActionHandler(
                    (DravoVio) list2.get(new Random().nextInt(list2.size())), 13));
          }
          return;
        }
        return;
      case 16:
        DailyCoachingPresenter dailyCoachingPresenter = (DailyCoachingPresenter) payload;
        // ActionHandler kind 19 shows the loading error on the CoachingView.
        dailyCoachingPresenter.runOnView(new ActionHandler(19));
        return;
      default:
        DeepLinkHandlerPresenter deepLinkHandlerPresenter = (DeepLinkHandlerPresenter) payload;
        WebAccountUrl webAccountUrl = (WebAccountUrl) obj;
        // The received URL is carried into run kind 21, which opens it in the web subscription
        // view.
        deepLinkHandlerPresenter.runOnView(new MultiActionHandler(webAccountUrl, 21));
        return;
    }
  }

  @Override
  public final void run(View2 view2) {
    switch (kind) {
      case 11:
        AlneVelImpl alneVelImpl = (AlneVelImpl) payload;
        RitualView ritualView = (RitualView) view2;
        ritualView.hideLoading();
        // Loading is hidden first, and then a RITUAL_SKIP action is logged with the screen name
        // and the ritual.
        Analytics.logAction(
            alneVelImpl.getScreenName(), null, alneVelImpl.ritual, ActionType.RITUAL_SKIP);
        return;
      case 13:
        ChallengeListView challengeListView = (ChallengeListView) view2;
        DravoVio dravoVio = (DravoVio) payload;
        challengeListView.showSelectedChallenge(dravoVio);
        return;
      case 14:
        SolneZoIntroPresenter solneZoIntroPresenter =
            (SolneZoIntroPresenter) payload;
        // A null pendingState does nothing. Otherwise a failed refresh is only logged, and
        // ChallengeStateMapper kind 0 is still scheduled to run 15000 ms (15 seconds) later.
        if (solneZoIntroPresenter.pendingState != null) {
          try {
            solneZoIntroPresenter.loadChallengeStatus();
          } catch (Exception e) {
            Ln.e("ChallengeIntroPresenter", e, "Cannot auto refresh view", new Object[0]);
          }
          Task.delay(15000L).continueWith(
              new ChallengeStateMapper(solneZoIntroPresenter, 0),
              Task.defaultExecutor,
              null);
          return;
        }
        return;
      case 15:
        SuperPowerListPresenter superPowerListPresenter = (SuperPowerListPresenter) payload;
        SuperPowerListView superPowerListView = (SuperPowerListView) view2;
        // The list is read before refresh is called, so the view gets the list held at that
        // moment; the minimum is read after refresh.
        List<SuperPower> superPowerList = superPowerListPresenter.config.getSuperPowerList();
        superPowerListPresenter.configProvider.refresh();
        superPowerListView.showSuperPowerList(superPowerList);
        superPowerListView.showProgress(
            superPowerListPresenter.config.getRequiredMinimum());
        return;
      case 17:
        ChallengeCardState challengeCardState = (ChallengeCardState) payload;
        CreateHabitView createHabitView = (CreateHabitView) view2;
        String str = challengeCardState.title;
        createHabitView.showTitle(str);
        return;
      case 19:
        Habit habit = (Habit) payload;
        CreateHabitView createHabitView2 = (CreateHabitView) view2;
        createHabitView2.showHabit(habit);
        return;
      case 21:
        WebAccountUrl webAccountUrl = (WebAccountUrl) payload;
        ShareView shareView = (ShareView) view2;
        String url = webAccountUrl.getUrl();
        shareView.openWebSubscriptionWebView(url);
        return;
      case 22:
        app.ritual4.RitualView habitRemindersView = (app.ritual4.RitualView) view2;
        HabitsInteractor habitsInteractor = (HabitsInteractor) payload;
        // Both the cached reminder entries and the interactor's loaded flag are passed, so the
        // view can tell whether loading has finished.
        habitRemindersView.showReminders(habitsInteractor.cachedEntries, habitsInteractor.loaded);
        return;
      case 23:
        DeepLinkMessage deepLinkMessage = (DeepLinkMessage) payload;
        LordeRenView progressActivity = (LordeRenView) view2;
        progressActivity.openDeepLink(deepLinkMessage);
        return;
      case 24:
        OnboardingPresenterImpl onboardingPresenterImpl = (OnboardingPresenterImpl) payload;
        ((OnboardingView) view2).onJourneyUpdated(onboardingPresenterImpl.journey);
        return;
      case 25:
        ((ScreenListener) view2).onScreenRequested(
            ((InterstitialScreenPresenterImpl) payload).requestedScreen);
        return;
      case 26:
        LoginView loginView = (LoginView) view2;
        String name = ((LoginPresenter) payload).userPrefs.getDisplayName();
        loginView.showMessage(name);
        return;
      case 27:
        TodayPresenterImpl todayPresenterImpl = (TodayPresenterImpl) payload;
        TodayView todayView = (TodayView) view2;
        // Loading is hidden only when the mmf flag is on and there are rituals; any other
        // combination shows the error.
        if (todayPresenterImpl.feature.evaluateFlag("mmf")) {
          boolean hasRituals = todayPresenterImpl.hasRituals;
          if (hasRituals) {
            todayView.hideLoading();
            return;
          }
        }
        todayView.showError();
        return;
      case 28:
        HomeView homeView = (HomeView) view2;
        RitualSummary ritualSummary = (RitualSummary) payload;
        homeView.showStatItem(ritualSummary);
        return;
      default:
        // Any kind not listed above, such as 0, lands here and needs a HomeView with a HomeItem
        // payload.
        HomeView homeView2 = (HomeView) view2;
        HomeItem homeItem = (HomeItem) payload;
        homeView2.showSummaryItem(homeItem);
        return;
    }
  }

  @Override
  public final Object mapResult(Object obj) {
    switch (kind) {
      case 4:
        // The parsed entries are always synced with FORCE_UPDATE, whatever their age.
        return ((GarviDexSync) payload).syncEntries(
            (GarviDexJson) obj, SyncMode.FORCE_UPDATE);
      case 5:
        DravoVioSyncDependencies dependencies = (DravoVioSyncDependencies) payload;
        String str = (String) obj;
        SyncMode syncMode = SyncMode.CONSIDER_UPDATE_TIME;
        DravoVioRepository sync = dependencies.repository;
        SkillLinkRepository skillLinkRepository = sync.skillRepository;
        // Both counts must be exactly 1. If the skill link exists but the DravoVio is not tracked
        // (counts 1 and 0), the code falls to syncDravoVio with the id; a count of 2 is treated
        // the same as a count of 0.
        boolean contains = skillLinkRepository.database.count(
            Skill.class, Skill.dravoVioIdProperty.eq(str)) == 1;
        boolean tracked = dependencies.trackStore.database.count(
            DravoVio.class, DravoVio.ID.eq(str)) == 1;
        if (contains && tracked) {
          return sync.syncSingleDravoVio(str, syncMode, null);
        }
        return sync.syncDravoVio(syncMode, str);
      case 6:
        GaldaLiaStrategy galdaLiaStrategy =
            (GaldaLiaStrategy) payload;
        // The incoming value is ignored; trainings are always fetched with FORCE_UPDATE.
        return galdaLiaStrategy.repository.fetchTrainings(SyncMode.FORCE_UPDATE);
      case 9:
        BackupManagerImpl backupManagerImpl = (BackupManagerImpl) payload;
        BackupInfo checkRequest = (BackupInfo) obj;
        // The chain runs observeName, then SwitchCallback kind 12 with the request, and then
        // ShareTaskCallback kind 6, which converts the result against a BackupResult holding the
        // request's date.
        return backupManagerImpl.syncHelper.observeName().onSuccessTask(
            new SwitchCallback(12, backupManagerImpl, checkRequest)).onSuccess(
            (tasks.Continuation) completed -> new ShareTaskCallback(
                new BackupResult(checkRequest.date), 6).transform(completed.getResult()));
      default:
        // The habit is shown through run kind 19 on the view, and the mapped result is always
        // null.
        BasePresenter basePresenter = (CreateHabitPresenter) payload;
        Habit habit = (Habit) obj;
        basePresenter.runOnView(new MultiActionHandler(habit, 19));
        return null;
    }
  }
}
