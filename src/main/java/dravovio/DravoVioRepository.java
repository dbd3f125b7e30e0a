package dravovio;

import app.repository.SkillLinkRepository;
import cancellation.CancellationToken;
import co.sylavik.shared.Ln;
import dravovio.sync.RecordLimit;
import events.NotificationEvent;
import nortevo.DravoVioContent;
import sync.SyncMode;
import tasks.Continuation;
import tasks.Task;

/**
 * Syncs a skill track (DravoVio) from the backend into the local store, with a chosen content
 * version and record limit. The fetching and storing are those of SyncDravoVioUseCase;
 * skillRepository holds the track's stored skills.
 */
public final class DravoVioRepository {

    public final SyncDravoVioUseCase syncUseCase;
    public final SkillLinkRepository skillRepository;

    public DravoVioRepository(SyncDravoVioUseCase syncUseCase, SkillLinkRepository skillRepository) {
        this.syncUseCase = syncUseCase;
        this.skillRepository = skillRepository;
    }

    /**
     * Fetches the track's content (a negative version means the latest) limited by recordLimit,
     * validates it and stores it in the background; the token may be null.
     */
    public final Task<NotificationEvent> sync(final String dravoVioId, final SyncMode syncMode, int version, RecordLimit recordLimit, final CancellationToken cancellationToken) {
        Ln.i("DravoVioRepository", "Sync of Skill Track %s started (%s)", dravoVioId, recordLimit);
        String language = syncUseCase.languageProvider.getLanguageTag();
        return ((Task<DravoVioContent>) syncUseCase.remoteSource.fetchDravoVio(version, recordLimit, language, dravoVioId))
                .onSuccess(new Continuation<DravoVioContent, NotificationEvent>() {
                    @Override
                    public NotificationEvent then(Task<DravoVioContent> task) throws Exception {
                        DravoVioContent dravoVioContent = task.getResult();
                        SyncDravoVioUseCase.validateContent(dravoVioContent);
                        syncUseCase.syncContent(cancellationToken, syncMode, dravoVioContent, dravoVioId);
                        Ln.i("DravoVioRepository", "Sync of Skill Track %s finished", dravoVioId);
                        return NotificationEvent.INSTANCE;
                    }
                }, Task.BACKGROUND_EXECUTOR);
    }

    /** Syncs the whole track: latest version, no record limit. */
    public final Task<NotificationEvent> syncDravoVio(SyncMode syncMode, String dravoVioId) {
        return sync(dravoVioId, syncMode, -1, RecordLimit.NO_LIMIT, null);
    }

    /** Syncs a track that is kept to its first skill, so it stays limited to that skill. */
    public final Task<NotificationEvent> syncSingleDravoVio(String dravoVioId, SyncMode syncMode, CancellationToken cancellationToken) {
        return sync(dravoVioId, syncMode, -1, RecordLimit.LIMIT_TO_FIRST_SKILL, cancellationToken);
    }
}
