/*
 * Immutable overlay message shown as a bubble that points at a target. The constructor passes the
 * shared id, ordering, layout, animation and tracking values to OverlayMessage, then stores the
 * image, title, dismiss, blocking and dim settings.
 */
package message;

import app.ui.model.CardType;

import app.ui.model.DisplayMode;

import app.ui.model.InteractionType;

import target.TType;

public final class BubbleMessage extends OverlayMessage {

    public final String imageUrl;
    public final String title;
    public final boolean isDismissable;
    public final double dimAmount;
    public final boolean isBlocking;
    /** The home screen element the bubble points at. */
    public final TType target;

    /**
     * The arguments come in the order isDismissable, isBlocking, dimAmount, which differs from the
     * field order, so callers must follow this parameter list.
     */
    public BubbleMessage(String messageId,
                         Integer priority,
                         Integer sortOrder,
                         String imageUrl,
                         String title,
                         boolean isDismissable,
                         boolean isBlocking,
                         double dimAmount,
                         CardType layout,
                         InteractionType animation,
                         String trackingName,
                         TType target) {
        // The display mode is fixed to BUBBLE here rather than passed in, so every instance
        // reports it.
        super(messageId, DisplayMode.BUBBLE, priority, sortOrder, layout, animation, trackingName);
        this.imageUrl = imageUrl;
        this.title = title;
        this.isDismissable = isDismissable;
        this.dimAmount = dimAmount;
        this.isBlocking = isBlocking;
        this.target = target;
    }
}
