/*
 * Holds one reel entry as read from JSON. Equality covers id, type and contentId, and validation
 * requires a type and a non-empty contentId.
 */
package co.sylavik.shared.feature.contentreel.config.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.Objects;

import content.type.ContentType;

public class ContentReelItemJson implements Validatable {
    public int id;
    public ContentType type;
    public String contentId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContentReelItemJson)) {
            return false;
        }
        ContentReelItemJson that = (ContentReelItemJson) o;
        return id == that.id && type == that.type && contentId.equals(that.contentId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, contentId);
    }

    /**
     * ContentReelJson runs this on every item before its uniqueness checks, which rely on type
     * being set.
     */
    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(type, "type");
        CommonUtils.checkNotEmptyMessage("contentId", contentId);
    }
}
