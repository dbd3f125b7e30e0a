package circle.model;

import java.util.List;

/**
 * What the create-a-circle value screen shows: header image, title, description, the proposed
 * circles and the call to action.
 */
public abstract class CircleCreateValue {
    public abstract List<CircleItem> getCircles();

    public abstract String getCta();

    public abstract String getDescription();

    public abstract String getImage();

    public abstract String getTitle();

    public abstract boolean isBottomCtaEnabled();
}
