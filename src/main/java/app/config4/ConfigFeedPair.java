package app.config4;

/**
 * Pairs a config store with a keyword resolver. Neither value is checked, so either may be null.
 */
public final class ConfigFeedPair {
  public final RemoteConfigStore config;

  public final app.keyword.KeywordResolver feed;

  public ConfigFeedPair(final RemoteConfigStore config, final app.keyword.KeywordResolver feed) {
    this.config = config;
    this.feed = feed;
  }
}
