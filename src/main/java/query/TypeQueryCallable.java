package query;

import java.util.concurrent.Callable;

import app.repository.RitualRepository;

import co.sylavik.shared.data.enums.RitualType;

/**
 * Looks a row up by its type in the background, picked by kind. Kind 4 gives the ritual of a
 * ritual type (null when there is none).
 */
public final class TypeQueryCallable implements Callable {
    public final int kind;
    public final Object repository;
    public final Object type;

    public TypeQueryCallable(int kind, Object repository, Object type) {
        this.kind = kind;
        this.repository = repository;
        this.type = type;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 4:
                return ((RitualRepository) repository).findByType((RitualType) type);
            default:
                throw new IllegalStateException("No type query of kind " + kind);
        }
    }
}
