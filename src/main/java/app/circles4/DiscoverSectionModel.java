/*
 * Immutable value for a discover section. The constructor rejects null title or subtitle
 * Optionals, but it stores the circle list reference exactly as passed. Equality and hashing cover
 * all three fields.
 */
package app.circles4;

import java.util.List;
import java.util.Optional;

public final class DiscoverSectionModel extends DiscoverSection {
    public final Optional<String> title;
    public final Optional<String> subtitle;
    public final List<DiscoverCircle> circles;

    /**
     * Pass an absent title or subtitle as Optional.empty(), never null. Callers must pass a
     * non-null circles list, because equals, hashCode and the getters use it directly.
     */
    public DiscoverSectionModel(List<DiscoverCircle> circles, Optional<String> title, Optional<String> subtitle) {
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (subtitle == null) {
            throw new NullPointerException("Null subtitle");
        }
        this.subtitle = subtitle;
        // The reference is stored directly, so later changes to the caller's list show through
        // getCircles, equals and hashCode.
        this.circles = circles;
    }

    @Override
    public final List<DiscoverCircle> getCircles() {
        return circles;
    }

    @Override
    public final Optional<String> getSubtitle() {
        return subtitle;
    }

    @Override
    public final Optional<String> getTitle() {
        return title;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DiscoverSection) {
            DiscoverSection that = (DiscoverSection) o;
            // Matches through the abstract getters, so any DiscoverSection with equal title,
            // subtitle and circles is equal. List equality depends on order, so the same circles
            // in a different order do not match.
            return title.equals(that.getTitle())
                    && subtitle.equals(that.getSubtitle())
                    && circles.equals(that.getCircles());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field hash is folded in turn: the running value is XORed with 1000003, multiplied
        // by 1000003, then XORed with the next hash. The order is title, subtitle, then circles.
        return ((title.hashCode() ^ 1000003) * 1000003 ^ subtitle.hashCode()) * 1000003 ^ circles.hashCode();
    }

    @Override
    public final String toString() {
        // Builds "CirclesDiscoverSectionModel{title=..., subtitle=..., circles=...}", with the
        // Optionals printed through their own toString.
        return android.support.v4.media.SharedHelpers.appendAndBuild(new StringBuilder("CirclesDiscoverSectionModel{title=").append(title)
                .append(", subtitle=").append(subtitle).append(", circles="), circles, "}");
    }
}
