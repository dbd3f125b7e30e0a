/*
 * Immutable value of seven fields read through the CircleModel getters: title, user photo, user
 * progress, members state, a solneZoOpen flag, and optional host user and host company data. The
 * constructor rejects null for the first four and accepts null for the two host fields, which
 * equals, hashCode and toString handle null-safely. Equality is by value against any CircleModel,
 * not only this class.
 */
package app.discussion.model;

import members.MembersState;
import progress.UserProgressBase;

public final class DiscussionFeedTopBarModel extends CircleModel {
    public final String title;
    public final String userPhoto;
    public final UserProgressBase userProgress;
    public final MembersState membersData;
    public final boolean solneZoOpen;
    public final Author hostUserData;
    public final PageHeader hostCompanyData;

    public DiscussionFeedTopBarModel(String title, String userPhoto,
            UserProgressBase userProgress, MembersState membersData, boolean solneZoOpen,
            Author hostUserData, PageHeader hostCompanyData) {
        // Each null check runs before its assignment, so a missing argument throws
        // NullPointerException naming that field and no object is built; hostUserData and
        // hostCompanyData have no check and may be null.
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (userPhoto == null) {
            throw new NullPointerException("Null userPhoto");
        }
        this.userPhoto = userPhoto;
        if (userProgress == null) {
            throw new NullPointerException("Null userProgress");
        }
        this.userProgress = userProgress;
        if (membersData == null) {
            throw new NullPointerException("Null membersData");
        }
        this.membersData = membersData;
        this.solneZoOpen = solneZoOpen;
        this.hostUserData = hostUserData;
        this.hostCompanyData = hostCompanyData;
    }

    @Override
    public final PageHeader getHostCompanyData() {
        return hostCompanyData;
    }

    @Override
    public final Author getHostUserData() {
        return hostUserData;
    }

    @Override
    public final boolean isSolneZoOpen() {
        return solneZoOpen;
    }

    @Override
    public final MembersState getMembersData() {
        return membersData;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any CircleModel, comparing each field with the other side's getter; the two host
        // fields match when both are null or when equals holds.
        if (o instanceof CircleModel) {
            CircleModel that = (CircleModel) o;
            return title.equals(that.getTitle())
                    && userPhoto.equals(that.getUserPhoto())
                    && userProgress.equals(that.getUserProgress())
                    && membersData.equals(that.getMembersData())
                    && solneZoOpen == that.isSolneZoOpen()
                    && (hostUserData == null ? that.getHostUserData() == null
                            : hostUserData.equals(that.getHostUserData()))
                    && (hostCompanyData == null ? that.getHostCompanyData() == null
                            : hostCompanyData.equals(that.getHostCompanyData()));
        }
        return false;
    }

    @Override
    public final String getUserPhoto() {
        return userPhoto;
    }

    @Override
    public final UserProgressBase getUserProgress() {
        return userProgress;
    }

    @Override
    public final int hashCode() {
        // Multiply-xor chain with 1000003: the seed is title's hash xor 1000003, then each field's
        // hash is folded in after a multiply; the flag adds 1231 for true and 1237 for false, the
        // same values Boolean.hashCode uses.
        int h = (((((title.hashCode() ^ 1000003) * 1000003 ^ userPhoto.hashCode()) * 1000003
                ^ userProgress.hashCode()) * 1000003 ^ membersData.hashCode()) * 1000003
                ^ (solneZoOpen ? 1231 : 1237)) * 1000003;
        // A null host field contributes 0, which keeps the hash consistent with the null-safe
        // comparisons in equals.
        h = (h ^ (hostUserData == null ? 0 : hostUserData.hashCode())) * 1000003;
        return h ^ (hostCompanyData == null ? 0 : hostCompanyData.hashCode());
    }

    @Override
    public final String toString() {
        // The flag is printed under the key isSolneZoOpen, not under its field name.
        return "DiscussionFeedTopBarModel{title=" + title + ", userPhoto=" + userPhoto
                + ", userProgress=" + userProgress + ", membersData=" + membersData
                + ", isSolneZoOpen=" + solneZoOpen + ", hostUserData=" + hostUserData
                + ", hostCompanyData=" + hostCompanyData + "}";
    }
}
