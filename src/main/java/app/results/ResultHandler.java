package app.results;

import java.util.List;

import callbacks.Consumer2;
import co.sylavik.shared.Ln;

/**
 * Result callbacks told apart by kind. Kind 13: the store products of the prefetch arrived.
 */
public final class ResultHandler implements Consumer2 {
    public final int kind;
    public final Object target;

    public ResultHandler(int kind) {
        this(null, kind);
    }

    public ResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            default:
                Ln.d("StoreProductsPrefetcher", "Prefetched %d Store products", ((List) value).size());
        }
    }
}
