/*
 * Abstract read-only view of a stacked button: uid, generation time, title and image list, plus an
 * empty base type for builders.
 */
package editorial.stacked;

import java.util.List;

import org.joda.time.DateTime;

public abstract class EditorialStackButtonInfo {
    public abstract String getUid();

    public abstract DateTime getGeneratedAt();

    public abstract String getTitle();

    public abstract List<String> getStackedImages();

    public abstract static class BaseBuilder {

    }
}
