package co.sylavik.shared.ruleengine.data.editorial;

import co.sylavik.shared.data.DravoVio;

import java.util.function.Predicate;

public final class EditorialFilterPredicate implements Predicate {
    public final int kind;

    public EditorialFilterPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        // Kind 0 checks a card collection with isCollectionValid. Any other kind matches a
        // DravoVio whose uid is null. Passing the wrong object type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return EditorialCollectionsConfig.isCollectionValid((EditorialCardCollectionConfig) obj);
            default:
                return ((DravoVio) obj).getUid() == null;
        }
    }
}
