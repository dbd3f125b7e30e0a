/*
 * A prompt item that shows an editorial footer string. The footer alone forms the key and,
 * together with PromptItem's check, decides equality and hash.
 */
package home.items;

import java.util.Objects;

public final class TodayEditorialFullImageFooterItem extends PromptItem {

    public final String footer;

    public TodayEditorialFullImageFooterItem(String footer) {
        this.footer = footer;
    }

    @Override
    public final String getKey() {
        // For example, the footer "Read more" gives "TodayEditorialFullImageFooterItem_Read more",
        // and a null footer gives "TodayEditorialFullImageFooterItem_null".
        return "TodayEditorialFullImageFooterItem_" + footer;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TodayEditorialFullImageFooterItem.class != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TodayEditorialFullImageFooterItem that = (TodayEditorialFullImageFooterItem) o;
        return Objects.equals(footer, that.footer);
    }

    @Override
    public final int hashCode() {
        // Combines PromptItem's hash with the footer, matching what equals compares.
        return Objects.hash(super.hashCode(), footer);
    }
}
