package pagedmodel;

import java.util.Objects;

/**
 * A button under a paged content (back, next, skip, mark as read, or the custom step's own): its
 * title, whether it is enabled, whether an arrow follows the title, and what it does.
 */
public final class PagedButton {

    /** What pressing the button does. */
    public enum Kind {
        BACK,
        NEXT,
        SKIP,
        MARK_AS_READ,
        CUSTOM
    }

    public final String title;
    public final boolean enabled;
    public final boolean showArrow;
    public final Kind kind;

    public PagedButton(String title, boolean enabled, boolean showArrow, Kind kind) {
        this.title = title;
        this.enabled = enabled;
        this.showArrow = showArrow;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PagedButton)) return false;
        PagedButton that = (PagedButton) o;
        return enabled == that.enabled && showArrow == that.showArrow
                && Objects.equals(title, that.title) && kind == that.kind;
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, enabled, showArrow, kind);
    }

    @Override
    public String toString() {
        return "PagedButton{title=" + title + ", enabled=" + enabled + ", showArrow=" + showArrow + ", kind=" + kind + "}";
    }
}
