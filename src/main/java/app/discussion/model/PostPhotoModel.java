/*
 * Immutable photo header value made of a required URL string and a required ResolutionModel. The
 * PostHeader getters getLabel and getStyle expose the two parts, and both parts drive equality and
 * hashing.
 */
package app.discussion.model;

public final class PostPhotoModel extends PostHeader {
  public final String photoUrl;
  public final PostCounts resolution;

  /**
   * The parameter accepts only the final ResolutionModel, although the field has the wider
   * PostCounts type.
   */
  public PostPhotoModel(String photoUrl, ResolutionModel resolution) {
    if (photoUrl == null) {
      throw new NullPointerException("Null photoUrl");
    }
    this.photoUrl = photoUrl;
    if (resolution == null) {
      throw new NullPointerException("Null resolution");
    }
    this.resolution = resolution;
  }

  @Override public String getLabel() {
    return photoUrl;
  }

  @Override public PostCounts getStyle() {
    return resolution;
  }

  @Override public String toString() {
    return "PostPhotoModel{"
        + "photoUrl=" + photoUrl
        + ", resolution=" + resolution
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares with any PostHeader through its getters, so a match needs getLabel to return the
    // same URL and getStyle an equal resolution.
    if (o instanceof PostHeader) {
      PostHeader that = (PostHeader) o;
      return (this.photoUrl.equals(that.getLabel()))
          && (this.resolution.equals(that.getStyle()));
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.photoUrl.hashCode();
    h *= 1000003;
    h ^= this.resolution.hashCode();
    return h;
  }
}
