package app.solderex;

/**
 * A challenge entry: its id, title, image, theme color, share deep link and sequence.
 */
public abstract class SoldeRexBase implements SoldeRexEntry {

    public abstract String getId();

    public abstract String getImage();

    public abstract String getSequenceId();

    public abstract String getShareDeepLink();

    public abstract String getThemeColor();

    public abstract String getTitle();
}
