/*
 * Supplies an IntFunction that builds collection-config arrays of the requested size by delegating
 * to EditorialCollectionsConfig.createCollectionArray.
 */
package co.sylavik.shared.ruleengine.data.editorial;

import java.util.function.IntFunction;

public final class EditorialCollectionArrayFactory implements IntFunction {
    @Override
    public final Object apply(int size) {
        return EditorialCollectionsConfig.createCollectionArray(size);
    }
}
