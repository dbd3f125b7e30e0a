/*
 * Immutable EditorialStackButtonInfo implementation with value equality over all four fields. Its
 * constructor accepts anything, while the nested Builder collects fields through public
 * assignments and refuses in build() to create an instance while any is null, reporting every
 * missing name at once.
 */
package editorial.stacked;

import app.callbacks.Strings;

import java.util.List;

import org.joda.time.DateTime;

public final class EditorialStackButtonInfoModel extends EditorialStackButtonInfo {
    public final String uid;
    public final DateTime generatedAt;
    public final String title;
    public final List<String> stackedImages;

    /**
     * No null checks here; callers that need a complete object go through Builder.build, as
     * EditorialStackMapper.fromRecord does.
     */
    public EditorialStackButtonInfoModel(String uid, DateTime generatedAt, String title, List<String> stackedImages) {
        this.uid = uid;
        this.generatedAt = generatedAt;
        this.title = title;
        this.stackedImages = stackedImages;
    }

    @Override
    public final DateTime getGeneratedAt() {
        return generatedAt;
    }

    @Override
    public final List<String> getStackedImages() {
        return stackedImages;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getUid() {
        return uid;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any EditorialStackButtonInfo and compares through its getters, so the concrete
        // class does not matter; stackedImages are compared as lists, so their order matters.
        if (o instanceof EditorialStackButtonInfo) {
            EditorialStackButtonInfo other = (EditorialStackButtonInfo) o;
            return uid.equals(other.getUid()) && generatedAt.equals(other.getGeneratedAt())
                    && title.equals(other.getTitle()) && stackedImages.equals(other.getStackedImages());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (((uid.hashCode() ^ 0xf4243) * 1000003 ^ generatedAt.hashCode()) * 1000003 ^ title.hashCode()) * 1000003 ^ stackedImages.hashCode();
    }

    @Override
    public final String toString() {
        return android.support.v4.media.SharedHelpers.appendAndBuild(new StringBuilder("EditorialStackButtonInfoModel{uid=").append(uid)
                .append(", generatedAt=").append(generatedAt).append(", title=").append(title).append(", stackedImages="), stackedImages, "}");
    }

    public static final class Builder extends EditorialStackButtonInfo.BaseBuilder {
        public String uid;
        public DateTime generatedAt;
        public String title;
        public List<String> stackedImages;

        public final EditorialStackButtonInfoModel build() {
            // missing gathers the name of each null field with a leading space. With uid and
            // generatedAt unset it becomes " uid generatedAt", and the thrown message reads
            // "Missing required properties: uid generatedAt".
            String missing;
            if (uid == null) {
                missing = " uid";
            } else {
                missing = "";
            }
            if (generatedAt == null) {
                missing = missing.concat(" generatedAt");
            }
            if (title == null) {
                missing = Strings.concat(missing, " title");
            }
            if (stackedImages == null) {
                missing = Strings.concat(missing, " stackedImages");
            }
            // The check runs after all four fields, so one exception lists every missing property
            // instead of only the first.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            return new EditorialStackButtonInfoModel(uid, generatedAt, title, stackedImages);
        }
    }
}
