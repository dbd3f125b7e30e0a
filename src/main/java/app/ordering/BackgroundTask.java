/*
 * Casts receiver and argument to the types the chosen kind needs, then runs that job in call().
 * Most branches work by reading and writing the receiver's public fields, so results such as
 * loaded levels, presenter data or a callable's value land on the receiver, not in the return
 * value. Kinds 0 to 3 and 7 return null, as does any unmatched kind; 4 returns an Optional config,
 * 5 and 6 return a Boolean, and 8 returns whatever the script evaluation yields.
 * DefaultItemOrdering.saveItem submits kind 0 through Task.callInBackground. If a receiver or
 * argument does not match its kind, the cast throws ClassCastException only when call runs.
 */
package app.ordering;

import app.presenter.feature.PresenterData;
import app.presenter.feature.SkillLevelPresenter2;
import app.presenter.feature.SkillLevelPresenterBase;
import app.presenter.feature.SkillLevelPresenterData;

import cancellation.CancellationToken;

import org.joda.time.DateTime;


import content2.BehaviourManager;

import onboarding3.TaskDispatcher2;

import app.purchase.PurchaseFilter;

import app.dailycheck.SkillManager;

import mvp.BasePresenter;

import app.random.JsonParams;

import app.dispatch2.LorviTroPresenter;

import app.tabs.ConditionPredicate;

import co.sylavik.shared.mvp.tabs.badge.TabBadgeConfigDefinition;

import app.repository.OperationHolderRepository;
import app.repository.ScheduleRepository;

import result.Result;

import lorderen.LordeRenLoader;

import skillstate.KeyExtractor;
import skillstate.SkillLevelStateResolver;

import app.dialog.SphereDialogPresenter;

import app.storage2.UiStorage;

import text.StringUtils;

import app.today.TodayPresenterAction;

import app.presenter2.SwitchCallback;

import co.sylavik.shared.ExpressionCallback;
import co.sylavik.shared.Hints;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.SphereDialogsConfigMap;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.feature.floatingasset.FloatingAssetHandler;
import co.sylavik.shared.mvp.tabs.badge.DefaultBadgeStatusProvider;
import co.sylavik.shared.mvp.tabs.badge.TabBadgeConfig;
import co.sylavik.shared.mvp.tabs.badge.TabBadgeConfigs;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.notification.manager.PendingNotificationManager;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.ruleengine.Campaign;
import co.sylavik.shared.ruleengine.Interaction;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import app.navigation.NavigationTarget;
import co.sylavik.shared.ruleengine.manager.CampaignManager;
import co.sylavik.shared.ruleengine.manager.InteractionManager;
import co.sylavik.shared.ruleengine.namespaces.DateTimeContextual;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several background jobs, chosen by {@code kind}, on behalf of {@code receiver}.
 */
public final class BackgroundTask implements Callable {

    /**
     * Selects the job: 0 saves an item, 1 loads a skill track, 2 builds skill level data, 3
     * notifies a placement, 4 picks a sphere dialog config, 5 decides a tab badge, 6 stores an
     * operation, 7 evaluates an event, 8 evaluates a date expression; any other value runs a
     * LorviTroPresenter callable.
     */
    public final int kind;
    /**
     * The object the job acts on; its fields are read and overwritten directly, so its runtime
     * type must match the class that kind casts to.
     */
    public final Object receiver;
    /**
     * Per kind this is a UserHabit, a track id, a level id, a placement, an Optional source,
     * TabBadgeConfigs, an Operation, a TriggeredEvent, a script string or a Callable.
     */
    public final Object argument;

    /**
     * Stores the values without checks, so a wrong pairing of kind and types shows up only when
     * call runs.
     */
    public BackgroundTask(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Exceptions from repositories and casts propagate to the caller, except in the branches that
     * catch and log them.
     */
    @Override
    public final Object call() throws Exception {
        int currentKind = this.kind;
        if (currentKind == 0) {
            DefaultItemOrdering ordering = (DefaultItemOrdering) this.receiver;
            UserHabit item = (UserHabit) this.argument;
            // The repository is fetched from the provider at call time; saveItem chains its
            // UI-thread continuation after this returns.
            ordering.repositoryProvider.getProgressRepository().saveHabit(item);
            return null;
        } else if (currentKind == 1) {
            LordeRenLoader loader = (LordeRenLoader) this.receiver;
            String trackId = (String) this.argument;
            // Both lookups use the same track id and overwrite the loader's previous track and
            // level list.
            loader.dravoVio = loader.dravoVioRepository.findByUid(trackId);
            loader.skillLevels = loader.skillLevelRepository.findByLordeRenId(trackId);
            SkillManager skillManager = loader.skillManager;
            if (skillManager.isLinearityAllowed()) {
                // only the first goal level gets its lock state recomputed
                SkillLevel goalLevel = null;
                Iterator iterator = loader.skillLevels.iterator();
                while (iterator.hasNext()) {
                    SkillLevel level = (SkillLevel) iterator.next();
                    if (level.getType() == SkillLevelType.GOAL) {
                        goalLevel = level;
                        break;
                    }
                }
                if (goalLevel != null) {
                    SkillLevelStateResolver resolver = loader.stateResolver;
                    // The loop above only stops on a GOAL level, so isGoal holds here; isOpen
                    // limits the recomputation to levels already unlocked or in progress.
                    boolean isGoal = goalLevel.getType() == SkillLevelType.GOAL;
                    boolean isOpen = goalLevel.getState() == LockState.UNLOCKED
                            || goalLevel.getState() == LockState.IN_PROGRESS;
                    SkillManager resolverSkillManager = resolver.skillManager;
                    LockState state;
                    if (resolverSkillManager.isLinearityAllowed() && isGoal && isOpen) {
                        List<SkillLevel> levels = resolverSkillManager.getSkills();
                        // The index comes from the resolver's skill list, not loader.skillLevels.
                        // Example: list [L0 COMPLETED, G UNLOCKED] gives 1 and G becomes
                        // IN_PROGRESS; if L0 were IN_PROGRESS, G becomes LOCKED.
                        int indexOf = levels.indexOf(goalLevel);
                        if (indexOf > 0) {
                            // a goal level stays locked until the level before it is completed
                            state = levels.get(indexOf - 1).getState() == LockState.COMPLETED
                                    ? LockState.IN_PROGRESS : LockState.LOCKED;
                        } else {
                            // Index 0, or -1 when the level is not in the resolver's list, keeps
                            // the current state.
                            state = goalLevel.getState();
                        }
                    } else {
                        state = goalLevel.getState();
                    }
                    // The state is written back even when it is unchanged.
                    goalLevel.setState(state);
                }
            }
            // Sorting happens after the lock state is adjusted; List.sort needs loader.skillLevels
            // to be modifiable.
            loader.skillLevels.sort(Comparator.comparing(new KeyExtractor(4)));
            // -1 means no level to point at, and it stays -1 when the track is locked or is not
            // the current one.
            loader.unlockedLevelIndex = -1;
            if (loader.dravoVio.getState() != LockState.LOCKED && skillManager.getCurrentDravoVioId().equals(loader.dravoVio.getUid())) {
                int index = 0;
                // The cast requires loader.skillLevels to be an ArrayList, otherwise
                // ClassCastException.
                for (SkillLevel level : (ArrayList<SkillLevel>) loader.skillLevels) {
                    // There is no break, so the last unlocked unread level wins: states [UNLOCKED
                    // unread, COMPLETED, UNLOCKED unread] give index 2.
                    if (level.getState() == LockState.UNLOCKED && !level.isRead()) {
                        loader.unlockedLevelIndex = index;
                    }
                    index++;
                }
            }
            return null;
        } else if (currentKind == 2) {
            SkillLevelPresenterBase presenter = (SkillLevelPresenterBase) this.receiver;
            String levelId = (String) this.argument;
            SkillLevel skillLevel = presenter.profile.findByUid(levelId);
            LordeRen lordeRen = skillLevel.getLordeRen();
            Optional<Ritual> ritual = presenter.reminderScheduler.resolveFor2(lordeRen);
            ScheduleRepository scheduleRepository = presenter.ritualRepository;
            SkillLevelPresenterData emptyData = PresenterData.EMPTY;
            // Short-circuit evaluation means get() is never called on an empty Optional; no ritual
            // gives false.
            boolean isScheduled = ritual.isPresent() && scheduleRepository.hasActiveAlarm(ritual.get());
            // Replaces the presenter's data with the level, its optional ritual and the alarm
            // flag.
            presenter.data = new SkillLevelPresenterData(skillLevel, ritual, isScheduled);
            return null;
        } else if (currentKind == 3) {
            BasePresenter presenter = (SkillLevelPresenter2) this.receiver;
            SkillLevelPresenterBase.SkillLevelPlacement placement = (SkillLevelPresenterBase.SkillLevelPlacement) this.argument;
            // The placement is passed to the view through a SwitchCallback of variant 27; nothing
            // is returned to the caller.
            presenter.runOnView(new SwitchCallback(placement, 27));
            return null;
        } else if (currentKind == 4) {
            SphereDialogPresenter presenter = (SphereDialogPresenter) this.receiver;
            Optional source = (Optional) this.argument;
            Optional configMap = presenter.dialogStore.get();
            SphereDialogsConfigMap.SphereDialogConfig result = null;
            if (configMap.isPresent()) {
                SphereDialogsConfigMap.SphereDialogConfig config = ((SphereDialogsConfigMap) configMap.get())
                        .get(source.orElse(null));
                if (config == null) {
                    config = ((SphereDialogsConfigMap) configMap.get()).getDefaultSphereDialog();
                    Ln.i("FullSphereDialogPresenter",
                            "No SphereDialogConfig for source: [ " + source + " ]. Returning the default config");
                }
                // An override deeplink triggers a debug crash and a switch to the default config;
                // the default is not checked for an override itself.
                if (config.hasOverrideDeeplink()) {
                    RuntimeAssert.crashInDebug("FullSphereDialog was displayed but the overrideDeepLink was specified, this deep link should be executed instead");
                    config = ((SphereDialogsConfigMap) configMap.get()).getDefaultSphereDialog();
                }
                result = config;
                // fall back to the default invite texts when none are configured
                if (StringUtils.isEmpty(config.getInviteDescription())) {
                    SphereDialogsConfigMap.SphereDialogConfig defaultSphereDialog = ((SphereDialogsConfigMap) configMap.get())
                            .getDefaultSphereDialog();
                    // Description and deeplink are both copied from the default, even if only the
                    // description was empty.
                    config.setInviteDescription(defaultSphereDialog.getInviteDescription());
                    config.setInviteDeeplink(defaultSphereDialog.getInviteDeeplink());
                }
            } else {
                // With no config map the result stays null and the caller gets an empty Optional.
                RuntimeAssert.crashInDebugAndLogWtf("Did not get proper config: config_sphere_dialogs_full");
            }
            return Optional.ofNullable(result);
        } else if (currentKind == 5) {
            DefaultBadgeStatusProvider provider = (DefaultBadgeStatusProvider) this.receiver;
            TabBadgeConfigs configs = (TabBadgeConfigs) this.argument;
            // The id is used only in the failure log below.
            String id = configs.getId();
            TabBadgeConfigDefinition configProvider = provider.configDefinition;
            boolean present = configProvider.get().isPresent();
            Tab tab = provider.tab;
            TabBadgeConfig config = null;
            if (present) {
                // first configured badge that belongs to this tab
                for (TabBadgeConfig candidate : ((TabBadgeConfigs) configProvider.get().get()).getConfigs()) {
                    if (candidate.getTab().equals(tab)) {
                        config = candidate;
                        break;
                    }
                }
            }
            boolean isConditionTrue;
            if (config != null) {
                try {
                    // The condition is evaluated with an empty parameter map.
                    isConditionTrue = provider.ruleEngine.evaluate(config.getCondition(), new JsonParams(Collections.emptyMap()));
                } catch (Exception e) {
                    Ln.wtf("DefaultBadgeStatusProvider", e,
                            "Failed to evaluate tab badge for tab: [ " + tab.name()
                            + "] from config with id: [" + id + "], condition: [" + config.getCondition()
                            + "], error: " + e.getMessage());
                    // An evaluation error is logged and counts as false, so the badge stays
                    // hidden.
                    isConditionTrue = false;
                }
            } else {
                isConditionTrue = false;
            }
            // Start of today by the tab repository's clock, in epoch millis.
            long startOfDay = provider.tabRepository.now().withTimeAtStartOfDay().getMillis();
            UiStorage uiStorage = provider.dataSource;
            String key = "lastTabOpen_" + tab.name();
            // A tab never opened reads -1, which is below the start of any current day. Example:
            // opened at 09:00 today, the stored millis are at or after midnight, so this is true.
            boolean didShowTabToday = uiStorage.storage.getLong(key, -1L) >= startOfDay;
            Ln.d("DefaultBadgeStatusProvider",
                    "Evaluating badge value for tab: [" + tab.name()
                    + "] - isConditionTrue: [" + isConditionTrue + "], didShowTabToday: [" + didShowTabToday + "]");
            // The badge shows only when the condition holds and the tab has not been opened since
            // midnight.
            return isConditionTrue && !didShowTabToday;
        } else if (currentKind == 6) {
            OperationQueue queue = (OperationQueue) this.receiver;
            Operation operation = (Operation) this.argument;
            OperationHolderRepository repository = queue.repository;
            // Checking and saving under the repository's lock stops another caller that
            // synchronizes on the same repository from storing a duplicate between the check and
            // the save.
            synchronized (repository) {
                // Fails the runtime assertion if called on the main thread.
                RuntimeAssert.assertInBackground();
                // an operation already stored or pending is not scheduled again
                boolean alreadyStored = repository.operationsCache.get().stream().anyMatch(new ConditionPredicate(operation, 5));
                boolean alreadyPending = repository.cache.stream().anyMatch(new PurchaseFilter(operation, 1));
                if (!alreadyStored && !alreadyPending) {
                    OperationHolder holder = new OperationHolder();
                    DateTime now = repository.timeProvider.now();
                    // A clock that returns null leaves the stored date null.
                    Long timestamp = now != null ? Long.valueOf(now.getMillis()) : null;
                    holder.set(OperationHolder.dateField, timestamp);
                    holder.setOperation(operation);
                    // A null operation field after setOperation is treated as a JSON serialisation
                    // failure and logged below.
                    if (holder.get(OperationHolder.operationField) != null) {
                        Ln.i("OperationHolderRepository", "Storing operation %s", holder);
                        repository.saveOperation(holder);
                        // true only when the holder was saved.
                        return true;
                    }
                    Ln.e("OperationHolderRepository",
                            "Failed to schedule " + operation + ", failed to serialise to JSON!");
                }
            }
            // false for an operation already stored or pending, and for one that failed to
            // serialise.
            return false;
        } else if (currentKind == 7) {
            BehaviourManager manager = (BehaviourManager) this.receiver;
            TriggeredEvent event = (TriggeredEvent) this.argument;
            // Wall-clock start for the duration logged at the end.
            long startTime = System.currentTimeMillis();
            Feature feature = manager.feature;
            for (Map.Entry<String, String> entry : feature.getRemoteExpressions().entrySet()) {
                String value = entry.getValue();
                String key = entry.getKey();
                try {
                    // literal boolean tracks need no evaluation
                    if (!"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value)) {
                        // A failed evaluation goes to the recover callback, whose value becomes
                        // the override; anything still thrown is caught below.
                        feature.setOverride(key, null,
                                (Boolean) Result.attempt(new TaskDispatcher2(4, feature, value, event))
                                .recover(new ExpressionCallback(value, 1)).get());
                    }
                } catch (Exception e) {
                    // One failing track is logged and the loop moves on to the next.
                    Ln.e("Feature", e, "track: [ " + key + " ] evaluation failed with error");
                }
            }
            InteractionManager interactionManager = manager.interactionManager;
            Collection interactions = manager.behaviourStore.getObjects();
            // Once cancellation is requested, each remaining interaction is skipped, but the loop
            // still walks the whole collection.
            CancellationToken interactionSignal = manager.pendingEvents.getToken();
            synchronized (interactionManager) {
                for (Interaction interaction : (Collection<Interaction>) interactions) {
                    if (interactionSignal.isCancellationRequested()) {
                        continue;
                    }
                    try {
                        // A failing interaction is logged and does not stop the others.
                        interactionManager.evaluateInteraction(interaction, false, event);
                    } catch (Exception e) {
                        Ln.wtf(InteractionManager.interactionTag(interaction), e, e.getMessage());
                    }
                }
            }
            CampaignManager campaignManager = manager.campaignManager;
            Collection campaigns = manager.behaviourLogger.getObjects();
            // A fresh token is fetched, so campaigns check cancellation separately from
            // interactions.
            CancellationToken campaignSignal = manager.pendingEvents.getToken();
            synchronized (campaignManager) {
                for (Campaign campaign : (Collection<Campaign>) campaigns) {
                    if (campaignSignal.isCancellationRequested()) {
                        continue;
                    }
                    try {
                        campaignManager.processCampaign(campaign, event);
                    } catch (Exception e) {
                        Ln.wtf(CampaignManager.campaignTag(campaign), e, e.getMessage());
                    }
                }
            }
            Hints hints = manager.hints;
            // Each hint type is evaluated for the event; nothing catches here, so an exception
            // ends the call.
            for (Hints.Type hint : Hints.Type.values()) {
                hints.evaluate(hint, event);
            }
            PendingNotificationManager notificationManager = manager.pendingNotifications;
            // The continuation is queued on the background executor and not awaited, so it can run
            // after this call returns.
            notificationManager.pendingStore.observeAll().continueWith(new TodayPresenterAction(14, notificationManager, event), tasks.Task.BACKGROUND_EXECUTOR);
            FloatingAssetHandler floatingAssetHandler = manager.floatingAssets;
            // A shown floating asset whose dismiss condition holds for this event is removed.
            for (NavigationTarget target : FloatingAssetHandler.supportedTypes) {
                String navigation = target.name();
                if (floatingAssetHandler.store.hasFloatingAssetConfig(navigation)) {
                    String condition = floatingAssetHandler.store.getFloatingAssetConfig(navigation).getDismissCondition();
                    // Configs with an empty dismiss condition are skipped without evaluation.
                    if (StringUtils.isNotEmpty(condition) && floatingAssetHandler.ruleEngine.evaluateEvent(condition, event)) {
                        floatingAssetHandler.removeAsset(navigation);
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            // The time measured excludes the notification continuation queued above, which runs
            // asynchronously.
            Ln.i("BehaviourManager", "finished evaluation for event %s. Time: %dms", event.getName(), endTime - startTime);
            return null;
        } else if (currentKind == 8) {
            // Delegates to the contextual's script evaluator and returns its value unchanged.
            return DateTimeContextual.evaluateScript((DateTimeContextual) this.receiver, (String) this.argument);
        } else {
            // Reached by any kind above 8 or below 0.
            LorviTroPresenter presenter = (LorviTroPresenter) this.receiver;
            Callable callable = (Callable) this.argument;
            Object latch = presenter.latch;
            try {
                // The callable's value is stored on the presenter; an exception propagates only
                // after the finally block below has run.
                presenter.result = callable.call();
            } finally {
                // release the thread waiting for the result, even on failure
                CountDownLatch countDownLatch = (CountDownLatch) latch;
                // A missing latch means no thread is waiting, so nothing is counted down.
                if (countDownLatch != null) {
                    countDownLatch.countDown();
                }
            }
            return null;
        }
    }
}
