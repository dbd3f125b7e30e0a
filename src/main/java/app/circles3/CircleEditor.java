package app.circles3;

/**
 * Edits a circle's fields; its factory hands out a new one per request. No caller uses any member yet.
 */
public final class CircleEditor {
}
