/*
 * Immutable pair of optional first and last names that rejects null Optionals when built and
 * exposes them through the OptionalStringPair getters.
 */
package app.storage2;

import java.util.Optional;

public final class FullNameDetail extends UserStorage.OptionalStringPair {
  public final Optional<String> firstName;
  public final Optional<String> lastName;

  public FullNameDetail(Optional<String> firstName, Optional<String> lastName) {
    if (firstName == null) {
      throw new NullPointerException("Null firstName");
    }
    this.firstName = firstName;
    if (lastName == null) {
      throw new NullPointerException("Null lastName");
    }
    this.lastName = lastName;
  }

  @Override
  public Optional<String> getFirst() {
    return firstName;
  }

  @Override
  public Optional<String> getSecond() {
    return lastName;
  }

  @Override
  public boolean equals(Object o) {
    // Equality accepts any OptionalStringPair and compares through its getters, so another
    // implementation holding equal Optionals counts as equal.
    if (o == this) {
      return true;
    }
    if (o instanceof UserStorage.OptionalStringPair) {
      UserStorage.OptionalStringPair that = (UserStorage.OptionalStringPair) o;
      return (this.firstName.equals(that.getFirst()))
          && (this.lastName.equals(that.getSecond()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two hashes by multiplying by 1000003 and XOR-ing, first name first, so swapping
    // the names usually changes the hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= firstName.hashCode();
    h$ *= 1000003;
    h$ ^= lastName.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // With both names empty this builds "FullNameDetail{firstName=Optional.empty,
    // lastName=Optional.empty}".
    StringBuilder toStringResult = new StringBuilder("FullNameDetail{");
    boolean first = true;
    toStringResult.append(first ? "" : ", ").append("firstName=").append(firstName);
    first = false;
    toStringResult.append(first ? "" : ", ").append("lastName=").append(lastName);
    toStringResult.append("}");
    return toStringResult.toString();
  }

}
