package app.discussion.model;

import java.util.List;

/**
 * Keyed post composer entry: its id, name, placeholder, picture path, whether it offers the
 * circle picker, and the post types it offers as tags.
 */
public abstract class TortaNoModel implements Keyed {

    public abstract String getId();

    public abstract String getName();

    public abstract String getPlaceholder();

    public abstract boolean hasCirclePicker();

    public abstract String getPicturePath();

    public abstract List<GoldenTriangle> getTags();

}
