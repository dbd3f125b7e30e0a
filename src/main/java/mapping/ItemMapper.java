package mapping;

import java.util.function.Function;

import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;

/**
 * Maps an editorial card config to one of its content ids, picked by kind. Kind 23: the training
 * id; kind 24: the skill track (DravoVio) id. Either may be null.
 */
public final class ItemMapper implements Function<Object, Object> {
    public final int kind;

    public ItemMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        EditorialCardConfig card = (EditorialCardConfig) item;
        return kind == 23 ? card.getTrainingId() : card.getDravoVioId();
    }
}
