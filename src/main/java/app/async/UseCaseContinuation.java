/*
 * Single continuation that holds many unrelated follow-up steps, with kind choosing the branch in
 * then. Each branch casts target and payload to the types it expects, then uses the finished
 * task's result or error. It returns a plain value, a new or reused Task, or null after handing
 * work to a presenter's view. Several branches catch a failed task and enqueue a retry operation
 * instead of passing the error on, returning a fixed value. FetchContinuation creates kind 19 of
 * this class after loading a journey, passing the onboarding presenter and habit.
 */
package app.async;

import android.support.v4.media.SharedHelpers;

import analytics.Analytics;

import app.callbacks2.ActionDispatcher;
import kotlin.jvm.internal.Intrinsics;
import app.challenge6.AlnoTraPresenter;
import app.tortano.TortaNoPresenter;
import app.circles.CircleRepository;
import app.coaching5.TaskCallable;
import app.draronor.DailyCoachingPresenter;
import app.congrat.SwitchCallback;
import app.dailycheck.DefaultSkillManager;
import app.dailycheck.FirebaseDynamicLinkParams;
import app.dailycheck.ReminderMessageProvider;
import app.dailycheck.SkillManager;
import app.dashboard.ChallengeSettingsStore;
import app.dashboard.JournalPhotoOperation;
import app.deeplink.share.ShareUrlGenerator;
import app.deeplink2.DispatchFunction;
import app.discussion.model.Keyed;
import app.discussion.model.PostModel;
import app.dispatch5.CallbackDispatcher2;
import app.feed5.FeedApiImpl;
import app.home.ScreenActionHandler;
import app.home.TodayPresenter;
import app.keyword.KeywordResolver;
import app.onboarding2.OnBoardingSceneCallback;
import app.onboarding3.OnboardingPresenterImpl;
import app.ordering.DefaultItemOrdering;
import app.post.PostDetailsPresenterImpl;
import app.presenter.feature.SkillLevelPresenter2;
import app.presenter.feature.SkillLevelPresenterBase;
import app.presenter.feature.SkillLevelSaveTask;
import app.presenter.feature.TagSet;
import app.purchase.PriceFormatter;
import app.purchase.ProductsFetchReporter;
import app.repository.SkillLevelRepository;
import app.ritual2.RitualSyncHandler;
import app.ritual6.RitualModeConsumer;
import app.ritual6.AlneVel;
import app.snapshot.HabitSnapshot;
import app.store.MultiCaseCallable;
import app.storage2.DayEndProperty;
import app.subscription2.PurchaseOperationContext;
import app.today.TodayPresenterImpl;
import app.ui.dialogs.TaskDispatcher;
import app.ui.lambdas.ConfigValueExtractor;
import app.ui.listeners.CallbackDispatcher;

import challenge.Challenge;

import dorrero.MembersPage;

import co.sylavik.app.ui.screen.addhabit.AddHabitActivity;
import co.sylavik.app.ui.screen.alarm.PopupAlarmActivity;
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.Purchase;
import co.sylavik.shared.billing.WebPlanRepository;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.config.share.model.UtmParams;
import co.sylavik.shared.config.share.model.data.DravoVioShareData;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.ChallengeRitualConfig;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.mvp.deeplink.share.TrackerLinkGenerator;
import co.sylavik.shared.operation.SavePurchaseOperation;
import co.sylavik.shared.operation.SendDailyPledgeToBackendOperation;

import events.NotificationEvent;

import feed2.FeedPresenter;
import feed3.FeedDependencies;

import home.items.LifecycleCardItem;
import home.items.MakeMeFabulousItem;
import home.items.RateItem;

import journal.JournalEntry;

import members.MembersCta;
import members.MembersState;

import mvp.BasePresenter;

import onboarding4.OnboardingPresenter2;

import org.joda.time.DateTime;

import syririx.SyriRixComponents;

import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class UseCaseContinuation implements Continuation {

    /**
     * Selects the branch in then; values 0 to 28 have their own case and any other value falls to
     * the skill-level save in the default branch.
     */
    public final int kind;
    /**
     * Object the branch acts on; its type must match the kind, since each branch casts it and a
     * mismatch throws ClassCastException when then runs.
     */
    public final Object target;
    /**
     * Extra value for the branch, such as an id, a model or a ValueHolder; it is cast per kind
     * just like target.
     */
    public final Object payload;

    public UseCaseContinuation(int i, Object target, Object payload) {
        this.kind = i;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object then(Task task) {
        // The task argument is the finished antecedent task, and each branch reads its result only
        // after casting it to the type that kind expects.
        switch (this.kind) {
            case 0: {
                RemoteContentApi remoteContentApi = (RemoteContentApi) target;
                String challengeId = (String) payload;
                String accessToken = (String) task.getResult();
                // The challenge id is sent wrapped in double quote characters, so abc is passed
                // with a quote before and after it.
                return remoteContentApi.contentService.getGarviDexEntriesByGarviDex(accessToken, SharedHelpers.concat("\"", challengeId, "\""));
            }
            case 1: {
                FeedApiImpl feedApi = (FeedApiImpl) target;
                String postId = (String) payload;
                List postModelList = (List) task.getResult();
                // Wraps the post found in the loaded list in an already completed task.
                return Task.forResult(FeedApiImpl.findPostById(postId, postModelList));
            }
            case 2: {
                final AddHabitActivity addHabitActivity = (AddHabitActivity) target;
                String habitId = (String) payload;
                // The habit load is chained with a TaskDispatcher on the UI thread executor, and
                // this branch returns null without waiting for it.
                addHabitActivity.presenter.loadHabits(habitId, false).continueWith(new TaskDispatcher(addHabitActivity, 3), Task.UI_THREAD_EXECUTOR);
                return null;
            }

            case 3: {
                final PopupAlarmActivity popupAlarmActivity = (PopupAlarmActivity) target;
                HabitSnapshot snapshot = (HabitSnapshot) payload;
                // Whether the voice alarm plays comes from the ritual in the snapshot, read
                // through its boolean property.
                boolean booleanValue = snapshot.ritual.get(Ritual.activateVoiceAlarmProperty).booleanValue();
                popupAlarmActivity.showAndPlayIntro(snapshot.habit, booleanValue);
                return null;
            }

            case 4: {
                final CoachingAudioActivity coachingAudioActivity = (CoachingAudioActivity) target;
                String id = (String) payload;
                // On failure the error is logged and reported to the product fetch analytics, and
                // null is returned in place of a formatter.
                if (task.isFaulted()) {
                    Ln.w("CoachingAudioActivity", new Exception(task.getError()), "Failed to get product for `getProductPrice`: %s", task.getError().getMessage());
                    ProductsFetchReporter productsFetchReporter = coachingAudioActivity.productFetchAnalytics;
                    productsFetchReporter.reportFetchFailure(task.getError(), "CoachingAudioActivity", "getProductPrice");
                    return null;
                }
                PriceFormatter priceFormatter = new PriceFormatter();
                BillingClient billingClient = coachingAudioActivity.purchaseManager;
                // On success the formatter is built from the billing client and the fetched
                // product list, then tied to the requested id or alias.
                priceFormatter.initWith2(billingClient, (List) task.getResult());
                priceFormatter.idOrAlias = id;
                return priceFormatter;
            }

            case 5: {
                WebPlanRepository webPlanRepository = (WebPlanRepository) target;
                // Requested plan values. A faulted load, or a list missing any of them, triggers
                // fetchPlans with false, and its result is mapped through CallbackDispatcher2 kind
                // 15; otherwise the original task itself is returned.
                List plans = (List) payload;
                // Reuse the loaded plans only when they cover every requested plan
                return !task.isFaulted() && ((List) ((List) task.getResult()).stream().map(new ConfigValueExtractor(5)).collect(Collectors.toList())).containsAll(plans) ? task : webPlanRepository.fetchPlans(plans, false).map(new CallbackDispatcher2(15, webPlanRepository, plans));
            }

            case 6: {
                final PurchaseOperationContext context = (PurchaseOperationContext) target;
                Purchase purchase = (Purchase) payload;
                // A failed first save is not passed on: the purchase is wrapped in an operation
                // and enqueued for a later attempt.
                if (task.isFaulted()) {
                    Ln.w("TriggerSavePurchaseUseCase", "Saving Purchase did not succeed for the first time, scheduling operation");
                    SavePurchaseOperation savePurchaseOperation = new SavePurchaseOperation(purchase);
                    context.operationManager.enqueue(savePurchaseOperation);
                }
                // Returns the same event whether or not the save failed, so the next step cannot
                // tell the two apart.
                return NotificationEvent.INSTANCE;
            }

            case 7: {
                CircleRepository circleRepository = (CircleRepository) target;
                ValueHolder taskCompletionSource2 = (ValueHolder) payload;
                // Nothing is synced or evicted when the fetch failed; the branch still returns the
                // event.
                if (!task.isFaulted()) {
                    List list = (List) task.getResult();
                    // Each entry in the holder's collection is mapped with the fetched list
                    // through DispatchFunction kind 1, then the mapped entries are converted and
                    // handed to the syncer before the cache is cleared.
                    List mappedItems = (List) ((Collection) taskCompletionSource2.get()).stream().map(new DispatchFunction(1, circleRepository, list)).collect(Collectors.toList());
                    circleRepository.syncer.syncCircles(circleRepository.mapper.mapCircleEntries(mappedItems));
                    // Empties the cache and records the sync time under the cache lock, so
                    // readers never see one updated without the other.
                    synchronized (circleRepository.cache) {
                        circleRepository.cache.evictAll();
                        circleRepository.lastSync = circleRepository.clock.now();
                    }
                }
                return NotificationEvent.INSTANCE;
            }

            case 8: {
                SyriRixComponents pledgeComponents = (SyriRixComponents) target;
                Keyed keyed = (PostModel) payload;
                // A failed send is retried later by enqueuing an operation keyed by the post's
                // key; the post is returned in both cases.
                if (task.isFaulted()) {
                    Ln.i("PerformDailyPledgeUseCase", task.getError(), "Initial sending of dailyPledge confirmation to backend failed, scheduling operation");
                    SendDailyPledgeToBackendOperation operation = new SendDailyPledgeToBackendOperation(keyed.getKey());
                    pledgeComponents.operations.enqueue(operation);
                }
                return keyed;
            }

            case 9: {
                BasePresenter tortaNoPresenter = (TortaNoPresenter) target;
                Task task2 = (Task) payload;
                // A failed remote load is only logged, and the view is not touched.
                if (task.isFaulted()) {
                    Ln.w("TortaNoPresenter", task.getError(), "cannot load members from remote");
                    return null;
                }
                // The view is refreshed unless the cached members are known to be unchanged
                boolean changed = true;
                // payload is the cached load; if it failed there is nothing to compare, so the
                // view refreshes.
                if (!task2.isFaulted()) {
                    MembersPage remoteResult = (MembersPage) task.getResult();
                    MembersPage cachedResult = (MembersPage) task2.getResult();
                    MembersState membersState = remoteResult.getData();
                    MembersState state2 = cachedResult.getData();
                    MembersCta ctaData = membersState.getCtaData();
                    // CTA data counts as equal when both are null or equal by equals; avatar lists
                    // are compared only by size, so different avatars with the same count read as
                    // unchanged when the page counts also match.
                    boolean equals = ((ctaData == null && state2.getCtaData() != null) || (ctaData != null && !ctaData.equals(state2.getCtaData())) || membersState.getAvatars().size() != state2.getAvatars().size()) ? false : true;
                    if (equals && remoteResult.getCount() == cachedResult.getCount()) {
                        changed = false;
                    }
                }
                if (changed) {
                    // The refresh runs on the view with the remote task, via CallbackDispatcher2
                    // kind 18.
                    tortaNoPresenter.runOnView(new CallbackDispatcher2(18, tortaNoPresenter, task));
                }
                return null;
            }

            case 10: {
                PostDetailsPresenterImpl postDetailsPresenter2 = (PostDetailsPresenterImpl) target;
                PostModel postModel = (PostModel) payload;
                // The comment-created event is tracked with properties chosen by the loading
                // strategy before the post is reloaded from remote, and the reload task is
                // returned.
                Analytics.EventProperties eventProperties = postDetailsPresenter2.loadingStrategy.getAnalyticsProperties(postModel);
                postDetailsPresenter2.analytics.track("Feed Comment Created", eventProperties);
                return postDetailsPresenter2.loadRemotePost(postModel);
            }

            case 11: {
                FeedPresenter feedPresenter = (FeedPresenter) target;
                Keyed keyed = (PostModel) payload;
                DravoVio track = (DravoVio) task.getResult();
                // Properties pair the feed id and the track title from the task result with the
                // liked post's key and a fixed type label.
                Analytics.EventProperties eventProperties = new Analytics.EventProperties("ParentId", feedPresenter.feed.getId(), "ParentName", track.getTitle(), "Id", keyed.getKey(), "Type", "Live Challenge Feed");
                feedPresenter.analytics.track("Feed Post Liked", eventProperties);
                return null;
            }

            case 12: {
                final JournalPhotoOperation journalPhotoOperation = (JournalPhotoOperation) target;
                JournalEntry journalEntry = (JournalEntry) payload;
                // When the photo step failed, MultiCaseCallable kind 17 runs with the store and
                // entry. On success its result is passed to CallbackDispatcher kind 27, whose
                // value is cast to the Task returned. A successful task is returned unchanged.
                if (task.isFaulted()) {
                    ChallengeSettingsStore challengeSettingsStore = journalPhotoOperation.store;
                    return Task.call(new MultiCaseCallable(17, challengeSettingsStore, journalEntry)).onSuccessTask((Continuation) completed -> (Task) new CallbackDispatcher(journalPhotoOperation, 27).apply(completed.getResult()));
                }
                return task;
            }
            case 13: {
                FeedDependencies feedDependencies = (FeedDependencies) target;
                String id = (String) payload;
                app.discussion.model.EnrollResponse resourceProvider = (app.discussion.model.EnrollResponse) task.getResult();
                // Topics are named from the feed id, so id 42 gives FEED_42.
                String feedId = Intrinsics.stringPlus("FEED_", id);
                String currentFeedId = resourceProvider.topicToRegister;
                // With no topic to register, the branch only subscribes to this feed's topic.
                if (currentFeedId == null) {
                    return feedDependencies.topicLoader.subscribe(feedId);
                }
                // Otherwise it unsubscribes from the last stored topic, or from this feed's topic
                // when none is stored, and TaskDispatcher kind 5 continues with the old and new
                // topic names.
                String orDefault = feedDependencies.preferencesHolder.preferences.getString("last_subscribed_feed_topic", null);
                if (orDefault == null) {
                    orDefault = feedId;
                }
                return feedDependencies.topicLoader.unsubscribe(orDefault).continueWithTask(new onboarding3.TaskDispatcher(5, feedDependencies, orDefault, currentFeedId));
            }
            case 14: {
                DefaultSkillManager defaultSkillManager = (DefaultSkillManager) target;
                ChallengeRitualConfig challengeRitualConfig = (ChallengeRitualConfig) payload;
                // Records which challenge ritual was deleted last by storing its ritual id,
                // widened to long.
                defaultSkillManager.challengeRitualManager.preferences.putLong("lastChallengeRitualDeleted", (long) challengeRitualConfig.getRitualId());
                return NotificationEvent.INSTANCE;
            }

            case 15: {
                final ReminderMessageProvider reminderMessageProvider = (ReminderMessageProvider) target;
                final DateTime dateTime = (DateTime) payload;
                DayEndProperty dayEndProperty = reminderMessageProvider.preferences;
                // Hours before the day end still count as the previous day
                int hourOfDay = (dayEndProperty.getValue().intValue() == 0) ? dateTime.getHourOfDay() : dateTime.getHourOfDay() < dayEndProperty.getValue().intValue() ? 23 : dateTime.getHourOfDay();
                // Keys encode time as hour times 100 plus minute. With day end 4, 2:15 becomes
                // hour 23 and key 2315, while 7:05 stays 705; a day end of 0 leaves the hour as
                // is.
                int minuteOfHour = (hourOfDay * 100) + dateTime.getMinuteOfHour();
                ArrayList arrayList = new ArrayList(reminderMessageProvider.messagesByMinute.keySet());
                // An exact match returns the message stored for that minute.
                if (arrayList.indexOf(minuteOfHour) != -1) {
                    return reminderMessageProvider.messagesByMinute.get(minuteOfHour);
                }
                // Otherwise the key is inserted and sorted to find the nearest earlier key: with
                // keys 600 and 900, key 730 lands at index 1 and the message for 600 is returned.
                arrayList.add(minuteOfHour);
                Collections.sort(arrayList);
                int index = arrayList.indexOf(minuteOfHour);
                // A time before every key has no earlier message, so the formatter is stopped and
                // null returned; an empty map also ends here.
                if (index == 0) {
                    reminderMessageProvider.formatter.onStop();
                    return null;
                }
                return reminderMessageProvider.messagesByMinute.get((Integer) arrayList.get(index - 1));
            }

            case 16: {
                final AlnoTraPresenter onboardingPresenter = (AlnoTraPresenter) target;
                Challenge challenge = (Challenge) payload;
                // The task and challenge are handed to ActionDispatcher kind 20, run on the
                // presenter's view.
                onboardingPresenter.runOnView(new ActionDispatcher(20, onboardingPresenter, task, challenge));
                return null;
            }
            case 17: {
                final RitualSyncHandler ritualSyncHandler = (RitualSyncHandler) target;
                String uid = (String) payload;
                // If an internet-required card exists in the session cache, it is marked enabled
                // before the skill is chosen.
                Card card = ritualSyncHandler.sessionCache.findByType(CardType.INTERNET_REQUIRED);
                if (card != null) {
                    ritualSyncHandler.sessionCache.markEnabled(card);
                }
                ArrayList skills = ritualSyncHandler.skillCache.findAllByUid(uid);
                // Pick the first locked skill that directly follows a completed one
                Skill skill = null;
                // The loop runs from the end and keeps overwriting, so the lowest matching index
                // wins. For states COMPLETED, LOCKED, COMPLETED, LOCKED, both index 3 and index 1
                // match and index 1 is kept; index 0 can never match.
                for (int index = skills.size() - 1; index >= 0; index--) {
                    Skill candidate = (Skill) skills.get(index);
                    if (candidate.getState() == LockState.LOCKED && index - 1 >= 0 && ((Skill) skills.get(index - 1)).getState() == LockState.COMPLETED) {
                        skill = candidate;
                    }
                }
                SkillManager skillManager = ritualSyncHandler.dravoVioRepo;
                SkillLevelRepository goalRepository = ritualSyncHandler.skillRepository;
                if (skill == null) {
                    // With no such skill, the choice is the skill at the position after the
                    // current skill, for the same uid.
                    skill = ritualSyncHandler.skillCache.findByPositionAndUid(goalRepository.findByUid(skillManager.getCurrentSkillId()).getSkill().getPosition().intValue() + 1, uid);
                }
                SkillLevel contentGoal = goalRepository.findContentGoal(skill.getUid());
                // The content goal of the chosen skill is marked done and returned as this step's
                // result.
                skillManager.setSkillDone(contentGoal, true);
                return contentGoal;
            }
            case 18: {
                final ShareUrlGenerator shareUrlGenerator = (ShareUrlGenerator) target;
                ShareData shareData = (ShareData) payload;
                TrackerLinkGenerator trackerLinkGenerator = shareUrlGenerator.shareOptionProvider;
                FirebaseDynamicLinkParams boundFirebaseDynamicLinkParams;
                try {
                    UtmParams utmParams = (UtmParams) task.getResult();
                    String generateUrlToShare = shareUrlGenerator.generateUrlToShare(shareData, utmParams);
                    String baseUrl = shareUrlGenerator.baseUrl;
                    shareUrlGenerator.configProvider.getPackageId();
                    // The share URL's base is swapped for a fixed scheme string to form the deep
                    // link passed to the landing-page and tracker builders.
                    String replace = generateUrlToShare.replace(baseUrl, "example.mind://");
                    DravoVioShareData dravoVioData = shareData.getDravoVioData();
                    KeywordResolver keywordResolver = shareUrlGenerator.inviteStore;
                    // Placeholders are filled only when present: the track title when the share
                    // data has a context track with a title, and the share link when the config
                    // has one.
                    if (dravoVioData != null) {
                        DravoVio track = dravoVioData.getContextDravoVio();
                        if (track != null) {
                            String title = track.getTitle();
                            if (title != null) {
                                keywordResolver = keywordResolver.withKeyword("{{SKILLTRACK_TITLE}}", title);
                            }
                        }
                    }
                    KeywordResolver linkResolver = shareData.getConfig().getShareLink() != null
                            ? keywordResolver.withKeyword("{{LINK}}", shareData.getConfig().getShareLink()) : keywordResolver;
                    Optional<String> universalLink = shareUrlGenerator.shareLinkFactory.buildLandingPageUrl(shareData.getConfig(), linkResolver, shareData.getTrackerId(), trackerLinkGenerator.getSenderAppId(), replace);
                    Optional<String> trackerLink;
                    // Without a landing-page URL, a tracker link is generated and the universal
                    // link falls back to generateUrlIfSupported; with one, the same URL serves as
                    // both.
                    if (!universalLink.isPresent()) {
                        trackerLink = trackerLinkGenerator.doTrackerLinkGeneration(shareData.getConfig(), shareData.getTrackerId(), replace);
                        universalLink = shareUrlGenerator.generateUrlIfSupported(shareData, utmParams);
                    } else {
                        trackerLink = universalLink;
                    }
                    boundFirebaseDynamicLinkParams = new FirebaseDynamicLinkParams(generateUrlToShare, universalLink, trackerLink, utmParams, shareData.getConfig().getSocialSi(), shareData.getConfig().getSocialSt(), shareData.getConfig().getSocialSd());
                } catch (Exception exception) {
                    // Any failure is logged with the share id and rethrown, so no dynamic link is
                    // built.
                    Ln.wtf("DeepLinkUrlGenerator", exception, "Cannot generate dynamic link for share ID: %s", shareData.getShareId());
                    throw exception;
                }
                // The dynamic link is built from the share URL, both link options, the UTM params
                // and the config's social fields.
                return shareUrlGenerator.deepLinkConfigStore.buildFirebaseDynamicLink(boundFirebaseDynamicLinkParams);
            }

            case 19: {
                final OnboardingPresenterImpl onboardingPresenter = (OnboardingPresenterImpl) target;
                Habit habit = (Habit) payload;
                // Runs CallbackDispatcher kind 22 on the view with the habit and the journey task.
                onboardingPresenter.runOnView(new app.cyvonia.CallbackDispatcher(22, habit, task));
                return null;
            }
            case 20: {
                final DailyCoachingPresenter dailyCoachingPresenter = (DailyCoachingPresenter) target;
                final ValueHolder taskCompletionSource2 = (ValueHolder) payload;
                // Runs TaskCallable kind 26 on the background executor and returns its task.
                return Task.call(new TaskCallable(26, dailyCoachingPresenter, taskCompletionSource2), Task.BACKGROUND_EXECUTOR, null);
            }

            case 21: {
                final TodayPresenterImpl todayPresenterImpl = (TodayPresenterImpl) target;
                ValueHolder taskCompletionSource2 = (ValueHolder) payload;
                List list3 = (List) task.getResult();
                // The holder must hold a non-null Boolean, since it is unboxed here; it is passed
                // to the view with the loaded list.
                boolean hasUpdate = (boolean) ((Boolean) taskCompletionSource2.get());
                todayPresenterImpl.runOnView(new OnBoardingSceneCallback(todayPresenterImpl, hasUpdate, list3, 6));
                return null;
            }
            case 22: {
                final TodayPresenter todayPresenter = (TodayPresenter) target;
                MakeMeFabulousItem makeMeFabulousItem = (MakeMeFabulousItem) payload;
                // Kinds 22 and 23 differ only in the item and the SwitchCallback kind: 22 for this
                // item and 21 for the lifecycle card.
                todayPresenter.runOnView(new SwitchCallback(22, todayPresenter, makeMeFabulousItem));
                return null;
            }
            case 23: {
                final TodayPresenter todayPresenter = (TodayPresenter) target;
                LifecycleCardItem lifecycleCardItem = (LifecycleCardItem) payload;
                todayPresenter.runOnView(new SwitchCallback(21, todayPresenter, lifecycleCardItem));
                return null;
            }
            case 24: {
                final TodayPresenter todayPresenter = (TodayPresenter) target;
                RateItem rateItem = (RateItem) payload;
                // Returns loadSection's result for the rate item directly.
                return todayPresenter.loadSection(rateItem);
            }

            case 25: {
                final TodayPresenter todayPresenter = (TodayPresenter) target;
                List challengesNotInvited = (List) payload;
                // Starts TaskCallable kind 18 with the presenter and the challenges not invited,
                // and returns its task.
                return Task.call(new app.tasks3.TaskCallable(18, todayPresenter, challengesNotInvited));
            }
            case 26: {
                final AlneVel alneVel = (AlneVel) target;
                final ValueHolder taskCompletionSource2 = (ValueHolder) payload;
                // RitualModeConsumer kind 1 gets both the task and the holder and runs on the
                // view.
                alneVel.runOnView(new RitualModeConsumer(task, taskCompletionSource2, 1));
                return null;
            }

            case 27: {
                final OnboardingPresenter2 onboardingPresenter2 = (OnboardingPresenter2) target;
                OnboardingStep onboardingStep = (OnboardingStep) payload;
                String uiImage = ((DravoVio) task.getResult()).getImage();
                // The track image is stored under toolBarImage before the view action runs with
                // the step and task.
                onboardingPresenter2.remoteConfig.storage.putString("toolBarImage", uiImage);
                onboardingPresenter2.runOnView(new ScreenActionHandler(7, onboardingStep, task));
                return null;
            }

            case 28: {
                final DefaultItemOrdering defaultItemOrdering = (DefaultItemOrdering) target;
                UserHabit userHabit = (UserHabit) payload;
                // Posts onboarding4 SwitchCallback kind 1 with the user habit to the view.
                defaultItemOrdering.runOnView(new onboarding4.SwitchCallback(1, defaultItemOrdering, userHabit));
                return null;
            }
            default: {
                SkillLevelPresenter2 skillLevelPresenter2 = (SkillLevelPresenter2) target;
                SkillLevelPresenterBase.SkillLevelPlacement skillLevelPlacement = (SkillLevelPresenterBase.SkillLevelPlacement) payload;
                TagSet tagSet = (TagSet) task.getResult();
                // Any unlisted kind saves the skill level: uid comes from the presenter's current
                // skill level, and SkillLevelSaveTask gets the placement, the tags from the task
                // and true.
                String uid = skillLevelPresenter2.data().getSkillLevel().getUid();
                return Task.call(new SkillLevelSaveTask(skillLevelPresenter2, uid, skillLevelPlacement, tagSet, true));
            }

        }
    }

}
