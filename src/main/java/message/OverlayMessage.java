/*
 * Abstract base holding the values every overlay message shares. These are the id, display mode,
 * priority, sort order, layout, animation and tracking name, all final and set once by the
 * constructor.
 */
package message;

import app.ui.model.CardType;

import app.ui.model.DisplayMode;

import app.ui.model.InteractionType;

public abstract class OverlayMessage {
    public final String messageId;
    public final DisplayMode displayType;
    public final int priority;
    public final int sortOrder;
    public final CardType layout;
    public final InteractionType animation;
    public final String trackingName;

    public OverlayMessage(String messageId,
                   DisplayMode displayType,
                   Integer priority,
                   Integer sortOrder,
                   CardType layout,
                   InteractionType animation,
                   String trackingName) {
        this.messageId = messageId;
        this.displayType = displayType;
        // priority and sortOrder arrive as Integer but are stored as int, so a null argument
        // throws NullPointerException at this point.
        this.priority = priority;
        this.sortOrder = sortOrder;
        this.layout = layout;
        this.animation = animation;
        this.trackingName = trackingName;
    }
}
