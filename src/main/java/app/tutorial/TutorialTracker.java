package app.tutorial;

/** Tracks the tutorials' progress. */
public final class TutorialTracker {
}
