/*
 * A separator row whose integer type is its whole identity: the type makes up the key, decides
 * equality and appears in toString.
 */
package home.items;

public final class DividerItem extends CardData {

    public final int type;

    public DividerItem(int type) {
        this.type = type;
    }

    @Override
    public final String getKey() {
        // For example, type 2 gives "Divider_2", so every divider of one type shares a key.
        return "Divider_" + type;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DividerItem.class != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DividerItem that = (DividerItem) o;
        return type == that.type;
    }

    @Override
    public final String toString() {
        return "DividerItem{" +
                "type=" + type +
                '}';
    }
}
