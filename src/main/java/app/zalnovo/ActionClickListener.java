package app.zalnovo;

/**
 * Side effects of the paged content screen: an action named by its config key, or a dialog to
 * show with its texts.
 */
public abstract class ActionClickListener {

    public abstract static class Action extends ActionClickListener {
        public abstract String getConfigKey();
    }

    public abstract static class Dialog extends ActionClickListener {
        public abstract String getTitle();

        public abstract String getMessage();

        public abstract String getPositiveText();

        public abstract String getNegativeText();
    }
}
