/*
 * Supplies the fixed string RITUAL_DEFINED on each get, from one shared instance kept in Holder.
 */
package app.remoteconfig;

public final class RitualDefinedProvider implements dagger.internal.Factory {

    public static final class Holder {
        public static final RitualDefinedProvider INSTANCE = new RitualDefinedProvider();
    }

    @Override
    public final Object get() {
        return "RITUAL_DEFINED";
    }
}
