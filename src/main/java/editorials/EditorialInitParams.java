package editorials;

import java.io.Serializable;

/**
 * What an editorial tab shows, passed to its fragment under "EXTRA_INIT_PARAMS": the default
 * editorial collection, or the one configured for a named tab (EDITORIAL_1, EDITORIAL_2).
 */
public abstract class EditorialInitParams implements Serializable {

    private EditorialInitParams() {
    }

    /** The default editorial tab. */
    public static final class Default extends EditorialInitParams {
        public static final Default INSTANCE = new Default();

        private Default() {
        }

        /** Keeps the single instance when read back from a bundle. */
        private Object readResolve() {
            return INSTANCE;
        }
    }

    /** The editorial collection of the tab with this name. */
    public static final class ForTab extends EditorialInitParams {
        public final String tabName;

        public ForTab(String tabName) {
            this.tabName = tabName;
        }
    }
}
