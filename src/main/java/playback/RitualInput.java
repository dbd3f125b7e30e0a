package playback;

/**
 * A ritual session that is playing, as SessionStore hands it out. Nothing reads from it yet.
 */
public final class RitualInput {
}
