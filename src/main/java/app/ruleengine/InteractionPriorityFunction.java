/*
 * Maps an Interaction to its priority as a sort key; any other object type throws
 * ClassCastException.
 */
package app.ruleengine;

import co.sylavik.shared.ruleengine.Interaction;

import java.util.function.ToIntFunction;

public final class InteractionPriorityFunction implements ToIntFunction {

    @Override
    public final int applyAsInt(Object obj) {
        return ((Interaction) obj).getPriority();
    }
}
