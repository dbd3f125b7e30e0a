package app.ritual;

import app.repository.RitualRepository;

/** Looks up the rituals shown in ritual bubbles through the ritual repository. */
public final class RitualBubbleLookupImpl {
    public final RitualRepository ritualRepository;

    public RitualBubbleLookupImpl(RitualRepository ritualRepository) {
        this.ritualRepository = ritualRepository;
    }
}
