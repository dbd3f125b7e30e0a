/*
 * Pairs a PostModel with a list of FeedMenuItemType actions as an immutable DelegatingPostModel
 * value. Both parts are required, and both drive toString, equality and hashing.
 */
package app.discussion.model;

import java.util.List;

public final class PostModelWithMenu extends DelegatingPostModel {
  public final PostModel postModel;
  public final List<FeedMenuItemType> feedMenuItems;

  /**
   * Both arguments must be non-null. An empty menu list is accepted, and the list is kept by
   * reference rather than copied.
   */
  public PostModelWithMenu(PostModel postModel, List<FeedMenuItemType> feedMenuItems) {
    if (postModel == null) {
      throw new NullPointerException("Null postModel");
    }
    this.postModel = postModel;
    if (feedMenuItems == null) {
      throw new NullPointerException("Null feedMenuItems");
    }
    this.feedMenuItems = feedMenuItems;
  }

  @Override public PostModel getDelegate() {
    return postModel;
  }

  @Override public List<FeedMenuItemType> getAttachments2() {
    return feedMenuItems;
  }

  @Override public String toString() {
    return "PostModelWithMenu{"
        + "postModel=" + postModel
        + ", feedMenuItems=" + feedMenuItems
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality compares the delegate and the menu list through the DelegatingPostModel getters, so
    // any subclass that returns the same pair compares equal from this side.
    if (o instanceof DelegatingPostModel) {
      DelegatingPostModel that = (DelegatingPostModel) o;
      return (this.postModel.equals(that.getDelegate()))
          && (this.feedMenuItems.equals(that.getAttachments2()));
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.postModel.hashCode();
    h *= 1000003;
    h ^= this.feedMenuItems.hashCode();
    return h;
  }
}
