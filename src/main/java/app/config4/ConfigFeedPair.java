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

  /** The config text under key with its keywords resolved, or fallback when the config has none. */
  public String getTextForKey(final String key, final String fallback) {
    final String text = config.getString(key);
    return text == null || text.isEmpty() ? fallback : feed.resolve(text);
  }
}
