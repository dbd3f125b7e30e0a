/*
 * Pulls habits from the remote content API and hands them, sorted, to a HabitConverter that writes
 * them into the local habit repository. The constructor builds that converter from the same
 * repository, file store and API, so the stored sync timestamp and the writes belong to one
 * ContentSynchronizer. Each sync entry point funnels into syncWithMode with a fixed SyncMode, and
 * the boolean flags and sync order answer SyncUseCase's questions about when this content runs.
 */
package habit;

import app.callbacks.CircleComparator;
import app.repository.Repository;
import app.repository.Syncable;
import app.sync.remote.RemoteContentApi;
import app.sync.remote.SyncEntity;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.feature.sync.content.entities.habit.data.RemoteHabit;
import events.NotificationEvent;
import filestore.FileStore;
import sync.ContentSynchronizer;
import sync.SyncMode;
import sync.SyncUseCase;
import tasks.Task;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import org.joda.time.DateTime;

/**
 * Syncs the habit content ("habit"): fetches the remote habits changed since the last sync, oldest
 * update first, and writes them to the local habit table.
 */
public final class HabitSyncStrategy extends SyncUseCase {
    /**
     * Owns the last-sync timestamp and the per-item mapping; it is built in the constructor rather
     * than passed in.
     */
    public final HabitConverter converter;
    public final RemoteContentApi api;
    /**
     * Read once per sync, so a changed language applies from the next fetch on.
     */
    public final Provider<String> languageProvider;

    public HabitSyncStrategy(Repository<Habit> habits, FileStore fileStore, RemoteContentApi api,
                             Provider<String> languageProvider) {
        this.converter = new HabitConverter(habits, fileStore, api);
        this.api = api;
        this.languageProvider = languageProvider;
    }

    @Override
    public String getContentId() {
        return "habit";
    }

    @Override
    public Task<NotificationEvent> syncWithMode(SyncMode mode) {
        // A value of -1 means no timestamp is stored for this mode, so the unbounded getHabits is
        // called. Otherwise lastSync + 1 is passed, e.g. a stored 1000 becomes 1001, so the fetch
        // starts just past the stored value.
        long lastSync = converter.getSyncTimestamp(mode);
        String language = languageProvider.get();
        return (lastSync != -1L ? api.getHabits(language, lastSync + 1L) : api.getHabits(language))
                .onSuccess(task -> {
                    // The map's values are copied into a mutable list so they can be sorted, and
                    // the keys are dropped.
                    List<RemoteHabit> habits = new ArrayList<>(task.getResult().values());
                    // Sorting happens before syncItems so items reach the converter in the
                    // comparator's order.
                    habits.sort(new CircleComparator(9));
                    converter.syncItems(habits, mode, null);
                    // Runs on the background executor, and the returned event carries no data.
                    return NotificationEvent.INSTANCE;
                }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * These four flags are constants: daily and initial syncs are wanted, onboarding and
     * subsequent syncs are not. Changing one changes when this content is synced.
     */
    @Override
    public boolean isDailySyncRequired() {
        return true;
    }

    @Override
    public boolean isOnboardingRequired() {
        return false;
    }

    @Override
    public boolean isInitialSyncRequired() {
        return true;
    }

    @Override
    public boolean isSubsequentSyncEnabled() {
        return false;
    }

    @Override
    public int getSyncOrder() {
        return 1;
    }

    @Override
    public Task<NotificationEvent> syncNow() {
        return syncWithMode(SyncMode.FORCE_UPDATE);
    }

    /**
     * Only the initial sync uses CONSIDER_UPDATE_TIME. syncNow and the first daily sync both pass
     * FORCE_UPDATE.
     */
    @Override
    public Task<NotificationEvent> initialSync2() {
        return syncWithMode(SyncMode.CONSIDER_UPDATE_TIME);
    }

    @Override
    public Task<NotificationEvent> firstDailySync2() {
        return syncWithMode(SyncMode.FORCE_UPDATE);
    }

    /** Copies a remote habit onto the local one (made when missing). */
    public static final class HabitConverter extends ContentSynchronizer<RemoteHabit, Habit> {
        public HabitConverter(Repository<Habit> habits, FileStore fileStore, RemoteContentApi api) {
            super(habits, fileStore, api);
        }

        /**
         * Both arguments are cast, so they must be a RemoteHabit and a Habit (the local one may be
         * null). Any other type throws ClassCastException.
         */
        @Override
        public Syncable toLocal(Syncable local, SyncEntity remote) {
            RemoteHabit remoteHabit = (RemoteHabit) remote;
            Habit habit = (Habit) local;
            // uid and createdAt are set only when the habit is new, so later syncs keep the stored
            // identity and creation time.
            if (habit == null) {
                habit = new Habit();
                habit.set(Habit.uid, remoteHabit.getObjectId());
                habit.set(Habit.createdAt, new DateTime(remoteHabit.getCreatedAt()).getMillis());
            }
            // Remote dates are turned into epoch millis through Joda DateTime. Every field from
            // here on, including isDeleted, is overwritten on each sync.
            habit.set(Habit.updatedAt, new DateTime(remoteHabit.getUpdatedAt()).getMillis());
            habit.set(Habit.name, remoteHabit.getName());
            habit.set(Habit.subtitle, remoteHabit.getSubtitle());
            habit.set(Habit.description, remoteHabit.getDescription());
            habit.set(Habit.color, remoteHabit.getColor());
            // File references go through the inherited getFileUrl, with the Android and iOS icons
            // kept in separate fields.
            habit.set(Habit.icon, getFileUrl(remoteHabit.getAndroidIconFile()));
            habit.set(Habit.iosIcon, getFileUrl(remoteHabit.getIosIconFile()));
            habit.set(Habit.countDownEnabled, remoteHabit.isCountDownEnabled());
            habit.set(Habit.countDownValue, remoteHabit.getCountDownValue());
            habit.set(Habit.noteQuestion, remoteHabit.getNoteQuestion());
            habit.set(Habit.orderMorning, remoteHabit.getOrderMorning());
            habit.set(Habit.orderAfternoon, remoteHabit.getOrderAfternoon());
            habit.set(Habit.orderEvening, remoteHabit.getOrderEvening());
            habit.set(Habit.isCustom, remoteHabit.isCustom());
            habit.set(Habit.isHidden, remoteHabit.isHidden());
            habit.set(Habit.isDeleted, remoteHabit.isDeleted());
            habit.set(Habit.voice, getFileUrl(remoteHabit.getVoiceUrl()));
            habit.set(Habit.completionLottie, getFileUrl(remoteHabit.getCompletionLottieUrl()));
            return habit;
        }
    }
}
