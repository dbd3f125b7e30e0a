/*
 * Overlay message with display mode SCRIPT that adds one script string to the shared overlay
 * values and passes everything else to OverlayMessage unchanged.
 */
package message;

import app.ui.model.CardType;

import app.ui.model.DisplayMode;

import app.ui.model.InteractionType;

public final class ScriptMessage extends OverlayMessage {

    public final String script;

    public ScriptMessage(String messageId,
                         Integer priority,
                         Integer sortOrder,
                         String script,
                         CardType layout,
                         InteractionType animation,
                         String trackingName) {
        super(messageId, DisplayMode.SCRIPT, priority, sortOrder, layout, animation, trackingName);
        this.script = script;
    }
}
