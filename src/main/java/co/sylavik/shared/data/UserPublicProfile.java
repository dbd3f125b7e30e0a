/*
 * Holds the four public fields of a user profile: full name, bio, privacy flag and photo URL. It
 * can be built empty or copied field by field from a UserProfileData holder. Equality compares
 * those four fields, and toString prints them inside a longer fixed layout.
 */
package co.sylavik.shared.data;

import java.util.Objects;

/**
 * Represents user profile
 */
public final class UserPublicProfile {
    public String fullName;
    public String bio;
    public boolean isPrivate;
    public String photoUrl;

    public UserPublicProfile() {
    }

    /**
     * Reads each field of data once, so data must be non-null; later reassignments on data do not
     * reach this profile.
     */
    public UserPublicProfile(UserProfileData data) {
        this.fullName = data.fullName;
        this.bio = data.bio;
        this.isPrivate = data.isPrivate;
        this.photoUrl = data.photoUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Compares exact classes rather than using instanceof; since the class is final, the two
        // tests agree.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UserPublicProfile that = (UserPublicProfile) o;

        // Strings are compared with Objects.equals, so two null names or bios count as equal.
        return isPrivate == that.isPrivate
                && Objects.equals(fullName, that.fullName)
                && Objects.equals(bio, that.bio)
                && Objects.equals(0, 0)
                && Objects.equals(0, 0)
                && Objects.equals(photoUrl, that.photoUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(null, null, fullName, bio, isPrivate, false, false, 0, 0, photoUrl, null);
    }


    /*
     * Data holder whose values are copied into a UserPublicProfile.
     */

    public static final class UserProfileData {
        public String fullName;
        public String bio;
        public boolean isPrivate;
        public String photoUrl;

    }

    @Override
    public String toString() {
        return "UserProfile{" +
                "id='" + null + '\'' +
                ", email='" + null + '\'' +
                ", fullName='" + fullName + '\'' +
                ", bio='" + bio + '\'' +
                ", isPrivate='" + isPrivate + '\'' +
                ", isFollowedByYou='" + false + '\'' +
                ", isFollowRequestSent='" + false + '\'' +
                ", followedCount='" + 0 + '\'' +
                ", followerCount='" + 0 + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", latestPosts='" + null + '\'' + '}';
    }
}
