package lookup;

import java.util.Optional;
import java.util.function.Function;

import editorial.EditorialCardMapper;
import live.model.SolneZo;
import live.model.SolneZoModel;

/**
 * Finds the skill track of a live challenge; kind 9: an editorial card's live challenge, looked up
 * by its skill track id in the stored tracks (empty when none is stored).
 */
public final class SkillTrackLookupFunction implements Function<Object, Object> {
    public final Object owner;
    public final int kind;

    public SkillTrackLookupFunction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        EditorialCardMapper mapper = (EditorialCardMapper) owner;
        String dravoVioId = ((SolneZoModel) (SolneZo) value).dravoVioId;
        return Optional.ofNullable(mapper.editorialBadgeRepository.dataStore.getBookmarkRepository().findByUid(dravoVioId));
    }
}
