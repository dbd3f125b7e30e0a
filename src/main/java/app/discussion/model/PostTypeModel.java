/*
 * Immutable description of a post category: an id, long and short titles, circle and aggregated
 * headers, an optional deeplink and prompt, and icon and color strings, each returned by the
 * matching GoldenTriangle getter. Seven of the nine strings are required. Equality and hashing
 * cover all nine and read the other object through GoldenTriangle getters.
 */
package app.discussion.model;

public final class PostTypeModel extends GoldenTriangle {
  public final String id;
  public final String longTitle;
  public final String shortTitle;
  public final String circleHeader;
  public final String aggregatedHeader;
  public final String deeplink;
  public final String prompt;
  public final String icon;
  public final String color;

  /**
   * Checks run in parameter order and throw a NullPointerException naming the first null required
   * argument. deeplink and prompt are assigned without a check, so they are the only fields that
   * may be null. Empty strings pass every check.
   */
  public PostTypeModel(String id, String longTitle, String shortTitle, String circleHeader, String aggregatedHeader, String deeplink, String prompt, String icon, String color) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (longTitle == null) {
      throw new NullPointerException("Null longTitle");
    }
    this.longTitle = longTitle;
    if (shortTitle == null) {
      throw new NullPointerException("Null shortTitle");
    }
    this.shortTitle = shortTitle;
    if (circleHeader == null) {
      throw new NullPointerException("Null circleHeader");
    }
    this.circleHeader = circleHeader;
    if (aggregatedHeader == null) {
      throw new NullPointerException("Null aggregatedHeader");
    }
    this.aggregatedHeader = aggregatedHeader;
    this.deeplink = deeplink;
    this.prompt = prompt;
    if (icon == null) {
      throw new NullPointerException("Null icon");
    }
    this.icon = icon;
    if (color == null) {
      throw new NullPointerException("Null color");
    }
    this.color = color;
  }

  @Override public String getId() {
    return id;
  }

  @Override public String getLongTitle() {
    return longTitle;
  }

  @Override public String getShortTitle() {
    return shortTitle;
  }

  @Override public String getCircleHeader() {
    return circleHeader;
  }

  @Override public String getAggregatedHeader() {
    return aggregatedHeader;
  }

  @Override public String getDeeplink() {
    return deeplink;
  }

  @Override public String getPrompt() {
    return prompt;
  }

  @Override public String getIcon() {
    return icon;
  }

  @Override public String getColor() {
    return color;
  }

  /**
   * A null deeplink or prompt prints as the text null through string concatenation.
   */
  @Override public String toString() {
    return "PostTypeModel{"
        + "id=" + id
        + ", longTitle=" + longTitle
        + ", shortTitle=" + shortTitle
        + ", circleHeader=" + circleHeader
        + ", aggregatedHeader=" + aggregatedHeader
        + ", deeplink=" + deeplink
        + ", prompt=" + prompt
        + ", icon=" + icon
        + ", color=" + color
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any GoldenTriangle qualifies. The seven required fields use plain equals because the
    // constructor rules out null, while deeplink and prompt use a null-safe test, so two nulls
    // count as equal.
    if (o instanceof GoldenTriangle) {
      GoldenTriangle that = (GoldenTriangle) o;
      return (this.id.equals(that.getId()))
          && (this.longTitle.equals(that.getLongTitle()))
          && (this.shortTitle.equals(that.getShortTitle()))
          && (this.circleHeader.equals(that.getCircleHeader()))
          && (this.aggregatedHeader.equals(that.getAggregatedHeader()))
          && ((this.deeplink == null) ? (that.getDeeplink() == null) : this.deeplink.equals(that.getDeeplink()))
          && ((this.prompt == null) ? (that.getPrompt() == null) : this.prompt.equals(that.getPrompt()))
          && (this.icon.equals(that.getIcon()))
          && (this.color.equals(that.getColor()));
    }
    return false;
  }

  /**
   * Follows the shared scheme: start at 1, then for each field in declaration order multiply by
   * 1000003 and XOR in its hash. A null deeplink or prompt adds 0, matching the null-safe branches
   * in equals.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.longTitle.hashCode();
    h *= 1000003;
    h ^= this.shortTitle.hashCode();
    h *= 1000003;
    h ^= this.circleHeader.hashCode();
    h *= 1000003;
    h ^= this.aggregatedHeader.hashCode();
    h *= 1000003;
    h ^= (deeplink == null) ? 0 : this.deeplink.hashCode();
    h *= 1000003;
    h ^= (prompt == null) ? 0 : this.prompt.hashCode();
    h *= 1000003;
    h ^= this.icon.hashCode();
    h *= 1000003;
    h ^= this.color.hashCode();
    return h;
  }
}
