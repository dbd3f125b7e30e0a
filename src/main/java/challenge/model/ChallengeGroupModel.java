/*
 * Immutable ChallengeGroup value with a required name and entry list; equality compares the name,
 * then the entries list element by element in order.
 */
package challenge.model;

import com.google.common.collect.ImmutableList;

public final class ChallengeGroupModel extends ChallengeGroup {
  public final String name;
  public final ImmutableList<ChallengeEntry> entries;

  public ChallengeGroupModel(String name, ImmutableList<ChallengeEntry> entries) {
    // Both null checks run in the constructor so equals, hashCode and toString can dereference the
    // fields without guards.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (entries == null) {
      throw new NullPointerException("Null entries");
    }
    this.entries = entries;
  }

  @Override
  public final String name() {
    return name;
  }

  @Override
  public final ImmutableList<ChallengeEntry> entries() {
    return entries;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChallengeGroup) {
      ChallengeGroup that = (ChallengeGroup) o;
      return name.equals(that.name()) && entries.equals(that.entries());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiplication binds tighter than XOR, so this is ((name.hashCode() ^ 1000003) * 1000003) ^
    // entries.hashCode().
    return (name.hashCode() ^ 1000003) * 1000003 ^ entries.hashCode();
  }

  @Override
  public final String toString() {
    return "ChallengeGroupModel{name=" + name + ", entries=" + entries + "}";
  }
}
