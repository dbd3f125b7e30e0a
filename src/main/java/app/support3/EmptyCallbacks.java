/*
 * Implements NameListener with three methods that do nothing, for callers that need a listener but
 * no reaction.
 */
package app.support3;

import app.language.NameListener;

public final class EmptyCallbacks implements NameListener {
    @Override
    public final void getName() {
    }

    @Override
    public final void getSource() {
    }

    @Override
    public final void onUpdate() {
    }
}
