package app.rituals;

import app.repository.CoachingItemRepository;
import app.repository.RepositoryProvider;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;

/**
 * The rituals' manager handed to the daily coaching presenter: completes the series entry a
 * coaching played from a series context.
 */
public final class RitualManager {
    public final RepositoryProvider repositories;

    public RitualManager(RepositoryProvider repositories) {
        this.repositories = repositories;
    }

    /** The series entry with this uid; fails when there is none. */
    public GarviDexEntry getEntry(String uid) {
        GarviDexEntry entry = repositories.getAssetRepository().findByUid(uid);
        if (entry == null) {
            throw new IllegalArgumentException("No garviDexEntry with id=" + uid);
        }
        return entry;
    }

    /** Marks the entry completed when it belongs to the context's series. */
    public void completeEntry(GarviDexEntry entry, String triggerLabel, CoachingContext context) {
        if (!context.garviDexUid().equals(entry.getGarviDexId())) {
            return;
        }
        entry.set(GarviDexEntry.IS_COMPLETED, Boolean.TRUE);
        CoachingItemRepository repository = repositories.getAssetRepository();
        repository.save(entry);
        Ln.d("CompleteCoachingUseCase", "Completed %s of series %s, trigger: %s", entry.getUid(), context.garviDexName(), triggerLabel);
    }
}
