/*
 * Runs one of many unrelated follow-up steps after a Task finishes. The constructor stores a
 * receiver object and a case number, and then() casts the receiver to the type that case expects
 * and reads the finished task's result or error. Some cases change state held by the receiver,
 * such as purchase dates, feature values, adapter items or a stored deep link. Others map the
 * result to a new value, or return another Task so more work can be chained. The receiver and the
 * case number must match, or the cast in then() throws ClassCastException.
 */
package app.tasks2;

import android.graphics.Bitmap;

import app.capture.ConverterUtils;
import app.circles.data.CirclesRepositoryImpl;
import circle.CircleConfig;
import app.circles.sync.SwitchingCircleSource;
import app.circles4.DiscoverCircleModel;
import app.circles4.DiscoverSectionModel;
import app.garvidex.GarviDexListPresenter;
import app.congrat.CongratsSceneTask;
import app.contentstate.ContentWithFlags;
import onboarding3.EnergyOnboardingManager;
import app.journal3.DeleteEntryAction;
import app.journal3.JournalEditorViewModel;
import app.loader.ConfigFetcher;
import app.loader.RemoteConfigSource;
import app.ui.lottie2.LottieRequest;
import events.NotificationEvent;
import app.onboarding.RemoteConfigDownloader;
import app.onboarding3.OnboardingPresenterImpl;
import app.order.OrderComparator;
import app.purchase.restore.SubscriptionsResult;
import app.repository.CompositeActionRepository;
import app.repository.RepositoryProvider;
import ritual2.AlneVelImpl;
import app.ritual4.ActionDispatcher;
import app.skill.goal.LordeRenProgressPresenter;
import app.sync2.SyncDependencies;
import app.sync7.SyncContext;
import app.today2.SyncActionConsumer;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import results.TaskResultHandler;
import analytics.Analytics;
import auth.SignInContinuation;
import auth.SignOutTask;
import auth.UserAuthManager;
import co.sylavik.app.ui.screen.addhabit.AddHabitActivity;
import co.sylavik.app.ui.screen.addhabit.HabitAdapter;
import co.sylavik.app.ui.screen.login.LoginDetailRequestFragment;
import co.sylavik.app.ui.screen.login.LoginPictureFragment;
import co.sylavik.app.ui.screen.skilllevel.ReminderFragment;
import co.sylavik.app.ui.screen.spherebenefits.SphereBenefitsActivity.SphereBenefitsFragment;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.inappmessage.InAppMessage;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.model.BackendEventJson;
import co.sylavik.shared.data.source.remote.model.RefreshBackendEventsResponseJson;
import co.sylavik.shared.feature.circles.discover.data.model.CirclesDiscoverConfigJson;
import co.sylavik.shared.feature.circles.discover.data.model.CirclesDiscoverSectionJson;
import co.sylavik.shared.operation.DeleteBackendEventsOperation;
import co.sylavik.shared.util.RuntimeAssert;

import com.android.billingclient.api.Purchase;

import databinding.FragmentLoginPictureBinding;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import purchases.PurchasesKt;

import org.joda.time.DateTime;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;

// Shared continuation; the index picks which receiver and step run.
public final class SwitchTask implements Continuation {
    /**
     * Chooses the case in then(). Values 0 to 28 each have their own case, and any other value
     * falls to the default handler.
     */
    public final int index;
    /**
     * The receiver, cast to a different type in each case; its runtime type must be the one the
     * case at index expects.
     */
    public final Object target;

    /**
     * The receiver comes first and the case number second. Both fields are final, so an instance
     * always runs the same case.
     */
    public SwitchTask(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    /**
     * Every case returns or throws, so no case falls through into the next.
     */
    @Override
    public final Object then(Task task) throws Exception {
        // Only case 17 uses this, as a flag set to 1 when the error is an ApiException with status
        // 401.
        int i = 0;
        switch (this.index) {
            case 0:
                EditorialPresenter editorialPresenter = (EditorialPresenter) this.target;
                // A faulted task skips the merge, but the existing map is still returned below.
                if (!task.isFaulted()) {
                    List purchases = (List) task.getResult();
                    // A null result is treated as an empty list, so the loop adds nothing.
                    Iterable iterable = (Iterable) (purchases == null ? java.util.Collections.emptyList() : purchases);
                    // The capacity hint is the list size when the result is a Collection, and 10
                    // otherwise.
                    ArrayList pairs = new ArrayList<>(iterable instanceof java.util.Collection ? ((java.util.Collection) iterable).size() : 10);
                    for (Purchase purchase : (Iterable<Purchase>) iterable) {
                        String productId = PurchasesKt.getOriginalSku(purchase);
                        // The purchase time is read as a long of milliseconds, which is what
                        // DateTime(long) expects.
                        DateTime purchaseTime = new DateTime(purchase.c.optLong("purchaseTime"));
                        pairs.add(new kotlin.Pair(productId, purchaseTime));
                    }
                    // Kotlin's toMap keeps the last pair for a repeated sku, and putAll overwrites
                    // only matching keys. Example: stored {a: t1} with new pairs [(a, t2), (b,
                    // t3)] gives {a: t2, b: t3}.
                    editorialPresenter.purchaseDates.putAll(kotlin.collections.MapsKt.toMap(pairs));
                }
                // The same map instance is returned whether or not the task faulted, so callers
                // get the dates stored earlier instead of an error.
                return editorialPresenter.purchaseDates;
            case 1:
                JournalEditorViewModel journalEditorViewModel = (JournalEditorViewModel) this.target;
                // The task's result and error are ignored. Unit is returned so Kotlin callers get
                // a normal value.
                journalEditorViewModel.dispatch(new DeleteEntryAction(journalEditorViewModel, 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                EnergyOnboardingManager energyOnboardingManager = (EnergyOnboardingManager) this.target;
                RepositoryProvider journeyRepository = energyOnboardingManager.journeyRepository;
                // If findByUid returns null, the getUid() call below throws NullPointerException
                // out of then().
                DravoVio bookmark = journeyRepository.getBookmarkRepository().findByUid(energyOnboardingManager.journeyId);
                // The journey's first skill.
                return journeyRepository.getLogger().findByPositionAndUid(1, bookmark.getUid());
            case 3:
                AddHabitActivity addHabitActivity = (AddHabitActivity) this.target;
                // Runs whatever the task's outcome was, because the task is never inspected.
                addHabitActivity.presenter.attachView(addHabitActivity);
                return null;
            case 4:
                HabitAdapter habitAdapter = (HabitAdapter) this.target;
                // A null result skips everything, so no item changes.
                UserHabit userHabit = (UserHabit) task.getResult();
                if (userHabit != null) {
                    String habitId = userHabit.getHabitId();
                    for (ContentWithFlags contentWithFlags : habitAdapter.items) {
                        // Every item whose uid matches is marked active. notifyDataSetChanged runs
                        // once for each match, not once per call, and it does not run at all when
                        // nothing matches.
                        if (contentWithFlags.content.getUid().equals(habitId)) {
                            contentWithFlags.active = true;
                            habitAdapter.notifyDataSetChanged();
                        }
                    }
                }
                return null;
            case 5:
                LoginDetailRequestFragment loginDetailRequestFragment = (LoginDetailRequestFragment) this.target;
                if (!task.isFaulted()) {
                    // The result is cast to File without a null check, so a successful task with a
                    // null result throws NullPointerException here.
                    loginDetailRequestFragment.tracker.setPicturePath(((File) task.getResult()).getPath());
                } else {
                    loginDetailRequestFragment.showLoginError();
                }
                return null;
            case 6:
                LoginPictureFragment loginPictureFragment = (LoginPictureFragment) this.target;
                ((FragmentLoginPictureBinding) loginPictureFragment.binding).pictureView.setImageBitmap((Bitmap) task.getResult());
                return null;
            case 7:
                // The whole task, including any error, is passed to the fragment's static handler.
                ReminderFragment.setReminderContent((ReminderFragment) this.target, task);
                return null;
            case 8:
                SphereBenefitsFragment sphereBenefitsFragment = (SphereBenefitsFragment) this.target;
                List<Purchase> list = (List) task.getResult();
                // An empty list leaves productId at its earlier value, which is then returned.
                if (!list.isEmpty()) {
                    // The error is logged only when there is more than one subscription. The first
                    // purchase is still used: with two purchases, the sku at index 0 wins.
                    Ln.ifTrue(list.size() > 1).e("SphereBenefitsFragment", "More than one active subscriptions found", new Object[0]);
                    Ln.d("SphereBenefitsFragment", "Subscriptions Founded, setting latest productId in order to do upgrade", new Object[0]);
                    sphereBenefitsFragment.productId = PurchasesKt.getOriginalSku(list.get(0));
                }
                return sphereBenefitsFragment.productId;
            case 9:
                LottieRequest lottieRequest = (LottieRequest) this.target;
                // A faulted fetch is rethrown, wrapped, at the end of this case.
                if (!task.isFaulted()) {
                    // Parsed here, off the UI thread, into the composition cache under the url; the
                    // UI step then sets the same text on the view.
                    LottieResult<LottieComposition> parsed = LottieCompositionFactory.fromJsonStringSync((String) task.getResult(), lottieRequest.url);
                    if (parsed.getException() != null) {
                        // A parse failure makes this step throw, so the JSON text is not returned
                        // for display.
                        throw new Exception(parsed.getException());
                    }
                    // The raw JSON string is returned unchanged, not the parsed composition.
                    return task.getResult();
                }
                throw new Exception(task.getError());
            case 10:
                BillingClient billingManager = (BillingClient) this.target;
                // Without a stored value, 20 percent is shown.
                double doubleValue = task.getResult() == null ? 20.0d : ((Double) task.getResult()).doubleValue();
                // getPercentInstance multiplies by 100 and shows no fraction digits by default.
                // Example: 15.0 becomes 0.15 and is shown as "15%" in an English locale, and 12.5
                // becomes 0.125, which rounds half-even to "12%".
                NumberFormat percentInstance = NumberFormat.getPercentInstance(billingManager.languageManager.getCurrentLocale());
                return percentInstance.format(doubleValue / 100.0d);
            case 11:
                SubscriptionsResult subscriptionsResult;
                if (task.isFaulted()) {
                    // In a debug build this crashes. Otherwise it falls back to a result built
                    // from an empty builder.
                    RuntimeAssert.crashInDebug(task.getError(), "WebSubscription and StoreSubscription check tasks should never fail");
                    subscriptionsResult = new SubscriptionsResult<>(new SubscriptionsResult.Builder<>());
                } else {
                    // The list holds one SubscriptionsResult for each check task.
                    Collection collection = (List) task.getResult();
                    SubscriptionsResult.Builder builder = new SubscriptionsResult.Builder<>();
                    // Only the first element that passes each filter is added to the builder.
                    // The web check's result is the one with a known web state, the store check's the
                    // one with a known store state.
                    collection.stream().filter(r -> ((SubscriptionsResult) r).state != 3).findFirst().ifPresent(r -> {
                        builder.webSubscription = ((SubscriptionsResult) r).webSubscription;
                        builder.state = ((SubscriptionsResult) r).state;
                    });
                    collection.stream().filter(r -> ((SubscriptionsResult) r).storeState != 3).findFirst().ifPresent(r -> {
                        builder.storeSubscription = ((SubscriptionsResult) r).storeSubscription;
                        builder.storeState = ((SubscriptionsResult) r).storeState;
                    });
                    // When no element passes a filter, the matching builder fields keep their
                    // defaults.
                    subscriptionsResult = new SubscriptionsResult<>(builder);
                }
                return subscriptionsResult;
            case 12:
                Feature feature = (Feature) this.target;
                // The values are stored before the flag is set, so code that sees initialized as
                // true also finds remoteValues in place.
                feature.remoteValues = (Map) task.getResult();
                feature.initialized.set(true);
                Object obj = feature.initLock;
                // notifyAll must run while holding initLock's monitor, or it throws
                // IllegalMonitorStateException.
                synchronized (obj) {
                    feature.initLock.notifyAll();
                }
                return null;
            case 13:
                ConfigFetcher configFetcher = (ConfigFetcher) this.target;
                if (task.isFaulted()) {
                    // An earlier failure is only logged at verbose level and does not stop the
                    // next fetch.
                    Ln.v(configFetcher.tag, "Previous result failed", new Object[0]);
                }
                // A new fetch always starts, and its Task is returned so the chain continues with
                // it.
                return configFetcher.startFetch();
            case 14:
                ((RemoteConfigSource) this.target).handleFetchResult(task);
                return null;
            case 15:
                SwitchingCircleSource switchingCircleSource = (SwitchingCircleSource) this.target;
                // The mode is checked when this step runs, not when it was created, and the chosen
                // source's activation Task is returned.
                return switchingCircleSource.isRemoteMode() ? switchingCircleSource.remoteSource.activateAsync() : switchingCircleSource.localSource.activateAsync();
            case 16:
                // The earlier task's result is ignored; only the remote store's observeAll Task is
                // passed on.
                return ((CompositeActionRepository) this.target).remoteStore.observeAll();
            case 17:
                UserAuthManager userAuthManager = (UserAuthManager) this.target;
                Exception s = task.getError();
                // Only an ApiException with status 401 counts. Other errors, and successful tasks,
                // take the pass-through branch.
                if ((s instanceof ApiException) && ((ApiException) s).statusCode == 401) {
                    i = 1;
                }
                // On a 401, the profile is created or updated with null, SignOutTask runs only if
                // that succeeds, and SignInContinuation runs after either outcome. In every other
                // case the original task is returned, so its result or error passes through
                // unchanged.
                return i != 0 ? userAuthManager.createOrUpdateUserProfile2(null).onSuccessTask(new SignOutTask(userAuthManager, 1)).continueWith(new SignInContinuation(userAuthManager, 2)) : task;
            case 18:
                SyncDependencies syncDependencies = (SyncDependencies) this.target;
                List<BackendEventJson> events = ((RefreshBackendEventsResponseJson) task.getResult()).getEvents();
                // With no events, nothing is tracked and no delete operation is queued.
                if (events.isEmpty()) {
                    return NotificationEvent.INSTANCE;
                }
                String str = "";
                for (BackendEventJson backendEventJson : events) {
                    Analytics.EventProperties properties = new Analytics.EventProperties();
                    // An event without properties is tracked with an empty property set.
                    if (backendEventJson.getEventProperties() != null) {
                        properties.putAll(backendEventJson.getEventProperties());
                    }
                    // Each event is tracked before its id is added, so every id in the delete list
                    // belongs to an event that was tracked.
                    syncDependencies.sessionStore.trackEventLogged(backendEventJson.getName(), properties);
                    // The separator goes before every id except the first. Example: ids 7, 9 and
                    // 12 give "7,9,12".
                    if (!str.isEmpty()) {
                        str = str.concat(",");
                    }
                    StringBuilder l = android.support.v4.media.SharedHelpers.newBuilder(str);
                    l.append(backendEventJson.getId());
                    str = l.toString();
                }
                // One operation deletes every tracked id. Its dependencies are set before it is
                // queued.
                DeleteBackendEventsOperation create = DeleteBackendEventsOperation.create(str);
                create.setDependencies(syncDependencies.remoteDataSource);
                syncDependencies.operationManager.enqueue(create);
                return NotificationEvent.INSTANCE;
            case 19:
                CirclesRepositoryImpl circlesRepositoryImpl = (CirclesRepositoryImpl) this.target;
                Optional<CirclesDiscoverConfigJson> discoverConfig = circlesRepositoryImpl.circlesFlags.get();
                ArrayList arrayList;
                // This needs both a successful task and a present config. Otherwise it crashes in
                // debug builds and returns an empty section list.
                if (!task.isFaulted() && discoverConfig.isPresent()) {
                    List circles = (List) task.getResult();
                    CirclesDiscoverConfigJson configJson = discoverConfig.get();
                    // The joined ids are read once and reused for every circle in every section.
                    List<String> joinedCircleIds = circlesRepositoryImpl.membership.getJoinedCircleIds();
                    arrayList = new ArrayList<>(configJson.getSections().size());
                    for (CirclesDiscoverSectionJson sectionJson : configJson.getSections()) {
                        String version = configJson.getVersion();
                        ArrayList sectionCircles = new ArrayList<>(sectionJson.getCircleIds().size());
                        for (String circleId : sectionJson.getCircleIds()) {
                            // The last circle with a matching id is used.
                            CircleConfig found = null;
                            // The full circle list is scanned for every id, so the work grows with
                            // sections times ids times circles.
                            for (CircleConfig circle : (List<CircleConfig>) circles) {
                                if (circle.getId().equals(circleId)) {
                                    found = circle;
                                }
                            }
                            // An unavailable id is logged and skipped, and the section is still
                            // built from its other ids.
                            if (found == null) {
                                Ln.wtf("CirclesDiscoverDataMapper", "Discover version=%s: Circle with id=%s is not available", version, circleId);
                            } else {
                                // Example: section ids [a, b], available circles [a], joined ids
                                // [a] gives one model for a marked as joined, and b is logged.
                                boolean contains = joinedCircleIds.contains(circleId);
                                sectionCircles.add(new DiscoverCircleModel(found, contains));
                            }
                        }
                        // Sections with no available circle are dropped, so the result can have
                        // fewer sections than the config, though the config's order is kept.
                        if (sectionCircles.isEmpty()) {
                            Ln.wtf("CirclesDiscoverDataMapper", "Discover version=%s: Not a single available circle in section title=%s", configJson.getVersion(), sectionJson.getTitle());
                        } else {
                            // A null title or subtitle becomes an empty Optional.
                            Optional title = Optional.ofNullable(sectionJson.getTitle());
                            Optional subtitle = Optional.ofNullable(sectionJson.getSubtitle());
                            arrayList.add(new DiscoverSectionModel(sectionCircles, title, subtitle));
                        }
                    }
                } else {
                    RuntimeAssert.crashInDebug(task.getError(), "No Circles Discover config available");
                    arrayList = new ArrayList<>();
                }
                return arrayList;
            case 20:
                List list2 = (List) task.getResult();
                // The list is passed on only if at least one element survives filterByType with 9.
                // A null list, or one with no such element, throws IllegalAccessException.
                if (list2 != null && !((List) ConverterUtils.filterByType(9, list2.stream()).collect(Collectors.toList())).isEmpty()) {
                    return list2;
                }
                throw new IllegalAccessException("No posts loaded from cache");
            case 21:
                RemoteConfigDownloader remoteConfigDownloader = (RemoteConfigDownloader) this.target;
                // The duration is read when this step runs, so it covers the time up to the
                // refresh's completion.
                Analytics.EventProperties eventProperties = new Analytics.EventProperties("Duration", Long.valueOf(remoteConfigDownloader.stopwatch.elapsed(java.util.concurrent.TimeUnit.MILLISECONDS)));
                if (task.isFaulted()) {
                    Ln.w("OnboardingRemoteConfigDownloader", "Secondary Remote Config failed to refresh", task.getError());
                    eventProperties.put("Type", "Fail");
                } else {
                    Ln.i("OnboardingRemoteConfigDownloader", "Secondary Remote Config refreshed", new Object[0]);
                    eventProperties.put("Type", "Success");
                }
                // Tracking happens for both outcomes before the error is rethrown, so failures are
                // still reported.
                remoteConfigDownloader.analytics.track("Onboarding Secondary RC Sync Completed", eventProperties);
                if (task.isFaulted()) {
                    // The task's own exception is rethrown unwrapped.
                    throw task.getError();
                }
                return (Void) task.getResult();
            case 22:
                // The receiver is a TaskCompletionSource whose task must already hold the
                // ShareData. A null result there throws NullPointerException on the next line.
                ShareData shareData = (ShareData) ((TaskCompletionSource) this.target).getTask().getResult();
                // The link from this task is set on the same ShareData object, which is then
                // returned inside an already finished Task.
                shareData.getConfig().setShareLink((String) task.getResult());
                return Task.forResult(shareData);
            case 23:
                // Only the map's values are kept, copied into a new list so that sorting does not
                // touch the map.
                ArrayList arrayList2 = new ArrayList(((Map) task.getResult()).values());
                Collections.sort(arrayList2, new OrderComparator(4));
                return arrayList2;
            case 24:
                // The earlier task's result is ignored, and the syncAll Task is returned.
                return ((SyncContext) this.target).useCase.syncAll();
            case 25:
                AlneVelImpl alneVelImpl = (AlneVelImpl) this.target;
                // The ritual is stored on the receiver before deleteRitual() is called, and
                // deleteRitual's return value is passed on.
                alneVelImpl.ritual = (Ritual) task.getResult();
                return alneVelImpl.deleteRitual();
            case 26:
                GarviDexListPresenter garviDexListPresenter = (GarviDexListPresenter) this.target;
                // The work is handed to the view through runOnView, together with the finished
                // task.
                garviDexListPresenter.runOnView(new ActionDispatcher(1, garviDexListPresenter, task));
                return null;
            case 27:
                LordeRenProgressPresenter lordeRenProgressPresenter = (LordeRenProgressPresenter) this.target;
                if (((Optional) task.getResult()).isPresent()) {
                    // The stored value is read before its key is removed; removing it first would
                    // lose the value.
                    String value = lordeRenProgressPresenter.deepLinkActionStore.getValue();
                    lordeRenProgressPresenter.deepLinkActionStore.storage.remove(lordeRenProgressPresenter.deepLinkActionStore.key);
                    InAppMessage inAppMessage = (InAppMessage) lordeRenProgressPresenter.jsonConverter.deserialize(value, InAppMessage.class);
                    com.google.common.collect.ImmutableMap collectedItems = (com.google.common.collect.ImmutableMap) ((Optional) task.getResult()).get();
                    // The congrats step runs on the UI thread executor with the decoded message
                    // and the collected items.
                    Task.call(new CongratsSceneTask(5, lordeRenProgressPresenter, inAppMessage, collectedItems), Task.UI_THREAD_EXECUTOR, null);
                } else {
                    // The stored deep link is also removed when there is no result, so it is
                    // consumed once in either branch.
                    lordeRenProgressPresenter.deepLinkActionStore.storage.remove(lordeRenProgressPresenter.deepLinkActionStore.key);
                }
                return null;
            case 28:
                OnboardingPresenterImpl onboardingPresenterImpl = (OnboardingPresenterImpl) this.target;
                // A null Boolean result throws NullPointerException when it is unboxed.
                if (((Boolean) task.getResult()).booleanValue()) {
                    // The habit is created right away and wrapped in an already finished Task. A
                    // false result yields a finished Task holding null.
                    return Task.forResult(onboardingPresenterImpl.analytics.createRitualHabit(onboardingPresenterImpl.userData, onboardingPresenterImpl.steps, onboardingPresenterImpl.journey));
                }
                return Task.forResult(null);
            default:
                ((TaskResultHandler) this.target).handleResult(task);
                return null;
        }
    }
}
