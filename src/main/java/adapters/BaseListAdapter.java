package adapters;

/**
 * Base of a list adapter for holders of type VH, set up by a Builder of three configs, each of
 * which can be turned on or off and links back to its builder. Item animations report their
 * start and end through a Listener.
 */
public abstract class BaseListAdapter<VH> {
    public final Builder builder;

    public BaseListAdapter(Builder builder) {
        this.builder = builder;
    }

    /** Told when an animation starts and when it ends. */
    public interface Listener {
        void onStart();

        void onEnd();
    }

    /** Animations of a whole panel. */
    public static final class PanelAnimations {
        private PanelAnimations() {
        }

        public interface Callback extends Listener {
        }
    }

    /** Animations of a single item view. */
    public static final class ViewAnimations {
        private ViewAnimations() {
        }

        public interface Callback extends Listener {
        }
    }

    /** One of the builder's configs; it stays off until enabled is set. */
    public static final class Config {
        public final Builder builder;
        public boolean enabled;

        public Config(Builder builder) {
            this.builder = builder;
        }
    }

    public static final class Builder {
        public Config first;
        public Config second;
        public Config third;
    }
}
