/*
 * Provider whose get builds a fresh EditorialDefaults on each call, so callers never share a
 * selectedIndex.
 */
package editorial;


public final class EditorialModelProvider implements dagger.internal.Provider {

    /**
     * The holder class creates the single provider the first time INSTANCE is accessed.
     */
    public final static class Holder {
        public final static EditorialModelProvider INSTANCE = new EditorialModelProvider();
    }

    @Override
    public final Object get() {
        return new EditorialDefaults();
    }
}
