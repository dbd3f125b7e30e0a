package app.remoteconfig;

/**
 * Always supplies the string "RITUAL_DEFINED"; Holder.INSTANCE is the shared instance.
 */
public final class RitualDefinedProvider implements qc0.d_2 {

    public static final class Holder {
        public static final RitualDefinedProvider INSTANCE = new RitualDefinedProvider();
    }

    @Override
    public final Object get() {
        return "RITUAL_DEFINED";
    }
}
