/*
 * A Continuation shared by many task chains. The int taskType picks a branch in then: codes 0 to
 * 12 each have their own case, and any other code takes the default. owner, payload and extra are
 * cast to the types that branch expects, so every construction site must pass a matching triple.
 * Each branch reads the finished antecedent Task and either acts on it and returns null, or
 * returns a value or a follow-up Task that becomes the next link's input. Several branches hand
 * their work to a presenter's runOnView instead of touching views directly.
 */
package app.ui.lottie2;

import app.callbacks4.JournalActionHandler;
import app.capture.StringFormatter;
import app.congrat.CongratBackgroundTask;
import app.dailycheck.RitualCreator;
import app.deeplink.DeeplinkLauncher;
import app.deeplink.ServiceFeedSource;
import app.deeplink.share.DeepLinkHandlerPresenter;
import app.deeplink3.DeeplinkContext;
import app.deeplink3.KeywordDeeplinkContext;
import app.discussion.model.Keyed;
import app.discussion.model.PostModel;
import app.habit.create.ReminderPresenter;
import app.habit.create.ViewUpdate;
import app.home.TodayPresenter;
import app.post.PostDetailsPresenterImpl;
import app.ritual3.RitualCreatorImpl;
import app.share2.GenericSharePresenter;
import app.tasks2.DispatchCallback;
import com.google.common.base.CaseFormat;
import co.sylavik.app.deeplink.handler.DeeplinkFilterPredicate;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.Purchase;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.feature.sync.content.data.NoContentException;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;
import co.sylavik.shared.util.RuntimeAssert;

import com.airbnb.lottie.LottieAnimationView;
import com.google.common.collect.Lists;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import feed2.FeedPresenter;

import habitsource.RemoteHabitSource;

import home.items.ReminderItem;

import app.keyword.KeywordResolver;

import onboarding3.TaskDispatcher2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.joda.time.DateTime;

import params.ShareParams;
import params.ShareRequest;
import co.sylavik.shared.config.share.model.ShareDataType;

import challenge.Challenge;
import feed.FeedId;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;

import text.StringUtils;

public final class ResultDispatcher implements Continuation {
    public final int taskType;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public ResultDispatcher(int taskType, Object owner, Object payload, Object extra) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object then(Task task) throws MissingSolneZoConfigException {
        // Only case 5 uses this value; 4 remains when none of that case's conditions picks another
        // type.
        int dravoVioType = 4;

        int kind = this.taskType;
        // Stays null unless case 5 receives a non-null result, and it is that case's return value.
        KeywordDeeplinkContext deeplinkContextResult = null;
        Object extraValue = this.extra;
        Object payloadValue = this.payload;
        Object ownerValue = this.owner;

        switch (kind) {
            case 0: {
                // Runs on the UI thread after a LottieFileRequest's remote fetch; the previous
                // link's result is expected to be the animation JSON text.
                LottieFileRequest lottieFileRequest = (LottieFileRequest) ownerValue;
                LottieListener lottieListener = (LottieListener) payloadValue;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) extraValue;
                // getClass() calls like this one only force a NullPointerException when the cast
                // value is null.
                lottieFileRequest.getClass();
                // A fault or empty text ends with onError, and the animation is left unchanged.
                if (task.isFaulted() || StringUtils.isEmpty((CharSequence) task.getResult())) {
                    lottieListener.onError();
                    return null;
                }
                // The remote location is passed as Lottie's cache key, so loading the same
                // location again can reuse the parsed composition.
                lottieAnimationView.setAnimationFromJson((String) task.getResult(), lottieFileRequest.fallbackErrorMessage);
                lottieAnimationView.playAnimation();
                lottieListener.onSuccess();
                return null;
            }
            case 1: {
                // Stores the Boolean result in the holder first, then returns the SKU lookup for
                // this one purchase as the next link's input.
                ValueHolder completionSource = (ValueHolder) ownerValue;
                BillingClient.SkuLookup skuLookup = (BillingClient.SkuLookup) payloadValue;
                Purchase purchase = (Purchase) extraValue;
                completionSource.set((Boolean) task.getResult());
                return skuLookup.lookup(Collections.singletonList(purchase.getSku()));
            }
            case 2: {
                PostDetailsPresenterImpl postDetailsPresenter2 = (PostDetailsPresenterImpl) ownerValue;
                Keyed postModel = (PostModel) payloadValue;
                String string = (String) extraValue;
                postDetailsPresenter2.getClass();
                // Returns the remote deleteComment call made with this post's key and the extra
                // string, so the chain continues with its outcome.
                String postKey = postModel.getKey();
                return postDetailsPresenter2.dataSource.remoteApi.deleteComment(postKey, string);
            }
            case 3: {
                FeedPresenter feedPresenter = (FeedPresenter) ownerValue;
                Challenge challenge = (Challenge) payloadValue;
                DravoVio dravoVio = (DravoVio) extraValue;
                // Runs three steps in order: load the top bar, then the TaskDispatcher of kind 4,
                // then the DispatchCallback of kind 14. The last two are attached through
                // onSuccessTask on the background executor.
                return feedPresenter.loadFeedTopBar(challenge, dravoVio).onSuccessTask(new onboarding3.TaskDispatcher(4, feedPresenter, challenge, dravoVio), Task.BACKGROUND_EXECUTOR).onSuccessTask(new DispatchCallback(14, feedPresenter, challenge), Task.BACKGROUND_EXECUTOR);
            }
            case 4: {
                GenericSharePresenter genericSharePresenter = (GenericSharePresenter) ownerValue;
                ShareParams shareParams = (ShareParams) payloadValue;
                TaskCompletionSource completionSource = (TaskCompletionSource) extraValue;
                genericSharePresenter.getClass();
                // A fault is only logged along with the share option. The view dispatcher still
                // runs either way and receives the task so it can inspect the outcome.
                if (task.isFaulted()) {
                    Ln.e("GenericSharePresenter", "Failed to start share process with shared id %s", shareParams.getRequest().getOption());
                }
                genericSharePresenter.runOnView(new app.dispatch5.TaskDispatcher(genericSharePresenter, task, shareParams, completionSource, 3));
                return null;
            }
            case 5: {
                DeeplinkLauncher deeplinkLauncher = (DeeplinkLauncher) ownerValue;
                DeeplinkLauncher.Input input = (DeeplinkLauncher.Input) payloadValue;
                ValueHolder completionSource = (ValueHolder) extraValue;
                deeplinkLauncher.getClass();
                // With no result, the holder is left unset and null is returned.
                if (task.getResult() != null) {
                    DravoVio dravoVio = (DravoVio) task.getResult();
                    String dravoVioId = input.getDravoVioId();
                    Optional<? extends FeedId> feedId = input.getFeedId();
                    ServiceFeedSource serviceFeedSource = (ServiceFeedSource) deeplinkLauncher.feedSource;
                    serviceFeedSource.getClass();
                    // Precedence: a non-free challenge gives 1, no feed id gives 2, and a feed
                    // whose source is a SolneZoSource gives 3. A feed id with any other
                    // source keeps 4.
                    if (dravoVio.isNotFreeChallenge()) {
                        dravoVioType = 1;
                    } else if (!feedId.isPresent()) {
                        dravoVioType = 2;
                    } else {
                        FeedId selectedFeedId = feedId.get();
                        // A feed a live challenge is named for is a live challenge's feed.
                        if (serviceFeedSource.feedService.getChallengeName(selectedFeedId).isPresent()) {
                            dravoVioType = 3;
                        }
                    }
                    // The type name is converted from UPPER_UNDERSCORE to LOWER_UNDERSCORE, so a
                    // name like SOME_TYPE becomes some_type.
                    CaseFormat upperUnderscore = CaseFormat.UPPER_UNDERSCORE;
                    CaseFormat lowerUnderscore = CaseFormat.LOWER_UNDERSCORE;
                    String string = StringFormatter.typeName(dravoVioType);
                    upperUnderscore.getClass();
                    lowerUnderscore.getClass();
                    if (lowerUnderscore != upperUnderscore) {
                        string = upperUnderscore.to(lowerUnderscore, string);
                    }
                    // Two placeholders are always filled; FEED_ID is added only when a feed id is
                    // present, giving three entries.
                    HashMap<String, String> map = new HashMap<>(3);
                    map.put("{{SKILLTRACK_ID}}", dravoVioId);
                    map.put("{{SKILLTRACK_TYPE}}", string);
                    if (feedId.isPresent()) {
                        map.put("{{FEED_ID}}", feedId.get().getId());
                    }
                    // The deeplink is resolved through the repository given these keywords. The
                    // resolver's result is stored in the holder before the context is built.
                    String resolvedDeeplink = deeplinkLauncher.feedRepository.withKeywords(map).resolve(input.getDeeplink());
                    completionSource.set(deeplinkLauncher.dravoVioResolver.resolve(resolvedDeeplink));
                    HashMap<String, String> keywords = new HashMap<>();
                    // The same pairs are copied into the context's keyword map, with an assertion
                    // that each key matches KEYWORD_PATTERN.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        String keyword = entry.getKey();
                        String value = entry.getValue();
                        RuntimeAssert.assertTrue(KeywordResolver.KEYWORD_PATTERN.matcher(keyword).matches(), "withKeyword should only be used with {{KEYWORDS}}");
                        keywords.put(keyword, value);
                    }
                    Ln.ifTrue(keywords.isEmpty()).e("DeeplinkContext", "Building empty DeeplinkContext");
                    deeplinkContextResult = new KeywordDeeplinkContext(keywords);
                }
                return deeplinkContextResult;
            }
            case 6: {
                RemoteHabitSource habitApi = (RemoteHabitSource) ownerValue;
                String language = (String) payloadValue;
                String habitId = (String) extraValue;
                habitApi.getClass();
                // Falls back to English only when all three conditions hold: the task failed, the
                // language is not en, and the error is a NoContentException. Example: de with a
                // NoContentException refetches the habit in en. An en failure, or any other error,
                // passes the original task through unchanged, so there is never a second retry.
                if (task.isFaulted() && !"en".equals(language) && task.getError() instanceof NoContentException) {
                    Ln.i("HabitApi", "Failed to download Habit %s for %s language. Falling back to %s version...", habitId, language, "en");
                    return habitApi.api.getHabit(habitId, "en");
                } else {
                    return task;
                }
            }
            case 7: {
                ReminderPresenter reminderPresenter = (ReminderPresenter) ownerValue;
                List list = (List) payloadValue;
                List selectedTypes = (List) extraValue;
                ImmutableList<RitualType> timesOfDay = ReminderPresenter.TIMES_OF_DAY;
                reminderPresenter.getClass();
                // filteredTypes keeps the elements of list that this predicate, built from
                // selectedTypes, accepts.
                DeeplinkFilterPredicate deeplinkFilterPredicate = new DeeplinkFilterPredicate(selectedTypes, 1);
                list.getClass();
                ArrayList filteredTypes = Lists.newArrayList(Iterables.filter(list, deeplinkFilterPredicate::apply));
                Iterator<RitualType> it = timesOfDay.iterator();
                while (it.hasNext()) {
                    RitualType ritualType = it.next();
                    // Each time of day that has no ritual is skipped.
                    Ritual ritual = reminderPresenter.reminderRepository.findByType(ritualType);
                    if (ritual != null) {
                        List<UserHabit> userHabits = reminderPresenter.habitRepository.findByRitual(ritual.getId());
                        // The filteredTypes check comes first, so a type found in both lists has
                        // the habit removed rather than created.
                        if (filteredTypes.contains(ritualType)) {
                            Habit habit = (Habit) task.getResult();
                            RitualCreator ritualCreator = reminderPresenter.userRepository;
                            ritualCreator.getClass();
                            ritualCreator.removeRitualHabitById(ritual, userHabits, habit.getUid());
                        } else if (selectedTypes.contains(ritualType)) {
                            Habit habit2 = (Habit) task.getResult();
                            RitualCreator ritualCreator2 = reminderPresenter.userRepository;
                            ritualCreator2.createRitualHabit(ritual, userHabits, habit2);
                        }
                    }
                }
                // The Habit result passes through as the next link's input.
                return (Habit) task.getResult();
            }
            case 8: {
                RitualCreatorImpl ritualCreatorImpl = (RitualCreatorImpl) ownerValue;
                List rituals = (List) payloadValue;
                TaskCompletionSource completionSource = (TaskCompletionSource) extraValue;
                ritualCreatorImpl.getClass();
                // The antecedent task is not read; the rituals and the completion source go to the
                // view.
                ritualCreatorImpl.runOnView(new app.camera.TaskDispatcher(19, ritualCreatorImpl, rituals, completionSource));
                return null;
            }
            case 9: {
                DeepLinkHandlerPresenter deepLinkHandlerPresenter = (DeepLinkHandlerPresenter) ownerValue;
                ShareData shareData = (ShareData) payloadValue;
                DeeplinkContext deeplinkContext = (DeeplinkContext) extraValue;
                deepLinkHandlerPresenter.getClass();
                // A fault sends a fixed handler to the view. Otherwise the view update receives
                // the share data, the task and the deeplink context.
                if (task.isFaulted()) {
                    deepLinkHandlerPresenter.runOnView(new JournalActionHandler(14));
                } else {
                    deepLinkHandlerPresenter.runOnView(new ViewUpdate(deepLinkHandlerPresenter, shareData, task, deeplinkContext, 1));
                }
                return null;
            }
            case 10: {
                DeepLinkHandlerPresenter deepLinkHandlerPresenter2 = (DeepLinkHandlerPresenter) ownerValue;
                ShareParams shareParams2 = (ShareParams) payloadValue;
                DeeplinkContext deeplinkContext2 = (DeeplinkContext) extraValue;
                deepLinkHandlerPresenter2.getClass();
                // The result is the validation outcome. On failure the code logs and retries with
                // default ShareParams under the same deeplink context.
                if ((Boolean) task.getResult()) {
                    deepLinkHandlerPresenter2.handleShareDeepLink(shareParams2, deeplinkContext2);
                } else {
                    Ln.wtf("DeepLinkHandlerPresenter", "Share parameters didn't pass validation, fallback to default!" + ". Share Type: " + shareParams2.getShareDataType() + ", Common Share Parameters: " + shareParams2.getUri());
                    String shareId = shareParams2.getRequest().getOption();
                    deepLinkHandlerPresenter2.deepLinkParser.getClass();
                    Map<String, String> emptyParameters = Collections.emptyMap();
                    // The defaults are no URI and no parameters, a ShareRequest tagged default
                    // that carries over the original option id, and the SKILL_TRACK type.
                    ShareParams defaultShareParams = new ShareParams(new ShareParams.DeepLinkUri(null, emptyParameters), new ShareRequest("default", shareId, null, null), null, ShareDataType.SKILL_TRACK);
                    deepLinkHandlerPresenter2.handleShareDeepLink(defaultShareParams, deeplinkContext2);
                }
                return null;
            }
            case 11: {
                TodayPresenter todayPresenter = (TodayPresenter) ownerValue;
                DateTime dateTime = (DateTime) payloadValue;
                ReminderItem reminderItem = (ReminderItem) extraValue;
                todayPresenter.getClass();
                // The antecedent task is not read; the date and the reminder item go to the view
                // through a dispatcher.
                todayPresenter.runOnView(new TaskDispatcher2(24, todayPresenter, dateTime, reminderItem));
                return null;
            }
            case 12: {
                TodayPresenter todayPresenter2 = (TodayPresenter) ownerValue;
                String skillId = (String) payloadValue;
                TaskCompletionSource completionSource = (TaskCompletionSource) extraValue;
                Skill skill = todayPresenter2.dataManager.getLogger().findByUid(skillId);
                // The source is completed only when the skill is found, otherwise it stays
                // incomplete. The List result passes on either way.
                if (skill != null) {
                    completionSource.setResult(skill);
                }
                return (List) task.getResult();
            }
            default: {
                TodayPresenter todayPresenter3 = (TodayPresenter) ownerValue;
                List firstList = (List) payloadValue;
                List secondList = (List) extraValue;
                todayPresenter3.getClass();
                // Any code outside 0 to 12 lands here. It starts a fresh task and passes extra
                // before payload to the background task's constructor.
                return Task.call(new CongratBackgroundTask(3, todayPresenter3, secondList, firstList));
            }
        }
    }
}
