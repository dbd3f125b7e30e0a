package app.discussion.model;

import java.util.List;

/**
 * Keyed feed entry describing a circle by slug, name, description and tags.
 */
public abstract class TortaNoModel implements Keyed {

    public abstract String getSlug();

    public abstract String getName();

    public abstract String getDescription();

    public abstract boolean isEditable();

    public abstract List<GoldenTriangle> getTags();

}
