/*
 * Holds the immutable display and membership details of a circle behind the CircleInfo getters:
 * name, official flag, description, image and six boolean permissions or settings. The constructor
 * rejects a null name or image but accepts a null description. equals compares against any
 * CircleInfo through its getters, and hashCode combines the same fields, so equal objects hash
 * alike.
 */
package app.tortano;

import text.StringAppender;

/**
 * All ten fields are final and set once in the constructor.
 */
public final class TortaNoInfo extends CircleInfo {
    public final boolean canPost;
    public final boolean canQuit;
    public final String circleName;
    /**
     * The only field that may be null; equals and hashCode handle it separately.
     */
    public final String description;
    public final String image;
    public final boolean isJoined;
    public final boolean isModerator;
    public final boolean isOfficial;
    public final boolean notificationsEnabled;
    public final boolean showTip;

    @Override // app.tortano.CircleInfo
    public final boolean canPost() {
        return this.canPost;
    }

    @Override // app.tortano.CircleInfo
    public final boolean canQuit() {
        return this.canQuit;
    }

    @Override // app.tortano.CircleInfo
    public final String getCircleName() {
        return this.circleName;
    }

    @Override // app.tortano.CircleInfo
    public final String getDescription() {
        return this.description;
    }

    @Override // app.tortano.CircleInfo
    public final String getImage() {
        return this.image;
    }

    @Override // app.tortano.CircleInfo
    public final boolean isJoined() {
        return this.isJoined;
    }

    @Override // app.tortano.CircleInfo
    public final boolean isModerator() {
        return this.isModerator;
    }

    @Override // app.tortano.CircleInfo
    public final boolean isOfficial() {
        return this.isOfficial;
    }

    @Override // app.tortano.CircleInfo
    public final boolean isNotificationsEnabled() {
        return this.notificationsEnabled;
    }

    @Override // app.tortano.CircleInfo
    public final boolean isShowTip() {
        return this.showTip;
    }

    public TortaNoInfo(String str, boolean z, String str2, String str3, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7) {
        // The name is checked before the image, so when both are null the exception says "Null
        // circleName".
        if (str != null) {
            this.circleName = str;
            this.isOfficial = z;
            this.description = str2;
            if (str3 != null) {
                this.image = str3;
                this.canQuit = z2;
                this.canPost = z3;
                this.isJoined = z4;
                this.notificationsEnabled = z5;
                this.showTip = z6;
                this.isModerator = z7;
                return;
            }
            // Reached only with a non-null name and a null image; no field escapes because the
            // exception ends construction.
            throw new NullPointerException("Null image");
        }
        throw new NullPointerException("Null circleName");
    }

    @Override
    public final String toString() {
        // The last value, isModerator, is appended by the helper together with the closing brace.
        return StringAppender.appendWithSuffix(new StringBuilder("TortaNoInfo{circleName=").append(this.circleName).append(", isOfficial=").append(this.isOfficial)
                .append(", description=").append(this.description).append(", image=").append(this.image).append(", canQuit=").append(this.canQuit)
                .append(", canPost=").append(this.canPost).append(", isJoined=").append(this.isJoined).append(", notificationsEnabled=")
                .append(this.notificationsEnabled).append(", showTip=").append(this.showTip).append(", isModerator="), this.isModerator, "}");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any CircleInfo implementation counts, compared through its getters, so a different
        // subclass with the same values is equal.
        if (obj instanceof CircleInfo) {
            CircleInfo circleInfo = (CircleInfo) obj;
            if (this.circleName.equals(circleInfo.getCircleName()) && this.isOfficial == circleInfo.isOfficial()) {
                String str = this.description;
                // The name and image are compared with equals directly because the constructor
                // keeps them non-null; the description uses a null-safe test.
                if ((str == null ? circleInfo.getDescription() == null : str.equals(circleInfo.getDescription())) && this.image.equals(circleInfo.getImage()) && this.canQuit == circleInfo.canQuit() && this.canPost == circleInfo.canPost() && this.isJoined == circleInfo.isJoined() && this.notificationsEnabled == circleInfo.isNotificationsEnabled() && this.showTip == circleInfo.isShowTip() && this.isModerator == circleInfo.isModerator()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is XORed in and the result multiplied by 1000003; booleans give 1231
        // for true and 1237 for false, the values Boolean.hashCode uses.
        int hashCode = (((this.circleName.hashCode() ^ 1000003) * 1000003) ^ (this.isOfficial ? 1231 : 1237)) * 1000003;
        // A null description adds 0, matching equals, which treats two null descriptions as equal.
        String str = this.description;
        return ((((((((((((((hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003) ^ this.image.hashCode()) * 1000003) ^ (this.canQuit ? 1231 : 1237)) * 1000003) ^ (this.canPost ? 1231 : 1237)) * 1000003) ^ (this.isJoined ? 1231 : 1237)) * 1000003) ^ (this.notificationsEnabled ? 1231 : 1237)) * 1000003) ^ (this.showTip ? 1231 : 1237)) * 1000003) ^ (this.isModerator ? 1231 : 1237);
    }
}
