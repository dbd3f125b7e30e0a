package app.tutorial;

/** Stored state of the tutorials. */
public final class TutorialStore {
}
