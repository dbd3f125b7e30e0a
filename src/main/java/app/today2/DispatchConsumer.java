/*
 * Performs one of twenty-two actions on a target fixed at construction, choosing the action by
 * kind code and casting the accepted value to the type that action needs. Kinds 0 to 21 have
 * cases; any other kind treats the target as a BiConsumer and the value as a Map.Entry. Several
 * kinds start work through Task: a delayed call (21), a background call (11), or a call whose
 * result is mapped on the UI thread executor (19). Others enqueue sync operations (12, 13), update
 * repositories, caches and builders, or make a MainView scroll.
 */
package app.today2;

import analytics.Analytics;

import app.callbacks.CallbackDispatcher;
import app.ui.callbacks2.MainView;
import app.callbacks4.MultiActionHandler;
import app.capture.TaskDispatcher;
import coaching.CoachingPresenterBase;
import app.coaching.DailyCoachingPresenter;
import app.coaching4.CoachingPresenterImpl;
import app.coaching4.GarviDexPresenterImpl;
import app.dailycheck.DefaultSkillManager;
import app.dailycheck.TodayPlanSkillManager;
import app.dispatch2.LorviTroPresenter;
import app.dispatch3.MultiModeAdapter;
import app.download.GarviDexEntryDownloadManager;
import app.download.DownloadManagerBase;
import app.habit.create.CreateHabitPresenter;
import app.home.HomeActions;
import app.list.ItemListFilter;
import app.lorvitro.LorviTroUtils;
import app.presenter2.SwitchCallback;
import app.purchase.restore.SubscriptionsResult;
import app.repository.OperationHolderRepository;
import app.store.MultiCaseCallable;
import app.sync7.DravoVioSyncScheduler;
import app.sync7.SyncConfig;
import app.today.adapter.TodayAdapter;
import app.dorvoza.DorvoZaPresenter;

import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.WebPlanRepository;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.data.enums.MediaType;
import co.sylavik.shared.feature.circles.mvp.createvalue.data.model.CircleCreateValueConfig;
import co.sylavik.shared.feature.today.sections.data.ZenraTorConfigJson;
import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;
import co.sylavik.shared.operation.ContentUpdateOperation;
import co.sylavik.shared.operation.OnboardingSyncOperation;
import co.sylavik.shared.operation.base.Operation;

import com.applovin.exoplayer2.ErrorLogConsumer;

import home.items.CardData;
import home.items.RitualSummary;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

import listing.Item;
import listing.ItemList;

import mvp.BasePresenter;

import sync.SyncUseCase;

import tasks.ValueHolder;
import tasks.Task;
import tasks.Continuation;

public final class DispatchConsumer implements Consumer {
    /**
     * Fixed at construction; selects the case in accept, so each instance always runs one action.
     */
    public final int kind;
    /**
     * Receiver of the action; its required type depends on kind, for example a SyncConfig for kind
     * 13 and a BiConsumer for the default.
     */
    public final Object target;

    public DispatchConsumer(Object object, int n11) {
        this.kind = n11;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        int n11 = this.kind;
        Object object2 = this.target;
        switch (n11) {
            // Lets a BiConsumer be fed from a map's entries through a plain Consumer: an entry
            // ("a", 1) becomes accept("a", 1).
            default: {
                Map.Entry entry = (Map.Entry)object;
                ((BiConsumer)object2).accept(entry.getKey(), entry.getValue());
                return;
            }
            case 21: {
                LorviTroPresenter lorviTroPresenter = (LorviTroPresenter)object2;
                LorviTroUtils lorviTroUtils = (LorviTroUtils)object;
                lorviTroPresenter.getClass();
                lorviTroUtils.getClass();
                // The delay works out to 0 ms; the success handler receives both the presenter and
                // the utils, and the presenter's subscription token goes with the delay.
                Task.delay(0 * 1000L, lorviTroPresenter.subscriptions.getToken()).doOnSuccess(new HomeActions(7, lorviTroPresenter, lorviTroUtils));
                return;
            }
            case 20: {
                ((ValueHolder)object2).set(((ZenraTorConfigJson)object).getVideoTrailerMode());
                return;
            }
            case 19: {
                CreateHabitPresenter createHabitPresenter = (CreateHabitPresenter)object2;
                Habit habit = (Habit)object;
                createHabitPresenter.getClass();
                // The habit is processed via Task.call; its result is mapped through a
                // MultiActionHandler in a continuation that runs on Task.UI_THREAD_EXECUTOR,
                // whichever thread finished the call.
                Task.call(new MultiCaseCallable(28, createHabitPresenter, habit)).continueWith((Continuation) completed -> new MultiActionHandler(createHabitPresenter, 18).mapResult(completed.getResult()), Task.UI_THREAD_EXECUTOR);
                return;
            }
            case 18: {
                DailyCoachingPresenter dailyCoachingPresenter = (DailyCoachingPresenter)object2;
                GarviDexEntry garviDexEntry = (GarviDexEntry)object;
                // Series coaching auto-plays when the entry is downloadable or the presenter is
                // already in series flow; otherwise the entry is ignored.
                if (dailyCoachingPresenter.coachingTimelineStore.isDownloadable(garviDexEntry) || dailyCoachingPresenter.seriesFlow) {
                    dailyCoachingPresenter.startSeriesCoaching(garviDexEntry.getUid(), CoachingPresenterBase.CoachingTrigger.AUTO_PLAY, true);
                    return;
                }
                return;
            }
            case 17: {
                DownloadManagerBase downloadManagerBase = (GarviDexEntryDownloadManager)object2;
                GarviDexEntry garviDexEntry = (GarviDexEntry)object;
                downloadManagerBase.getClass();
                String uid = garviDexEntry.getUid();
                // Only a uid with a tracked download has its callback cleared. The download state
                // itself stays in the map, and an unknown uid does nothing.
                LinkedHashMap<String, DownloadManagerBase.DownloadState> downloads = downloadManagerBase.downloads;
                if (downloads.containsKey(uid)) {
                    downloads.get(uid).callback = null;
                    return;
                }
                return;
            }
            case 16: {
                ((TodayPlanSkillManager)object2).addCard((TodayPlanCustomCardJson)object);
                return;
            }
            case 15: {
                ((DefaultSkillManager)object2).removeDravoVio((String)object);
                return;
            }
            case 14: {
                ItemListFilter itemListFilter = (ItemListFilter)object2;
                Task task = (Task)object;
                itemListFilter.getClass();
                // A faulted task sends its error to a MultiModeAdapter; otherwise the result goes
                // to a SwitchCallback bound to the filter. Either way the continuation returns
                // null.
                task.continueWith((Continuation) completed -> { if (completed.isFaulted()) new MultiModeAdapter(3).onError(completed.getError()); else new SwitchCallback(itemListFilter, 3).onResult(completed.getResult()); return null; });
                return;
            }
            case 13: {
                SyncConfig syncConfig = (SyncConfig)object2;
                Object[] objectArray = new Object[1];
                SyncUseCase syncUseCase = (SyncUseCase)object;
                syncConfig.getClass();
                objectArray[0] = syncUseCase.getContentId();
                // The content id is logged before the operation is enqueued; getContentId is read
                // once for the log and again for the operation.
                Ln.i("TriggerContentUpdateSyncUseCase", "scheduling ContentUpdateOperation for %s", objectArray);
                ContentUpdateOperation operation = new ContentUpdateOperation(syncUseCase.getContentId());
                syncConfig.operationEngine.enqueue(operation);
                return;
            }
            case 12: {
                DravoVioSyncScheduler dravoVioSyncScheduler = (DravoVioSyncScheduler)object2;
                SyncUseCase syncUseCase = (SyncUseCase)object;
                dravoVioSyncScheduler.getClass();
                // Follows the same pattern as kind 13 but enqueues an OnboardingSyncOperation and
                // logs nothing.
                OnboardingSyncOperation operation = new OnboardingSyncOperation(syncUseCase.getContentId());
                dravoVioSyncScheduler.operationEngine.enqueue(operation);
                return;
            }
            case 11: {
                CoachingPresenterImpl coachingPresenter = (CoachingPresenterImpl)object2;
                GarviDexEntry garviDexEntry = (GarviDexEntry)object;
                coachingPresenter.getClass();
                // Video entries are shown at once with auto-play; every other media type is handed
                // to a background call instead.
                if (garviDexEntry.getMediaType() == MediaType.VIDEO) {
                    coachingPresenter.showCoachingEntry(garviDexEntry.getUid(), coachingPresenter.coachingContext, CoachingPresenterBase.CoachingTrigger.AUTO_PLAY, true);
                } else {
                    Task.callInBackground(new MultiCaseCallable(9, coachingPresenter, garviDexEntry));
                }
                return;
            }
            case 10: {
                GarviDexPresenterImpl garviDexPresenter = (GarviDexPresenterImpl)object2;
                GarviDexEntry garviDexEntry = (GarviDexEntry)object;
                GarviDexEntryDownloadManager coachingRepository = garviDexPresenter.coachingRepository;
                // Prefetches only when the entry is neither downloadable nor already in progress,
                // so a repeated call for an entry that is being fetched does nothing.
                if (!coachingRepository.isDownloadable(garviDexEntry) && !coachingRepository.isInProgress(garviDexEntry.getUid())) {
                    garviDexPresenter.prefetchItem(garviDexEntry);
                }
                return;
            }
            case 9: {
                BasePresenter basePresenter = (DorvoZaPresenter)object2;
                CircleCreateValueConfig config = (CircleCreateValueConfig)object;
                basePresenter.getClass();
                // The config reaches the view through runOnView, wrapped in a TaskDispatcher, not
                // through a direct call.
                basePresenter.runOnView(new TaskDispatcher(21, basePresenter, config));
                return;
            }
            case 8: {
                OperationHolderRepository operationHolderRepository = (OperationHolderRepository)object2;
                OperationHolder operationHolder = (OperationHolder)object;
                // The holder leaves the cache before its operation is updated and saved.
                operationHolderRepository.cache.remove(operationHolder);
                Operation operation = operationHolder.getOperation();
                // The operation object is updated in place and set back on the holder before
                // saveOperation, so the saved holder carries the new timestamp and attempt values.
                operation.setFirstAttemptTimestampIfNeeded(operationHolderRepository.timeProvider.now().getMillis());
                operation.incrementAttemptNumber();
                operationHolder.setOperation(operation);
                operationHolderRepository.saveOperation(operationHolder);
                return;
            }
            case 7: {
                SubscriptionsResult.Builder builder = (SubscriptionsResult.Builder)object2;
                SubscriptionsResult subscriptionsResult = (SubscriptionsResult)object;
                // Copies only the store pair of fields; kind 4 of SyncActionConsumer copies the
                // web pair, so the two consumers together fill the builder.
                builder.storeSubscription = subscriptionsResult.storeSubscription;
                builder.storeState = subscriptionsResult.storeState;
                return;
            }
            case 6: {
                WebPlanRepository webPlanRepository = (WebPlanRepository)object2;
                OnboardingStep step = (OnboardingStep)object;
                // Whatever step is passed, all web plans are fetched, with results and errors
                // going to two separate callbacks.
                webPlanRepository.getAllPlans().handle(new CallbackDispatcher(14), new ErrorLogConsumer(16));
                return;
            }
            case 5: {
                ((Analytics.EventProperties)object2).put("Id", (String)object);
                return;
            }
            case 4: {
                ItemList itemList = (ItemList)object2;
                Item item = (Item)object;
                // Appends without any check, so duplicates are kept and the order follows the
                // order of calls.
                itemList.items.add(item);
                return;
            }
            case 3: {
                Function1 function = (Function1)object2;
                // Adapts a Kotlin Function1 to a Consumer; the function's return value is dropped.
                function.invoke(object);
                return;
            }
            case 2: {
                TodayAdapter todayAdapter = (TodayAdapter)object2;
                CardData cardData = (CardData)object;
                todayAdapter.hide(cardData);
                return;
            }
            case 1: {
                RitualSummary ritualSummary = (RitualSummary)object2;
                MainView mainView = (MainView)object;
                int n12 = TodayFragment.DEFAULT_VALUE;
                // Scrolls to the day given by the summary source's id.
                mainView.scrollToDay(ritualSummary.getSource().getId());
                return;
            }
            case 0: {
                Long day = (Long)object2;
                MainView mainView = (MainView)object;
                int n12 = TodayFragment.DEFAULT_VALUE;
                // Unlike kind 1, the day value is the target itself.
                mainView.scrollToDay(day);
                return;
            }
        }
    }
}
