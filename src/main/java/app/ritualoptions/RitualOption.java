package app.ritualoptions;

/**
 * One option picked when a ritual is set up. type tells its kind (type 2 options are premium
 * only); locked marks an option shown but not usable now.
 */
public class RitualOption {
    public int type;
    public boolean locked;
}
