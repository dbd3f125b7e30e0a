/*
 * Immutable pair of a member total and a list of representative Authors, exposed as PostListState
 * count and items. Equality and hashing use both values, and equality reads the other object
 * through those getters.
 */
package app.discussion.model;

import java.util.ArrayList;
import java.util.List;

public final class RepresentativeModel extends PostListState {
  public final int totalMembers;
  public final List<Author> representatives;

  /**
   * Neither argument is checked, and the list is stored by reference with no copy. Nothing ties
   * totalMembers to the list's size, and the parameter type requires an ArrayList even though the
   * field is a List.
   */
  public RepresentativeModel(int totalMembers, ArrayList<Author> representatives) {
    this.totalMembers = totalMembers;
    this.representatives = representatives;
  }

  @Override public int getCount() {
    return totalMembers;
  }

  @Override public List<Author> getItems() {
    return representatives;
  }

  @Override public String toString() {
    return "RepresentativeModel{"
        + "totalMembers=" + totalMembers
        + ", representatives=" + representatives
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PostListState) {
      PostListState that = (PostListState) o;
      return (this.totalMembers == that.getCount())
          && (this.representatives.equals(that.getItems()));
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.totalMembers;
    h *= 1000003;
    h ^= this.representatives.hashCode();
    return h;
  }
}
