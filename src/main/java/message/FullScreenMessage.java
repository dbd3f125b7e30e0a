/*
 * Immutable overlay message that covers the whole screen. It carries header and body text, two
 * button labels, an image, a dim amount and a dismiss flag on top of the shared overlay values.
 * The display mode is always FULL_SCREEN.
 */
package message;

import app.ui.model.CardType;

import app.ui.model.DisplayMode;

import app.ui.model.InteractionType;

public final class FullScreenMessage extends OverlayMessage {

    public final String headerText;
    public final String bodyText;
    public final String primaryButton;
    public final String secondaryButton;
    public final String imageUrl;
    public final double dimAmount;
    public final boolean isDismissable;

    /**
     * Arguments follow the field order, except that the shared layout, animation and tracking name
     * come last, after the full-screen values.
     */
    public FullScreenMessage(String messageId,
                             Integer priority,
                             Integer sortOrder,
                             String headerText,
                             String bodyText,
                             String primaryButton,
                             String secondaryButton,
                             String imageUrl,
                             double dimAmount,
                             boolean isDismissable,
                             CardType layout,
                             InteractionType animation,
                             String trackingName) {
        // Priority and sortOrder are unboxed by OverlayMessage, so a null for either fails there.
        super(messageId, DisplayMode.FULL_SCREEN, priority, sortOrder, layout, animation, trackingName);
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.imageUrl = imageUrl;
        this.dimAmount = dimAmount;
        this.isDismissable = isDismissable;
    }
}
