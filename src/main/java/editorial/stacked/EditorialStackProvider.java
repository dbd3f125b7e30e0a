/*
 * Dagger provider that builds a new EditorialStackMapper on every get(); Holder keeps one shared
 * provider instance, created when Holder is first used.
 */
package editorial.stacked;


public final class EditorialStackProvider implements dagger.internal.Provider {

    @Override
    public final Object get() {
        return new EditorialStackMapper();
    }

    public static final class Holder {
        public static final EditorialStackProvider INSTANCE = new EditorialStackProvider();
    }
}
