/*
 * Abstract discover-list section: an optional title and subtitle over a list of circles.
 */
package app.circles4;

import java.util.List;
import java.util.Optional;

public abstract class DiscoverSection {

    public abstract Optional<String> getTitle();
    public abstract Optional<String> getSubtitle();
    public abstract List<DiscoverCircle> getCircles();

}
