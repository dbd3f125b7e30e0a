/*
 * Groups a RitualBubbleLoader with an ItemFactory so both can be passed around as one value.
 */
package app.today5;

import home.items.ItemFactory;

public final class RitualBubbleBundle {
    public final RitualBubbleLoader bubbleLoader;
    public final ItemFactory bubbleView;

    public RitualBubbleBundle(RitualBubbleLoader bubbleLoader, ItemFactory bubbleView) {
        this.bubbleLoader = bubbleLoader;
        this.bubbleView = bubbleView;
    }
}
