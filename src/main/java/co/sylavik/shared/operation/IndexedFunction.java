/*
 * Function whose behaviour is fixed by selector: 0 runs an OperationHolder's operations and
 * returns the task, 1 extracts a habit from a pair through RitualContext, 2 returns a collection's
 * spliterator, 3 builds an ImmutableList builder, and any other value builds an ImmutableSet
 * builder.
 */
package co.sylavik.shared.operation;

import co.sylavik.shared.ruleengine.context.RitualContext;
import co.sylavik.shared.util.ImmutablePair;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.Collection;
import java.util.function.Function;

public final class IndexedFunction implements Function {
    public final int selector;

    public IndexedFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.selector) {
            case 0:
                // OperationGroup.runAll maps each member through selector 0 to collect their
                // tasks.
                return ((OperationHolder) value).runAll();
            case 1:
                return RitualContext.extractHabit((ImmutablePair) value);
            case 2:
                return ((Collection) value).spliterator();
            case 3:
                return ((ImmutableList.Builder) value).build();
            default:
                // Every selector outside 0 to 3, including negative ones, lands here, so the value
                // must then be an ImmutableSet.Builder.
                return ((ImmutableSet.Builder) value).build();
        }
    }
}
