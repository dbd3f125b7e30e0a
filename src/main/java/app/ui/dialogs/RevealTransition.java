package app.ui.dialogs;

/**
 * Circular reveal transitions of dialogs.
 */
public final class RevealTransition {
    private RevealTransition() {
    }

    /**
     * Where a circular reveal starts (its center) and how far it grows (its maximum radius).
     */
    public abstract static class RevealInfo {
        public abstract int cx();

        public abstract int cy();

        public abstract int maxRadius();
    }
}
