package storage;

/** The app's preferences store; its Companion owns the Context's dataStore property. */
public final class PreferencesStore {
    public static final Companion Companion = new Companion();

    /** Holder of the dataStore extension property. */
    public static final class Companion {
        private Companion() {
        }
    }
}
