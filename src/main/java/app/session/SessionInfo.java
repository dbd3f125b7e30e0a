package app.session;

/**
 * Hex colour strings of the current brand palette, for themes built from the session.
 */
public interface SessionInfo {
    String primaryHex();

    String secondaryHex();

    String tertiaryHex();

    String accentHex();

    String greyHex();
}
