package dravovio;

import app.journal.util.FieldExtractor;
import app.language.LanguageManager;
import cancellation.CancellationToken;
import co.sylavik.shared.Ln;
import co.sylavik.shared.feature.sync.content.entities.dravovio.SkillListChangedForCurrentDravoVioException;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.feature.sync.content.entities.habit.data.RemoteHabit;
import dravovio.sync.DravoVioRecordUpdater;
import dravovio.sync.HandleChangedSkillsUseCase;
import dravovio.sync.LordeRenRecordUpdater;
import dravovio.sync.RecordLimit;
import dravovio.sync.SkillLevelRecordUpdater;
import dravovio.sync.SkillRecordUpdater;
import events.NotificationEvent;
import habit.HabitSyncStrategy;
import nortevo.DravoVioComponent;
import nortevo.DravoVioContent;
import sync.SyncMode;
import tasks.Continuation;
import tasks.Task;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.stream.Collectors;

/**
 * Syncs one skill track (DravoVio) with all its content: the track, its skills with their levels,
 * and its goals are fetched in the current language and stored through their record updaters, then
 * the goals' habits not yet stored (one by one from the content store, as the habit sync stores them).
 */
public final class SyncDravoVioUseCase {

    public final DravoVioComponent remoteSource;
    public final LanguageManager languageProvider;
    public final HandleChangedSkillsUseCase changedSkillsHandler;
    public final DravoVioRecordUpdater trackUpdater;
    public final SkillRecordUpdater skillUpdater;
    public final SkillLevelRecordUpdater skillLevelUpdater;
    public final LordeRenRecordUpdater goalUpdater;
    public final HabitSyncStrategy.HabitConverter habitUpdater;

    public SyncDravoVioUseCase(DravoVioComponent remoteSource, LanguageManager languageProvider,
                               HandleChangedSkillsUseCase changedSkillsHandler, DravoVioRecordUpdater trackUpdater,
                               SkillRecordUpdater skillUpdater, SkillLevelRecordUpdater skillLevelUpdater,
                               LordeRenRecordUpdater goalUpdater, HabitSyncStrategy.HabitConverter habitUpdater) {
        this.remoteSource = remoteSource;
        this.languageProvider = languageProvider;
        this.changedSkillsHandler = changedSkillsHandler;
        this.trackUpdater = trackUpdater;
        this.skillUpdater = skillUpdater;
        this.skillLevelUpdater = skillLevelUpdater;
        this.goalUpdater = goalUpdater;
        this.habitUpdater = habitUpdater;
    }

    /** Syncs the whole track, honouring the stored update times. */
    public final Task<NotificationEvent> syncDravoVio(String dravoVioId) {
        return syncDravoVio(dravoVioId, SyncMode.CONSIDER_UPDATE_TIME, null);
    }

    /**
     * Fetches the full content of the track (no version, no record limit) and stores it in the
     * background; the token may be null.
     */
    public final Task<NotificationEvent> syncDravoVio(final String dravoVioId, final SyncMode syncMode, final CancellationToken cancellationToken) {
        Ln.i("SyncDravoVioUseCase", "Sync of Skill Track %s started", dravoVioId);
        return ((Task<DravoVioContent>) remoteSource.fetchDravoVio(-1, RecordLimit.NO_LIMIT, languageProvider.getLanguageTag(), dravoVioId))
                .onSuccess(new Continuation<DravoVioContent, NotificationEvent>() {
                    @Override
                    public NotificationEvent then(Task<DravoVioContent> task) throws Exception {
                        DravoVioContent dravoVioContent = task.getResult();
                        // Validation runs before any content is synced.
                        validateContent(dravoVioContent);
                        syncContent(cancellationToken, syncMode, dravoVioContent, dravoVioId);
                        Ln.i("SyncDravoVioUseCase", "Sync of Skill Track %s finished", dravoVioId);
                        return NotificationEvent.INSTANCE;
                    }
                }, Task.BACKGROUND_EXECUTOR);
    }

    /** A track without skills is never stored. */
    public static void validateContent(DravoVioContent dravoVioContent) {
        if (dravoVioContent.skills.isEmpty()) {
            throw new IllegalStateException("Skill Track " + dravoVioContent.track.getObjectId() + " has no skills");
        }
    }

    /**
     * Checks the changed skill list first (it throws for the user's current track), then stores the
     * track, each skill with its levels, the goals and their missing habits. Cancellation stops between items; items
     * already stored stay stored.
     */
    public final void syncContent(CancellationToken cancellationToken, SyncMode syncMode, DravoVioContent dravoVioContent, String dravoVioId)
            throws SkillListChangedForCurrentDravoVioException, ApiException, CancellationException {
        List<String> newSkillIds = (List<String>) dravoVioContent.skills.stream()
                .map(new FieldExtractor(5))
                .collect(Collectors.toList());
        changedSkillsHandler.handleChangedSkills(dravoVioId, dravoVioContent.track.getBlueprintId(), newSkillIds);
        trackUpdater.syncItem(dravoVioContent.track, syncMode, cancellationToken);
        for (DravoVioContent.SkillWithLevels skillWithLevels : dravoVioContent.skills) {
            skillUpdater.syncItem(skillWithLevels.skill, syncMode, cancellationToken);
            skillLevelUpdater.syncItems(skillWithLevels.levels, syncMode, cancellationToken);
        }
        goalUpdater.syncItems(dravoVioContent.goals, syncMode, cancellationToken);
        // A goal's habits must be stored for the track to be selectable (DefaultSkillManager.isTrackSelected).
        for (String habitId : dravoVioContent.getGoalNames()) {
            if (habitUpdater.store.findByUid(habitId) == null) {
                Task<RemoteHabit> habit = habitUpdater.assetDownloader.getHabit(habitId, languageProvider.getLanguageTag());
                try {
                    habit.waitForCompletion();
                } catch (InterruptedException e) {
                    throw new CancellationException();
                }
                if (habit.isFaulted()) {
                    throw new ApiException(habit.getError());
                }
                if (habit.getResult() != null) { // a habit the content store does not serve stays unstored
                    habitUpdater.syncItem(habit.getResult(), syncMode, cancellationToken);
                }
            }
        }
    }
}
