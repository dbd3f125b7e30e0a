/*
 * Immutable width and height pair extending PostCounts. Equality works against any PostCounts
 * through its getters, and the hash is built from both fields.
 */
package app.discussion.model;

public final class ResolutionModel extends PostCounts {
  public final int width;
  public final int height;

  public ResolutionModel(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override public int getMinCount() {
    return height;
  }

  @Override public int getMaxCount() {
    return width;
  }

  @Override public String toString() {
    return "ResolutionModel{"
        + "width=" + width
        + ", height=" + height
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PostCounts) {
      PostCounts that = (PostCounts) o;
      return (this.width == that.getMaxCount())
          && (this.height == that.getMinCount());
    }
    return false;
  }

  /**
   * Worked example for width 2 and height 3: 1 times 1000003 is 1000003, and XOR 2 gives 1000001.
   * Multiplying by 1000003 wraps in int to -723379965, and XOR 3 gives -723379968.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.width;
    h *= 1000003;
    h ^= this.height;
    return h;
  }
}
