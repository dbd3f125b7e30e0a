package staticfeed;

/**
 * The remote config value under "config_static_feed", read from its JSON; the repository only
 * checks whether one is present.
 */
public final class StaticFeedConfig {
}
