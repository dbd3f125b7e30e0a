/*
 * Immutable value holding an id used as both id and key, a GoldenTriangle list exposed as tags, an
 * optional placeholder, a circle-picker flag, a name and a picture path. id, name and picturePath
 * are null-checked, while types and placeholder are stored as given; equals and hashCode cover
 * every field.
 */
package app.discussion.model;

import java.util.ArrayList;
import java.util.List;

public final class PostComposerItemModel extends TortaNoModel {
    public final String id;
    public final List<GoldenTriangle> types;
    public final String placeholder;
    public final boolean showCirclePicker;
    public final String name;
    public final String picturePath;

    /**
     * types arrives as a raw ArrayList and is stored as List<GoldenTriangle> without checking its
     * elements; equals and hashCode call methods on it, so callers must pass a non-null list.
     */
    public PostComposerItemModel(String id,
            String placeholder,
            String name,
            String picturePath,
            ArrayList types,
            boolean showCirclePicker) {
        // The null checks for id, name and picturePath sit between the unchecked assignments, so
        // the first null among those three decides the exception message.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.types = types;
        this.placeholder = placeholder;
        this.showCirclePicker = showCirclePicker;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (picturePath == null) {
            throw new NullPointerException("Null picturePath");
        }
        this.picturePath = picturePath;
    }

    @Override
    public final String getId() {
        return id;
    }

    /**
     * getKey and getId both return id, so the key always equals the id.
     */
    @Override
    public final String getKey() {
        return id;
    }

    @Override
    public final boolean hasCirclePicker() {
        return showCirclePicker;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any TortaNoModel through its getters.
        if (o instanceof TortaNoModel) {
            TortaNoModel that = (TortaNoModel) o;
            // types is compared with the other side's getTags, the getter that exposes this field
            // here; placeholder matches when both are null or equal.
            return id.equals(that.getId())
                    && types.equals(that.getTags())
                    && (placeholder == null ? that.getPlaceholder() == null
                            : placeholder.equals(that.getPlaceholder()))
                    && showCirclePicker == that.hasCirclePicker()
                    && name.equals(that.getName())
                    && picturePath.equals(that.getPicturePath());
        }
        return false;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int hashCode() {
        int h = ((id.hashCode() ^ 1000003) * 1000003 ^ types.hashCode()) * 1000003;
        // Continues the 1000003 chain: a null placeholder adds 0, the flag adds 1231 or 1237, then
        // name and picturePath are folded in.
        return (((h ^ (placeholder == null ? 0 : placeholder.hashCode())) * 1000003
                ^ (showCirclePicker ? 1231 : 1237)) * 1000003 ^ name.hashCode()) * 1000003
                ^ picturePath.hashCode();
    }

    @Override
    public final String getPicturePath() {
        return picturePath;
    }

    @Override
    public final String getPlaceholder() {
        return placeholder;
    }

    @Override
    public final List<GoldenTriangle> getTags() {
        return types;
    }

    @Override
    public final String toString() {
        return "PostComposerItemModel{id=" + id + ", types=" + types + ", placeholder=" + placeholder
                + ", hasCirclePicker=" + showCirclePicker + ", name=" + name + ", picturePath="
                + picturePath + "}";
    }

}
