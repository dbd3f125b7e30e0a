/*
 * Four section header kinds with keys built from their names, so RECENT_POSTS gives the key
 * SectionHeaderModel.RECENT_POSTS.
 */
package app.discussion.model;

public enum SectionHeaderType implements Keyed {
  LATEST_MODERATOR_POST, CIRCLE_ANNOUNCEMENTS, RECENT_POSTS, LATEST_POSTS;

  @Override public String getKey() {
    return "SectionHeaderModel." + name();
  }
}
