package app.rituals;

/**
 * The rituals' manager handed to the daily coaching presenter and the challenge dependencies.
 * Neither reads anything from it yet.
 */
public final class RitualManager {
}
