/*
 * Handles a change of user language in two separate steps. reloadLanguageData renames the three
 * time-of-day rituals using names from the ritual time resolver and saves them.
 * applyLanguageChange registers a progress listener, queues a full content sync and starts the
 * operation holder, then returns a task that the listener must complete.
 * ChangeLanguageSyncCallback is one listener that completes it and then unregisters itself.
 */
package app.userlanguage;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.operation.ListenerBroadcast;
import co.sylavik.shared.operation.OperationHolder;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.SyncAllContentOperation;
import ritual.defaults.DefaultRitualTimeResolver;
import schedule.RitualTime;
import app.config4.RemoteConfigStore;
import app.repository.RitualRepository;
import app.storage2.StorageDependencies;
import app.language.LanguageManager;
import app.sync7.SyncAllContentUseCase;
import tasks.Task;
import tasks.TaskCompletionSource;

public final class ChangeUserLanguageUseCase {
    public final StorageDependencies userProfile;
    public final LanguageManager ritualSyncer;
    public final RemoteConfigStore languageStore;
    public final RitualRepository ritualRepository;
    public final DefaultRitualTimeResolver languageResolver;
    public final OperationHolder operationFactory;
    public final OperationQueue operationScheduler;
    public final ListenerBroadcast operationQueue;

    public ChangeUserLanguageUseCase(StorageDependencies userProfile, LanguageManager ritualSyncer, RemoteConfigStore languageStore, RitualRepository ritualRepository, DefaultRitualTimeResolver languageResolver, OperationHolder operationFactory, OperationQueue operationScheduler, ListenerBroadcast operationQueue) {
        this.userProfile = userProfile;
        this.ritualSyncer = ritualSyncer;
        this.languageStore = languageStore;
        this.ritualRepository = ritualRepository;
        this.languageResolver = languageResolver;
        this.operationFactory = operationFactory;
        this.operationScheduler = operationScheduler;
        this.operationQueue = operationQueue;
    }

    /**
     * Looks up the ritual time for the type, then the stored ritual of that type, overwrites its
     * name property with the resolved name and saves it. If findByType returns null, the getName()
     * call in the log line throws NullPointerException before anything is saved.
     */
    public final void updateRitualName(RitualType ritualType) {
        RitualTime result = languageResolver.resolveRitualTime(ritualType);
        RitualRepository repository = ritualRepository;
        Ritual ritual = repository.findByType(ritualType);
        // Logged before the set so that the old name is still available.
        Ln.i("ChangeUserLanguageUseCase", "update ritual %s name from %s to %s", ritualType.name(), ritual.getName(), result.name);
        ritual.set(Ritual.nameProperty, result.name);
        repository.save(ritual);
    }

    /**
     * Renames the morning, afternoon and evening rituals, in that order, to their names in the new
     * language. Runs on the calling thread; the returned task is already complete.
     */
    public final Task<Void> reloadLanguageData() {
        updateRitualName(RitualType.MORNING);
        updateRitualName(RitualType.AFTERNOON);
        updateRitualName(RitualType.EVENING);
        return Task.forResult(null);
    }

    /**
     * Forces a sync of all content. The listener is registered before the sync is enqueued; the
     * returned task is source's, which the listener completes when the sync ends.
     */
    public final Task<Void> applyLanguageChange(SyncAllContentUseCase.ProgressListener listener, TaskCompletionSource<Void> source) {
        Ln.i("ChangeUserLanguageUseCase", "force sync");
        // Because the listener is added before enqueue and start, a sync that finishes at once
        // still reaches it.
        operationQueue.listeners.add(listener);
        operationScheduler.enqueue(new SyncAllContentOperation());
        operationFactory.start();
        // A listener that completes a different TaskCompletionSource leaves this task pending with
        // no result or error.
        return source.task;
    }
}
