package app.session;

/**
 * Hex colour strings of the current palette (the brand's shades, the focus colour and grey), for
 * themes built from the session.
 */
public interface SessionInfo {
    String primaryHex();

    String secondaryHex();

    String tertiaryHex();

    String accentHex();

    String greyHex();
}
