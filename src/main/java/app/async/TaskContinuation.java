/*
 * Turns a finished task into the next value or task for many unrelated callers, with the behaviour
 * chosen by a numeric kind fixed at construction. Each branch casts owner and argument to the
 * types it expects, so a caller must pair a kind with matching values, and any kind outside 0 to
 * 28 falls to the default branch. A branch either computes a value from the task result (kind 0
 * picks the newest minor version for ContentApiMinorVersionProvider), starts a further task for
 * the chain to wait on, or hands the task to a view callback and returns null. Only kinds 0, 4, 7,
 * 8 and 12 inspect the task's failure themselves.
 */
package app.async;

import app.dailycheck.RitualResolver;
import app.dailycheck.ReminderMessageProvider;

import app.presenter.feature.DispatchingContinuation;
import app.presenter.feature.SkillLevelController;
import app.presenter.feature.SkillLevelGoalPresenter;
import app.presenter.feature.SkillLevelPresenter2;
import app.presenter.feature.SkillLevelPresenterBase.SkillLevelPlacement;
import app.presenter.feature.SkillLevelPresenterData;
import app.presenter.feature.SkillLevelRepositoryPresenter;

import app.callbacks2.ActionDispatcher;
import app.callbacks2.CallbackDispatcher;

import app.circles2.CircleCallback;

import app.config4.StepType;

import app.contentstate.ContentWithFlags;

import app.congrat.SwitchCallback;

import app.dispatch2.LorviTroPresenter;
import app.dispatch2.ShowResultAction;

import app.feed5.FeedApiImpl;

import app.home.ScreenActionHandler;
import app.home.TodayPresenter;

import app.database2.MultiTaskCallable;

import app.payweb.presenter.PayWebPresenter;

import app.ritual4.RitualCallTask;

import app.ritual5.DrariDorPresenter;

import app.ritual6.RitualModeConsumer;
import app.ritual6.AlneVel;

import app.shake.CommonUtils;

import app.storage2.UserStorage;

import app.store.MultiCaseCallable;

import app.tabs.repo.TabRepository;

import app.tabs4.MultiTaskHandler;

import app.tasks3.TaskCallable;

import app.today.TodayPresenterAction;

import app.today5.RitualBubbleDependencies;

import app.galdalia.GaldaLiaStrategy;

import app.challenge6.SolneZoIntroPresenter;

import app.purchase.PriceFormatter;

import analytics.Analytics;

import auth.OperationHolder;
import auth.UserAuthManager;

import co.sylavik.app.ui.screen.addhabit.AddHabitActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.PurchaseType;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.feature.fileupload.data.model.json.UploadUrlResponseJson;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;
import co.sylavik.shared.operation.DailySyncOperation;
import co.sylavik.shared.operation.FcmTokenOperation;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.ruleengine.data.NotificationContent;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterators;
import com.google.common.collect.Ordering;
import com.google.common.collect.ImmutableList;

import app.onboarding.SyncDependencies;

import feed.DravoVioFeedId;

import com.google.common.base.Optional;

import onboarding3.EnergyOnboardingManager;
import onboarding3.TaskDispatcher2;
import onboarding3.LetterTipListener;
import onboarding3.DelayedSupplier;
import onboarding3.DispatchPredicate;

import home.items.DataItem;
import home.items.RitualCardItem;
import home.items.GarvoLixItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.deeplink2.SolneZoRepository;

import loader.LoaderContinuation;
import loader.RitualLoader;

import login.LoginPresenter;

import live.model.SolneZo;
import live.model.SolneZoModel;


import plans.PlanResolver;
import app.purchase.usage.PlanUsage;
import app.links.LinkResolution;

import onboarding4.OnboardingPresenter2;

import org.joda.time.DateTime;


import sphere.dialog.FullSphereDialogFragment;

import sync.SyncMode;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionHandler;
import tasks.ValueHolder;

import text.StringUtils;

import org.joda.time.Minutes;
import org.joda.time.Duration;

import uri.UriBuilder;
import uri.UriBuilderFactory;

/**
 * Continuation shared by several call sites; {@code kind} selects the behaviour and
 * {@code owner} / {@code argument} carry the captured values.
 */
public final class TaskContinuation implements Continuation {
    /**
     * Selects the switch branch in then; it is never changed after construction, so one instance
     * always runs the same branch.
     */
    public final int kind;
    /**
     * The object the branch works on; its required type depends on kind, and a mismatch fails with
     * ClassCastException when then runs, not when the instance is built.
     */
    public final Object owner;
    /**
     * Second captured value, such as a URL, tag, item or value holder; its type also depends on
     * kind.
     */
    public final Object argument;

    public TaskContinuation(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object then(Task task) throws Exception {
        switch (kind) {
            case 0: {
                // Paired with ContentApiMinorVersionProvider.getMinorVersion, which creates kind 0
                // with itself as owner and the listing URL as argument.
                ContentApiMinorVersionProvider provider = (ContentApiMinorVersionProvider) owner;
                String fetchUrl = (String) argument;
                // getClass() dereferences the owner, so a null owner fails here with a
                // NullPointerException before any work; the same call plays this role in the other
                // branches.
                provider.getClass();

                Exception exync = task.getError();

                // Read before the fault check; it is only used on the non-faulted paths below.
                Map<String, String> result = (Map<String, String>) task.getResult();

                if (task.isFaulted()) {
                    String errorMessage = android.support.v4.media.SharedHelpers.concat("Failed to get minor version minorVersionFetchUrl=[ ", fetchUrl, " ]");
                    // I/O and API failures are logged as warnings and any other error as an error,
                    // but every fault is rethrown the same way, so callers of getMinorVersion see
                    // an ApiException with the original cause attached.
                    if (exync instanceof IOException || exync instanceof ApiException) {
                        Ln.w("ContentApiMinorVersionProviderImpl", exync, errorMessage);
                    } else {
                        Ln.e("ContentApiMinorVersionProviderImpl", exync, errorMessage);
                    }
                    throw new ApiException(errorMessage, exync);
                } else if (result == null || result.isEmpty()) {
                    String errorMessage = android.support.v4.media.SharedHelpers.concat("Failed to get minor version (empty result) minorVersionFetchUrl=[ ", fetchUrl, " ]");
                    Ln.e("ContentApiMinorVersionProviderImpl", errorMessage);
                    throw new ApiException(errorMessage);
                } else {
                    // The keys are version numbers; the highest one is the newest.
                    Set<String> versions = result.keySet();
                    Ordering ordering = Ordering.natural();
                    // Kind 0 of FunctionMapper parses each key with Integer.parseInt, so a key
                    // that is not a decimal integer ends this branch with NumberFormatException.
                    FunctionMapper mapper = new FunctionMapper(0);
                    versions.getClass();
                    Optional<Object> itr = Optional.absent();
                    ordering.getClass();
                    Iterator iter = versions.iterator();
                    // Comparing parsed integers rather than strings matters: for keys "3", "12"
                    // and "7" the result is 12, whereas string order would pick "7".
                    Integer first = (Integer) ordering.max(Iterators.transform(iter, mapper::apply));

                    // The count is of all keys in the listing, not only the newest; the newest
                    // value is what becomes the task result.
                    Ln.i("ContentApiMinorVersionProviderImpl", "Found %d versions, newest: %d", versions.size(), first);
                    return first;
                }
            }
            case 1: {
                FeedApiImpl feedApi = (FeedApiImpl) owner;
                String id = (String) argument;
                feedApi.getClass();

                List item = (List) task.getResult();
                // The lookup result is wrapped in an already completed task so this branch can sit
                // in a chain that expects a Task back.
                return Task.forResult(FeedApiImpl.findPostById(id, item));
            }
            case 2: {
                EnergyOnboardingManager manager = (EnergyOnboardingManager) owner;

                MainActivity activity = (MainActivity) argument;

                ImmutableList<StepType> list = EnergyOnboardingManager.ONBOARDING_STEPS;

                manager.getClass();

                // The listener and supplier both capture the manager and activity; the supplier
                // also gets the listener, so the same listener instance is shared.
                LetterTipListener listener = new LetterTipListener(manager, activity);
                DelayedSupplier supplier = new DelayedSupplier(manager, activity, listener);

                DispatchPredicate predicate = new DispatchPredicate(0);

                Executor executor = Task.BACKGROUND_EXECUTOR;

                // Runs the supplier's task first, then continues with kind 3 of
                // TaskCompletionHandler, which receives the predicate and the supplier; the
                // returned task is that continuation.
                return ((Task) supplier.get())
                        .continueWithTask(new TaskCompletionHandler(3, predicate, supplier));
            }
            case 3: {
                {
                    AddHabitActivity activity = (AddHabitActivity) owner;

                    ContentWithFlags item = (ContentWithFlags) argument;

                    int i = AddHabitActivity.CLASS_INIT;

                    // Habit loading is started and its outcome is handled by
                    // ContinuationDispatcher kind 4 on the UI thread; this branch does not wait
                    // for it and returns null at once.
                    activity.presenter.loadHabitsForRitual(item.content, false)
                            .continueWith(new ContinuationDispatcher(4, activity, item), Task.UI_THREAD_EXECUTOR);
                }

                return null;
            }
            case 4: {
                FullSphereDialogFragment fragment = (FullSphereDialogFragment) owner;

                List productIds = (List) argument;

                int i = FullSphereDialogFragment.DEFAULT_INT;
                fragment.getClass();

                // On failure the error is both logged and reported to the product repository under
                // the screen and action names used here.
                if (task.isFaulted()) {
                    Exception exception = task.getError();
                    Ln.w("FullSphereDialogFragment", new Exception(exception), "Failed to get product for `showContent`: %s", task.getError().getMessage());
                    fragment.productRepository.reportFetchFailure(task.getError(), "FullSphereDialogFragment", "showContent");
                }

                List products;
                // On failure the formatters are built against ImmutableList.of() instead of the task result.
                if (task.isFaulted()) {
                    // Falling back to an empty list keeps the loop below running on failure, so
                    // one formatter is still built per requested product id.
                    products = ImmutableList.of();
                } else {
                    products = (List) task.getResult();
                }

                List prices = new ArrayList();

                // One PriceFormatter is made per id, in the order of the argument list, and each
                // receives the full product list.
                for (String productId : (List<String>) productIds) {
                    PriceFormatter priceFormatter = new PriceFormatter();
                    priceFormatter.initWith2(fragment.billingManager, products);
                    priceFormatter.idOrAlias = productId;
                    // Semi-annual is checked before yearly, so an id matching both gets divisor 6;
                    // ids matching neither keep the formatter's own default divisor.
                    if (fragment.billingManager.isSemiAnnual(productId)) {
                        priceFormatter.divisor = 6;
                    } else if (fragment.billingManager.isYearly(productId)) {
                        priceFormatter.divisor = 12;
                    }
                    prices.add(priceFormatter);
                }

                // The formatters are published as an immutable copy, replacing any previous list
                // on the fragment.
                fragment.products = ImmutableList.copyOf(prices);

                return null;
            }

            case 5:
                PlanResolver resolver = (PlanResolver) owner;
                String originalPlan = (String) argument;

                resolver.getClass();
                ArrayList<PlanUsage> planUsages = (ArrayList<PlanUsage>) task.getResult();

                // Both flags are read from the same usage list; planUsed is carried into the
                // result whether or not the plan name is rewritten.
                boolean primaryUsed = planUsages.contains(PlanUsage.PRIMARY_USED);
                boolean planUsed = planUsages.contains(PlanUsage.USED);
                if (primaryUsed) {
                    // Swap the plan names for their secondary counterparts, ignoring case.
                    Map<String, String> planMatcher = new HashMap<>();
                    planMatcher.put("normalmonthly", "secondarymonthly");
                    planMatcher.put("discountmonthly", "secondarymonthly");
                    planMatcher.put("normalsemester", "secondarysemester");
                    planMatcher.put("discountsemester", "secondarysemester");
                    planMatcher.put("normalannual", "secondaryannual");
                    planMatcher.put("discountannual", "secondaryannual");
                    // Flag value 2 is Pattern.CASE_INSENSITIVE, so the alternation of the six keys
                    // matches any casing; the map is keyed in lower case, which is why the match
                    // is lower-cased before lookup.
                    Matcher matcher = Pattern.compile(StringUtils.join(planMatcher.keySet(), "|"), 2).matcher(originalPlan);
                    StringBuffer sb = new StringBuffer();
                    while (matcher.find()) {
                        // Example: "NormalMonthly-promo" matches "NormalMonthly", which
                        // lower-cases to "normalmonthly" and is replaced, giving
                        // "secondarymonthly-promo"; text outside matches is copied unchanged.
                        matcher.appendReplacement(sb, planMatcher.get(matcher.group().toLowerCase()));
                    }
                    matcher.appendTail(sb);

                    return new LinkResolution(sb.toString(), planUsed);
                } else {
                    // Without a primary-used entry the plan name passes through as given.
                    return new LinkResolution(originalPlan, planUsed);
                }

            case 6: {
                UserAuthManager manager1 = (UserAuthManager) owner;
                String localFileUri = (String) argument;

                manager1.getClass();
                // The upload URL comes from the antecedent's response, and the file is opened from
                // the local path captured as the argument.
                String url = ((UploadUrlResponseJson) task.getResult()).url;
                File file = new File(localFileUri);
                // Returns the upload task itself, so the chain continues only once the upload
                // finishes.
                return manager1.uploadApi.upload(file, url);
            }
            case 7: {
                UserAuthManager manager = (UserAuthManager) owner;
                ValueHolder source = (ValueHolder) argument;

                UserStorage userStorage = manager.userStore;

                // Cleared before the outcome is checked, so the in-progress flag is reset on both
                // success and failure.
                userStorage.preferences.putBoolean("loginInProgress", false);
                if (task.isFaulted()) {
                    // On failure the manager is reset and signed out, then the original error is
                    // rethrown so callers still see why login failed.
                    manager.resetAndSignOut();
                    throw task.getError();
                } else {
                    Analytics.refresh();

                    // The log user id is set from storage after analytics refresh, tying later log
                    // lines to the signed-in user.
                    Ln.setUserId(userStorage.getUserId());

                    OperationHolder operationHolder = manager.operationHolder;

                    operationHolder.getClass();
                    // The FCM token operation is queued first. The data source is reset before the
                    // "solneZo" daily sync is queued.
                    FcmTokenOperation operation = new FcmTokenOperation();
                    OperationQueue queue = operationHolder.operation;
                    queue.enqueue(operation);

                    // Order matters here: the token operation is queued, then the data source
                    // syncs, then the daily sync is queued, so it follows the sync in the queue.
                    operationHolder.dataSource.sync();
                    queue.enqueue(new DailySyncOperation("solneZo"));

                    // The branch result is whatever the captured holder holds, not the
                    // antecedent's result.
                    return (Boolean) source.get();
                }
            }
            case 8: {
                SolneZoRepository repository = (SolneZoRepository) owner;
                String id = (String) argument;

                repository.getClass();

                Exception exception = task.getError();
                // Only an ApiException with status 404 is translated; any other error, or success,
                // returns the antecedent task unchanged so it flows through the chain as it was.
                boolean solneZoNotFound = exception instanceof ApiException && ((ApiException) exception).statusCode == 404;
                if (solneZoNotFound) {
                    String msg = String.format("Cannot find Live Challenge: %s", id);
                    // Turns the missing challenge into a distinct failed task whose message
                    // carries the requested id.
                    return Task.forError(new MissingSolneZoConfigException(msg));
                } else {
                    return task;
                }
            }
            case 9:
                RitualLoader loader = (RitualLoader) owner;

                RitualLoader.Request loadRequest = (RitualLoader.Request) argument;

                // Fetches by the request key and hands the outer antecedent task to
                // LoaderContinuation kind 0, so that continuation can combine the new fetch with
                // the earlier result.
                return loader.repository
                        .fetch(loadRequest.getKey())
                        .continueWith(new LoaderContinuation(0, task));
            case 10:
                SyncDependencies dep = (SyncDependencies) owner;

                String ritualTag = (String) argument;

                RitualResolver notifier = dep.notifier;
                notifier.getClass();
                // The notifier work runs through Task.call with MultiCaseCallable kind 21 and the
                // ritual tag; its task is what the chain waits on.
                return Task.call(new MultiCaseCallable(21, notifier, ritualTag));
            case 11:
                GaldaLiaStrategy strategy = (GaldaLiaStrategy) owner;

                SyncMode syncMode = (SyncMode) argument;

                strategy.getClass();

                ArrayList<Task> loadTasks = new ArrayList<>();

                for (Training training : (ArrayList<Training>) strategy.trainingStore.getAllTrainings()) {
                    syncMode.getClass();
                    // Categories are synced remotely only in FORCE_UPDATE mode; any other mode
                    // passes false.
                    boolean updateCategoriesRemotely = syncMode == SyncMode.FORCE_UPDATE;
                    // Each training gets its own sync task followed by ContinuationDispatcher kind
                    // 18 on success, so that step runs per training and only if that training's
                    // sync succeeded.
                    loadTasks.add(strategy.categoryStore
                            .syncSteps(training, updateCategoriesRemotely)
                            .onSuccess(new ContinuationDispatcher(18, strategy, training)));
                }
                // The combined task finishes when every per-training task has finished.
                return Task.whenAll(loadTasks);
            case 12:
                ReminderMessageProvider provider = (ReminderMessageProvider) owner;

                Reminder reminder = (Reminder) argument;

                provider.getClass();

                // Failed lookups and null notifications are skipped, leaving any existing entry
                // for that time in place.
                if (!task.isFaulted()) {
                    NotificationContent firstNotification = (NotificationContent) task.getResult();

                    if (firstNotification != null) {
                        Integer hour = reminder.getHour();
                        // The key packs the reminder time as hour times 100 plus minute: 7:05
                        // gives 705 and 19:30 gives 1930. A later reminder at the same time
                        // replaces the earlier message.
                        int key = hour * 100 + reminder.getMinute();
                        provider.messagesByMinute.put(key, firstNotification.getBody());
                    }
                }
                return null;
            case 13: {
                // This is alnevel.AlneVel, not the app.ritual6 AlneVel
                // that kind 20 uses.
                alnevel.AlneVel alneVel = (alnevel.AlneVel) owner;
                Ritual ritual = (Ritual) argument;

                alneVel.getClass();

                // The task and ritual are handed to the view through TaskDispatcher2 kind 21;
                // nothing is returned to the chain.
                alneVel.withView(new TaskDispatcher2(21, alneVel, task, ritual));
                return null;
            }
            case 14: {
                SolneZoIntroPresenter introPresenter = (SolneZoIntroPresenter) owner;
                SolneZoIntroPresenter.ChallengeRequest request = (SolneZoIntroPresenter.ChallengeRequest) argument;

                introPresenter.getClass();

                SolneZo challenge = (SolneZo) task.getResult();

                // The request source is kept as the fallback picture id when no challenge is
                // returned.
                String dravoVioChallengeIdMaybe = request.getSource();
                // Holds the challenge's dravoVioId, or the request source when no challenge came
                // back. The check below requires one of them to be non-null.
                if (challenge != null) {
                    introPresenter.challengePictureUrl = ((SolneZoModel) challenge).dravoVioId;
                } else {
                    introPresenter.challengePictureUrl = dravoVioChallengeIdMaybe;
                }

                // Fails fast if neither the challenge nor the request gave a picture id.
                CommonUtils.checkNotNullMessage(introPresenter.challengePictureUrl, "At this point `dravoVioChallengeId` should never be empty.");

                // Without a challenge there is no discussion feed, so the feed id is cleared
                // rather than left from an earlier load.
                if (challenge != null) {
                    introPresenter.feedId = ((SolneZoModel) challenge).discussionFeedId;
                } else {
                    introPresenter.feedId = null;
                }

                String solneZoType;
                String solneZoDurationInHours;
                String solneZoStatus;
                String solneZoHoursUntilStart;

                if (challenge != null) {
                    SolneZoModel solneZoModel = (SolneZoModel) challenge;
                    // The type is LIVE_AUTOMATED only when the discussion feed id is a
                    // DravoVioFeedId.
                    solneZoType = solneZoModel.discussionFeedId instanceof DravoVioFeedId ? "LIVE_AUTOMATED" : "LIVE_MANUAL";
                    DateTime endDate = challenge.getEndDate();
                    DateTime startDateTime = solneZoModel.startDateTime;

                    // Duration is counted in whole hours between start and end: a 36 hour 30
                    // minute challenge reports "36".
                    solneZoDurationInHours = Integer.toString(new Duration(startDateTime, endDate).toStandardHours().getHours());

                    solneZoStatus = introPresenter.challengeRepository.getStatus(challenge).name();

                    DateTime now = introPresenter.notificationManager.now();
                    startDateTime = solneZoModel.startDateTime;

                    Minutes unit = Minutes.ZERO;

                    // Minutes until start are divided by 60 and rounded up: 90 minutes gives 1.5
                    // and then "2", while a start 125 minutes ago gives -2.08 and then "-2".
                    solneZoHoursUntilStart = Integer.toString((int) Math.ceil(Minutes.minutesBetween(now, startDateTime).getMinutes() / 60.0F));

                    introPresenter.analyticsParams.put("ChallengePicture", introPresenter.challengePictureResolver.getUrl(solneZoModel.dravoVioId));
                } else {
                    if (introPresenter.challengePictureUrl != null) {
                        introPresenter.analyticsParams.put("ChallengePicture", introPresenter.challengePictureResolver.getUrl(introPresenter.challengePictureUrl));
                    }

                    // A request without a challenge is reported as REGULAR with the timing and
                    // status fields set to "N/A".
                    solneZoType = "REGULAR";
                    solneZoDurationInHours = "N/A";
                    solneZoStatus = "N/A";
                    solneZoHoursUntilStart = "N/A";
                }

                // These four analytics keys are written on both paths, so every run overwrites the
                // previous values.
                introPresenter.analyticsParams.put("Type", solneZoType);
                introPresenter.analyticsParams.put("SolneZoDurationInHours", solneZoDurationInHours);
                introPresenter.analyticsParams.put("SolneZoStatus", solneZoStatus);
                introPresenter.analyticsParams.put("SolneZoHoursUntilStart", solneZoHoursUntilStart);

                // The challenge, or null, is passed on unchanged as the branch result.
                return challenge;
            }
            case 15: {
                LoginPresenter loginPresenter = (LoginPresenter) owner;
                ValueHolder completionSource = (ValueHolder) argument;

                loginPresenter.getClass();

                // The login result is stored in the holder before the purchase check, so it is
                // available whatever happens to the purchase link.
                completionSource.set((Boolean) task.getResult());

                // The purchaseRequest flag defaults to false when absent, in which case a
                // completed null task is returned instead of linking a purchase.
                Boolean purchaseRequestAvailable = loginPresenter.userPrefs.preferences.getBoolean("purchaseRequest", false);

                return purchaseRequestAvailable
                        ? loginPresenter.sessionStore.linkPurchase()
                        : Task.forResult(null);
            }

            case 16: {
                {
                    TodayPresenter presenter = (TodayPresenter) owner;
                    GarvoLixItem item = (GarvoLixItem) argument;

                    presenter.getClass();
                    // Hands the item to the view through SwitchCallback kind 23; the branch itself
                    // returns null.
                    presenter.withView(new SwitchCallback(23, presenter, item));
                }

                return null;
            }
            case 17: {
                {
                    TodayPresenter presenter = (TodayPresenter) owner;
                    RitualCardItem item = (RitualCardItem) argument;

                    presenter.getClass();

                    // Hands the ritual card item to the view through ScreenActionHandler kind 3.
                    presenter.withView(new ScreenActionHandler(3, presenter, item));
                }

                return null;
            }
            case 18: {
                TodayPresenter todayPresenter = (TodayPresenter) owner;
                DataItem item = (DataItem) argument;

                todayPresenter.getClass();

                // Fetches the feed for the item's data uid with the flag false; that fetch task
                // becomes the branch result.
                return todayPresenter.fetchFeedAt(item.data.getUid(), false);
            }

            case 19: {
                TodayPresenter presenter = (TodayPresenter) owner;
                List tags = (List) argument;

                presenter.getClass();

                // Runs TaskCallable kind 18 with the presenter and captured tags through
                // Task.call.
                return Task.call(new TaskCallable(18, presenter, tags));
            }

            case 20:
                AlneVel alneVel = (AlneVel) owner;
                ValueHolder resultSource = (ValueHolder) argument;

                alneVel.getClass();
                // Passes the finished task and the result holder to the view through
                // RitualModeConsumer kind 0.
                alneVel.withView(new RitualModeConsumer(task, resultSource, 0));
                return null;
            case 21: {
                OnboardingPresenter2 presenter2 = (OnboardingPresenter2) owner;
                String tag = (String) argument;

                presenter2.getClass();
                // Passes the task and tag to the view through CallbackDispatcher kind 29.
                presenter2.withView(new CallbackDispatcher(29, presenter2, task, tag));
                return null;
            }
            case 22: {
                PayWebPresenter presenter = (PayWebPresenter) owner;
                String pricingPageUrl = (String) argument;

                presenter.getClass();
                // The captured URL wins; the session value under "pay_web_url" is used only when
                // it is empty.
                if (StringUtils.isEmpty(pricingPageUrl)) {
                    pricingPageUrl = presenter.sessionManager.getString("pay_web_url");
                }

                // If payment url is still empty, something went very wrong
                if (StringUtils.isEmpty(pricingPageUrl)) {
                    throw new IllegalStateException("Payment Url is not set.");
                }

                // The presenter merges its attributes into the parsed URI, and the builder, not a
                // string, is returned.
                UriBuilder uriBuilder = UriBuilderFactory.parseUri(pricingPageUrl);
                presenter.mergeAttributes(uriBuilder);

                return uriBuilder;
            }
            case 23: {
                LorviTroPresenter presenter = (LorviTroPresenter) owner;
                ActionType type = (ActionType) argument;

                presenter.getClass();

                // The view receives the task and the action type through ShowResultAction.
                presenter.withView(new ShowResultAction(presenter, task, type));

                return null;
            }

            case 24: {
                DrariDorPresenter presenter = (DrariDorPresenter) owner;
                String tag = (String) argument;

                presenter.getClass();

                Ritual item = (Ritual) task.getResult();

                // A found ritual continues into loadData, whose task becomes the branch result.
                if (item != null) {
                    return presenter.loadData(item);
                }
                // A missing ritual is logged with its tag, the view is notified through
                // MultiTaskHandler kind 9, and a completed null task lets the chain go on.
                Ln.wtf("DrariDorPresenter", "Failed to find ritual with tag: %s", tag);
                presenter.withView(new MultiTaskHandler(9));
                return Task.forResult(null);
            }

            case 25: {
                TabRepository repository = (TabRepository) owner;
                PurchaseType type = (PurchaseType) argument;

                repository.getClass();

                Ritual ritual = (Ritual) task.getResult();

                // Runs MultiTaskCallable kind 9 with the purchase type and ritual, then continues
                // on the UI thread with TodayPresenterAction kind 12 for the same ritual.
                return Task.call(new MultiTaskCallable(9, repository, type, ritual))
                        .continueWithTask(new TodayPresenterAction(12, repository, ritual), Task.UI_THREAD_EXECUTOR, null);
            }
            case 26: {
                {
                    SkillLevelPresenter2 presenter = (SkillLevelPresenter2) owner;
                    SkillLevelPlacement placement = (SkillLevelPlacement) argument;

                    // The antecedent is not read; the placement alone decides what is loaded.
                    return presenter.loadForPlacement(placement);
                }
            }
            case 27: {
                SkillLevelGoalPresenter presenter = (SkillLevelGoalPresenter) owner;
                ValueHolder source = (ValueHolder) argument;

                // Without a LordeRen on the skill level there is nothing to track, so a completed
                // null task is returned.
                if (((SkillLevelPresenterData) presenter.data()).skillLevel.getLordeRen() == null) {
                    Task completion = Task.forResult(null);
                    return completion;
                } else {
                    LordeRen lordeRen = ((SkillLevelPresenterData) presenter.data()).skillLevel.getLordeRen();

                    RitualBubbleDependencies tracker = presenter.tracker;

                    tracker.getClass();
                    // Runs RitualCallTask kind 5 with the LordeRen, passes the success value to
                    // CircleCallback with the holder, then drops the value so callers get a void
                    // task.
                    return Task.call(new RitualCallTask(5, tracker, lordeRen))
                            .doOnSuccess(new CircleCallback(source, 4))
                            .makeVoid();
                }
            }
            case 28: {
                SkillLevelRepositoryPresenter presenter = (SkillLevelRepositoryPresenter) owner;
                String url = (String) argument;

                presenter.getClass();
                // Passes the task and URL to the view through ActionDispatcher kind 29.
                presenter.withView(new ActionDispatcher(29, presenter, task, url));

                return null;
            }

            default: {
                // Every kind not matched above ends here, so the owner must be a
                // SkillLevelController for this branch.
                SkillLevelController controller = (SkillLevelController) owner;
                String url = (String) argument;

                controller.getClass();
                // Passes the task and URL to the view through DispatchingContinuation kind 0.
                controller.withView(new DispatchingContinuation(0, controller, task, url));

                return null;
            }
        }
    }
}
