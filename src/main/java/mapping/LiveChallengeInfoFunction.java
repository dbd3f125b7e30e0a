package mapping;

import java.util.function.Function;

import app.editorial.SolneZoInfo;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import editorial.EditorialCardMapper;
import live.model.SolneZo;

/**
 * Maps a live challenge to the info its card shows; kind 4: the editorial card's live challenge,
 * with its current status, the participants for that status and the skill track's CTA color.
 */
public final class LiveChallengeInfoFunction implements Function<Object, Object> {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public LiveChallengeInfoFunction(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object value) {
        EditorialCardMapper mapper = (EditorialCardMapper) owner;
        DravoVio dravoVio = (DravoVio) argument;
        SolneZo solneZo = (SolneZo) value;
        SolneZoStatus status = mapper.challengeCatalogRepository.getStatus(solneZo);
        int participants = mapper.solneZoStatsProvider.getParticipantsForStatus(solneZo, status);
        return new SolneZoInfo(status, solneZo, participants, dravoVio.getCtaColor());
    }
}
