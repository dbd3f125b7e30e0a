/*
 * Immutable value that pairs a required Author with a flag saying whether that author is the
 * current user, with value-based equals, hashCode and toString.
 */
package live.model;

import app.discussion.model.Author;

import text.StringAppender;

public final class HostingUserDataValue extends HostingUserInfo {
   public final Author hostingUser;
   public final boolean currentUser;

   public HostingUserDataValue(Author hostingUser, boolean currentUser) {
      if (hostingUser == null) {
         throw new NullPointerException("Null hostingUser");
      }
      this.hostingUser = hostingUser;
      this.currentUser = currentUser;
   }

   @Override
   public Author getHostingUser() {
      return hostingUser;
   }

   @Override
   public boolean isCurrentUser() {
      return currentUser;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      // Accepts any HostingUserInfo and compares through its getters, so another implementation
      // with the same author and flag counts as equal.
      if (o instanceof HostingUserInfo) {
         HostingUserInfo that = (HostingUserInfo) o;
         return hostingUser.equals(that.getHostingUser()) && currentUser == that.isCurrentUser();
      }
      return false;
   }

   @Override
   public int hashCode() {
      // 1231 and 1237 are the values Boolean.hashCode gives for true and false; they are mixed in
      // after the author hash is combined with 1000003.
      return (hostingUser.hashCode() ^ 1000003) * 1000003 ^ (currentUser ? 1231 : 1237);
   }

   @Override
   public String toString() {
      return StringAppender.appendWithSuffix(
              new StringBuilder("HostingUserData{hostingUser=").append(hostingUser).append(", isCurrentUser="),
              currentUser,
              "}");
   }
}
