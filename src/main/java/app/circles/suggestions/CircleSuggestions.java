package app.circles.suggestions;

/** Suggested circles. */
public final class CircleSuggestions {
}
