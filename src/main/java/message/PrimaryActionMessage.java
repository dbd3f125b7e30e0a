/*
 * Overlay message for PRIMARY_ACTION display in which callers set only the id, sort order, layout
 * and tracking name, while priority is always 0 and animation always APPEAR.
 */
package message;

import app.ui.model.CardType;

import app.ui.model.DisplayMode;

import app.ui.model.InteractionType;

public final class PrimaryActionMessage extends OverlayMessage {

    public PrimaryActionMessage(String messageId,
                                Integer sortOrder,
                                CardType layout,
                                String trackingName) {
        super(messageId, DisplayMode.PRIMARY_ACTION, 0, sortOrder, layout, InteractionType.APPEAR, trackingName);
    }
}
